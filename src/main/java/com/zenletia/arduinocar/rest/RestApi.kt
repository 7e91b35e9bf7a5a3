package com.zenletia.arduinocar.rest

import android.os.Handler
import android.os.Looper
import com.zenletia.arduinocar.BuildConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RestApi {
    /**
     * Answers are handed to the main thread, as the callers touch views; Retrofit only does this
     * by itself when it finds a Dalvik VM.
     */
    private val retrofit: Retrofit by lazy {
        // Built on first use; every caller shares this instance, its base URL and its main-thread
        // executor.
        Retrofit.Builder()
            .baseUrl(BuildConfig.EXAMPLES_SERVER_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
    }

    fun getInstance(): Retrofit = retrofit
}
