/*
 * Declares a Retrofit endpoint that fetches the code examples JSON.
 */
package com.zenletia.arduinocar.rest

import retrofit2.Call
import retrofit2.http.GET

interface ApiCodeExample {
    @GET("arduino_car_examples.json")
    fun getCodeExamples(): Call<CodeExamples>
}
