// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): the real library
// cannot start without its Gradle plugin's build id and a Firebase project. What it is given goes
// to the Android log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    fun log(message: String) {
        Log.i(TAG, message)
    }

    /**
     * Only logged here; Crashlytics sends reports to Firebase.
     */
    fun recordException(throwable: Throwable) {
        Log.w(TAG, "non-fatal", throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
