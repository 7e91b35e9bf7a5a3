/*
 * Wraps the app's default SharedPreferences in typed getters and setters, and adds small rules on
 * top of them: an interstitial-ad counter, a rewarded-ad time window, first-start flags, the
 * connection mode, the WebSocket port and the last chosen joystick. Each read and write fetches
 * the default preferences again through getSharedPreferences, so the object itself holds no state.
 * Writes use apply(), which updates the in-memory values at once and writes to disk
 * asynchronously. Keys given as string resource ids are resolved through context.getString first,
 * so they share storage with plain-string keys of the same text.
 */
package com.zenletia.arduinocar.instrumentation

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager
import com.zenletia.arduinocar.R
import com.zenletia.arduinocar.joystick.SelectJoystickDialog.Companion.ACCELEROMETER
import com.zenletia.arduinocar.joystick.SelectJoystickDialog.Companion.ANALOG
import com.zenletia.arduinocar.joystick.SelectJoystickDialog.Companion.DIGITAL
import timber.log.Timber

object PreferenceHelper {

    const val PREF_MODE = "PREF_MODE"
    const val PREF_WS_PORT = "PREF_WS_PORT"

    const val DEFAULT_WS_PORT = 50123

    private const val PREF_IS_PRO = "PREF_IS_PRO"


    /**
     * With a limit of 0, isShowInterstitialAd returns true on every call, because the incremented
     * counter is always at least 1.
     */
    private const val MAX_INTERSTITIAL_VIEWS = 0

    private const val PREF_CURRENT_INDEX_TO_SHOW_INTERSTITIAL_AD =
        "PREF_CURRENT_INDEX_TO_SHOW_INTERSTITIAL_AD"

    const val PREF_LAST_REWARDED_AD_WATCHED = "PREF_LAST_REWARDED_AD_WATCHED"

    /**
     * Thirty minutes plus one second: 30*60*1000 + 1000 = 1,801,000 ms.
     */
    const val TIME_TO_REWARDED_AD = 30 * 60 * 1000L + 1000

    private const val PREF_LAST_JOYSTICK_SELECTED = "PREF_LAST_JOYSTICK_SELECTED"
    const val PREF_SHOW_HELPER_FOR_FIRST_DISCONNECTION =
        "PREF_SHOW_HELPER_FOR_FIRST_DISCONNECTION"

    /**
     * String resource ids of the joystick command settings that checkIfExistEqualCodes compares
     * pairwise.
     */
    private val keysSettings = intArrayOf(
        R.string.PREF_KEY_JOY_X,
        R.string.PREF_KEY_JOY_Y,
        R.string.PREF_KEY_JOY_DIGITAL_TOP,
        R.string.PREF_KEY_JOY_DIGITAL_TOP_LEFT,
        R.string.PREF_KEY_JOY_DIGITAL_TOP_RIGHT,
        R.string.PREF_KEY_JOY_DIGITAL_BOTTOM,
        R.string.PREF_KEY_JOY_DIGITAL_BOTTOM_LEFT,
        R.string.PREF_KEY_JOY_DIGITAL_BOTTOM_RIGHT,
        R.string.PREF_KEY_JOY_DIGITAL_LEFT,
        R.string.PREF_KEY_JOY_DIGITAL_RIGHT,
        R.string.PREF_KEY_JOY_LIGHT_FRONT,
        R.string.PREF_KEY_JOY_LIGHT_BACK,
        R.string.PREF_KEY_JOY_TEMPERATURE,
        R.string.PREF_KEY_JOY_DISTANCE
    )

    /**
     * @param context
     * @return preference saved
     */
    @JvmStatic
    fun getString(context: Context, @StringRes key: Int): String? {
        val prefs = getSharedPreferences(context)
        // Returns null when nothing is stored under the resolved key.
        return prefs.getString(context.getString(key), null)
    }

    /**
     * @param context
     * @return preference saved
     */
    fun getString(context: Context, key: String): String? {
        val prefs = getSharedPreferences(context)
        return prefs.getString(key, null)
    }

    @JvmStatic
    fun getBoolean(context: Context, key: String?): Boolean {
        val prefs = getSharedPreferences(context)
        // A key that was never written reads as false.
        return prefs.getBoolean(key, false)
    }

    /**
     * Set the preference for [key] in application settings.
     *
     * @param context
     * @param value
     */
    @JvmStatic
    fun setString(context: Context, @StringRes key: Int, value: String?) {
        val editor = getSharedPreferences(context).edit()
        editor.putString(context.getString(key), value)
        editor.apply()
    }

    fun setString(context: Context, key: String, value: String?) {
        val editor = getSharedPreferences(context).edit()
        editor.putString(key, value)
        editor.apply()
    }

    @JvmStatic
    fun setBoolean(context: Context, key: String?, value: Boolean) {
        val editor = getSharedPreferences(context).edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun putInt(context: Context, key: String?, value: Int) {
        val editor = getSharedPreferences(context).edit()
        editor.putInt(key, value)
        editor.apply()
    }

    /**
     * A missing key returns defValue, which is 0 unless the caller passes another value.
     */
    fun getInt(
        context: Context,
        key: String?,
        defValue: Int = 0
    ): Int {
        val prefs = getSharedPreferences(context)
        return prefs.getInt(key, defValue)
    }

    fun putLong(context: Context, key: String?, value: Long) {
        val editor = getSharedPreferences(context).edit()
        editor.putLong(key, value)
        editor.apply()
    }

    fun getLong(
        context: Context,
        key: String?,
        defValue: Long = 0
    ): Long {
        val prefs = getSharedPreferences(context)
        return prefs.getLong(key, defValue)
    }

    @JvmStatic
    fun checkIfExistEqualCodes(context: Context): Boolean {
        // Checks each pair i < j once and stops at the first equal pair. With 14 keys that is at
        // most 91 comparisons, each read from preferences. Two settings that were never stored
        // both read as null and count as equal, so the result is then true.
        var exist = false
        for (i in keysSettings.indices) {
            val k = getString(context, keysSettings[i])
            for (j in i + 1 until keysSettings.size) {
                if (k == getString(context, keysSettings[j])) {
                    exist = true
                    break
                }
            }
            if (exist) {
                break
            }
        }
        return exist
    }

    private fun getSharedPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    @JvmStatic
    fun isShowInterstitialAd(context: Context): Boolean {
        // Trace: a stored 0 becomes 1, and 1 > 0, so the ad is shown and the counter is reset to
        // 0. The else branch only keeps a counter that is still at or below the limit.
        var currentIndex = getInt(context, PREF_CURRENT_INDEX_TO_SHOW_INTERSTITIAL_AD, 0)
        currentIndex++
        var show = false
        if (currentIndex > MAX_INTERSTITIAL_VIEWS) {
            show = true
            putInt(context, PREF_CURRENT_INDEX_TO_SHOW_INTERSTITIAL_AD, 0)
        } else {
            putInt(context, PREF_CURRENT_INDEX_TO_SHOW_INTERSTITIAL_AD, currentIndex)
        }
        return show
    }

    @JvmStatic
    fun isPro(context: Context): Boolean {
        return getBoolean(context, PREF_IS_PRO)
    }

    @JvmStatic
    fun setPro(context: Context, isPro: Boolean) {
        setBoolean(context, PREF_IS_PRO, isPro)
    }

    fun setMode(context: Context, mode: MODE) {
        setString(context, PREF_MODE, mode.name)
    }

    fun getMode(context: Context): MODE {
        // A missing or unrecognised stored name falls back to BLUETOOTH. Renaming a MODE entry
        // therefore resets users who saved the old name.
        return MODE.entries.find { it.name == getString(context, PREF_MODE) } ?: MODE.BLUETOOTH
    }

    fun setPort(context: Context, port: Int) {
        putInt(context, PREF_WS_PORT, port)
    }

    fun getPort(context: Context): Int {
        // An unset port reads back as 0, which is getInt's default.
        return getInt(context, PREF_WS_PORT)
    }

    fun setLastRewardedAdWatchedTime(context: Context, time: Long) {
        putLong(context, PREF_LAST_REWARDED_AD_WATCHED, time)
    }

    fun getLastRewardedAdWatchedTime(context: Context): Long {
        return getLong(context, PREF_LAST_REWARDED_AD_WATCHED)
    }

    fun isRewardedWatchRunning(context: Context): Boolean {
        val currentTime = System.currentTimeMillis()
        // Example: if the ad was watched at time T, this is still true at T + 1,800,999 and false
        // from T + 1,801,000. A never-set value of 0 makes the difference the current epoch time,
        // so the result is false.
        return (currentTime - getLastRewardedAdWatchedTime(context)) < TIME_TO_REWARDED_AD
    }

    fun isFirstStartByKey(context: Context, key: String): Boolean {
        // The prefix keeps these flags apart from other keys. The first call for a key finds
        // false, stores true and returns true. Every later call returns false.
        val prefKey = "initial_$key"
        val isFirstTime = getBoolean(context, prefKey)
        setBoolean(context, prefKey, true)
        return !isFirstTime
    }

    // Supported joystick ids are DIGITAL, ANALOG and ACCELEROMETER
    fun getLastJoystickSelected(context: Context): Int {
        // A missing value defaults to DIGITAL, and any other stored value is also read back as
        // DIGITAL.
        return when (val joystickId = getInt(context, PREF_LAST_JOYSTICK_SELECTED, DIGITAL)) {
            DIGITAL,
            ANALOG,
            ACCELEROMETER -> joystickId

            else -> DIGITAL
        }
    }

    fun setLastJoystickSelected(context: Context, idJoystick: Int) {
        // An unsupported id is only logged, so the previously stored joystick stays in place.
        if (idJoystick != DIGITAL && idJoystick != ANALOG && idJoystick != ACCELEROMETER) {
            Timber.w("IdJoystick(${idJoystick}) not supported")
        } else {
            putInt(context, PREF_LAST_JOYSTICK_SELECTED, idJoystick)
        }
    }

    /**
     * Entries are stored by name through setMode, so the names themselves are the persisted
     * values.
     */
    enum class MODE {
        WIFI, BLUETOOTH
    }
}
