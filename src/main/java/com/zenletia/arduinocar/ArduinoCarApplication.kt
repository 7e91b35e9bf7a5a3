/*
 * Sets up logging and seeds stored preferences once each time the app process starts. Two Timber
 * trees are planted: one for debug output and one that forwards to Crashlytics. When the
 * "first_start" key is absent, the XML defaults are applied. PreferenceHelper then fills mode, WS
 * port and last rewarded-ad time, each only when it reports that key as a first start.
 */
package com.zenletia.arduinocar

import android.app.Application
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.zenletia.arduinocar.instrumentation.CrashlyticsLogTree
import com.zenletia.arduinocar.instrumentation.PreferenceHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class ArduinoCarApplication : Application() {

    companion object {
        private const val TAG = "ArduinoCarApplication"
    }

    override fun onCreate() {
        super.onCreate()
        Timber.tag(TAG).d("onCreate() Application")

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)

        Timber.plant(Timber.DebugTree())
        Timber.plant(CrashlyticsLogTree(FirebaseCrashlytics.getInstance()))

        // Only the key's presence is tested, not its value, so this block runs until the flag is
        // first written. setDefaultValues fills only keys that have no stored value yet.
        if (!prefs.contains("first_start")) {
            PreferenceManager.setDefaultValues(this, R.xml.preferences, true)
            prefs.edit {
                putBoolean("first_start", true)
            }
        }

        // These three keys are each checked and seeded on their own, separately from the
        // first_start flag above.
        if (PreferenceHelper.isFirstStartByKey(this, "PREF_MODE")) {
            PreferenceHelper.setMode(this, PreferenceHelper.MODE.BLUETOOTH)
        }

        if (PreferenceHelper.isFirstStartByKey(this, "PREF_WS_PORT")) {
            PreferenceHelper.setPort(this, PreferenceHelper.DEFAULT_WS_PORT)
        }

        if (PreferenceHelper.isFirstStartByKey(this, "PREF_LAST_REWARDED_AD_WATCHED")) {
            PreferenceHelper.setLastRewardedAdWatchedTime(this, 0L)
        }
    }
}
