/*
 * Sends Timber log calls to Crashlytics. A call that carries a throwable is recorded as a
 * non-fatal exception wrapping it. A call without one is appended to the Crashlytics log as
 * priority/tag: message.
 */
package com.zenletia.arduinocar.instrumentation

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Timber Tree for logging to Crashlytics.
 * Usage:
 * ```kotlin
 * Timber.plant(CrashlyticsLogTree(FirebaseCrashlytics.getInstance()))
 * ```
 *
 * @property firebaseCrashlytics instance of FirebaseCrashlytics
 */
class CrashlyticsLogTree(private val firebaseCrashlytics: FirebaseCrashlytics) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (t != null) {
            // The tag can be null; the string template then writes the text null before the
            // message.
            firebaseCrashlytics.recordException(CrashlyticsNonFatalError("$tag: $message", t))
        } else {
            firebaseCrashlytics.log("$priority/$tag: $message")
        }
    }

    /**
     * The wrapper keeps the original throwable as its cause, so the report shows that throwable's
     * stack trace under the tag and message.
     */
    class CrashlyticsNonFatalError(message: String, cause: Throwable) :
        RuntimeException(message, cause)
}
