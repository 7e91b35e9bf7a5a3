/*
 * Checks how MainActivity and ArduinoCarApplication treat stored preferences under Robolectric.
 * One test covers a first start: default codes written, every control laid out wholly inside a
 * 1080 x 1920 window, and the digital pad shown. Others cover a pad choice kept across activity
 * restarts, and unknown stored values falling back to the digital pad and Bluetooth. The last test
 * covers a repeated application onCreate that keeps what the user set. Tests that need stored
 * values write them before startMain or before onCreate, because both read preferences when they
 * run.
 */
package com.zenletia.arduinocar

import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.zenletia.arduinocar.instrumentation.PreferenceHelper
import com.zenletia.arduinocar.instrumentation.PreferenceHelper.MODE
import com.zenletia.arduinocar.joystick.pad.JoyButtons
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Shown, laid out and wholly inside the window. */
    private fun assertOnScreen(name: String, view: View) {
        val rect = Rect()
        assertTrue("$name shown", view.isShown && view.width > 0 && view.height > 0)
        // getGlobalVisibleRect gives only the unclipped part of the view. A 300 px wide button
        // half outside the window would give a width of 150, not 300.
        assertTrue("$name inside the screen", view.getGlobalVisibleRect(rect) &&
            rect.width() == view.width && rect.height() == view.height)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080 x 1920 phone
    fun firstStartWritesDefaultCodesAndShowsEveryControl() {
        val activity = startMain().get()

        // Default codes from res/xml/preferences.xml: one for every control, all different;
        // slider ranges are numbers with min < max. Bluetooth mode, port 50123.
        val codes = JoyButtons.entries.associate { it.name to PreferenceHelper.getString(app, it.name) }
        assertTrue(codes.toString(), codes.values.none { it.isNullOrEmpty() })
        // The PREF_KEY_SEEK_ keys hold range bounds, not codes, so they are left out of the
        // uniqueness check.
        val sent = codes.filterKeys { !it.startsWith("PREF_KEY_SEEK_") }.values
        // A duplicate code would make the set smaller than the collection.
        assertEquals(sent.size, sent.toSet().size)
        // toInt throws when a bound is not a number, and this also fails the test.
        assertTrue(codes["PREF_KEY_SEEK_1_MIN"]!!.toInt() < codes["PREF_KEY_SEEK_1_MAX"]!!.toInt())
        assertTrue(codes["PREF_KEY_SEEK_2_MIN"]!!.toInt() < codes["PREF_KEY_SEEK_2_MAX"]!!.toInt())
        assertEquals(MODE.BLUETOOTH, PreferenceHelper.getMode(app))
        assertEquals(50123, PreferenceHelper.getPort(app))

        with(activity.bind) {
            mapOf(
                "mode switch" to swMode, "connect icon" to ivBluetooth, "pad" to llPadContainer,
                "X" to vKeysRight.btnX, "Y" to vKeysRight.btnY,
                "front light" to vKeysRight.vCarFront, "back light" to vKeysRight.vCarBack,
                "slider 1" to vProgress1.root, "slider 2" to vProgress2.root,
                "temperature" to vSensorsGroup.idvTemperature, "distance" to vSensorsGroup.idvDistance,
                "settings" to vSettingsGroup.ivSettings, "select pad" to vSettingsGroup.ivSelectJoystick,
                "help" to vHelp, "code examples" to vArduino, "pro" to vPro, "rewarded" to vRewarded,
            ).forEach { (name, view) -> assertOnScreen(name, view) }
            assertEquals(View.VISIBLE, adViewContainer.visibility)
            assertEquals(View.GONE, tvIpAddress.visibility)
            // Not connected: the connect icon pulses, fading from 0.2 (Robolectric cuts an endless
            // animation short, so only the faded icon is left to see; connected, it is opaque).
            assertTrue(ivBluetooth.tag is ValueAnimator && ivBluetooth.alpha < 1f)
            assertEquals("X", vKeysRight.btnX.text.toString())
            assertEquals("Y", vKeysRight.btnY.text.toString())
            for ((slider, n) in listOf(vProgress1.root to 1, vProgress2.root to 2)) {
                assertEquals(codes["PREF_KEY_SEEK_${n}_MIN"], slider.findViewById<TextView>(R.id.tv_seek_min).text.toString())
                assertEquals(codes["PREF_KEY_SEEK_${n}_MAX"], slider.findViewById<TextView>(R.id.tv_seek_max).text.toString())
            }
        }
        // The digital pad on first start.
        assertNotNull(activity.findViewById(R.id.iv_digital_top))
    }

    @Test
    fun selectPadDialogSwitchesThePadAndTheChoiceIsKeptAtNextStart() {
        val first = startMain()
        val activity = first.get()
        activity.bind.vSettingsGroup.ivSelectJoystick.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.ll_joystick_analog).performClick()
        idle()
        // Choosing the analog pad closes the dialog and replaces the pad: the joystick appears and
        // the digital top arrow is gone.
        assertFalse(dialog.isShowing)
        assertNotNull(activity.findViewById(R.id.joystick))
        assertNull(activity.findViewById(R.id.iv_digital_top))

        // The first activity is destroyed before the second one starts, so the choice can only
        // come from storage.
        first.pause().stop().destroy()
        assertNotNull(startMain().get().findViewById(R.id.joystick))
    }

    @Test
    fun unknownStoredPadAndModeFallBackToDigitalAndBluetooth() {
        // 7 is not a pad the test expects, and "USB" is not a MODE. commit writes synchronously,
        // so both values are in place before startMain.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putInt("PREF_LAST_JOYSTICK_SELECTED", 7).putString(PreferenceHelper.PREF_MODE, "USB").commit()
        val activity = startMain().get()
        assertNotNull(activity.findViewById(R.id.iv_digital_top))
        assertFalse(activity.bind.swMode.isChecked)
        assertEquals(View.GONE, activity.bind.tvIpAddress.visibility)
    }

    @Test
    fun aLaterStartKeepsTheUsersModePortAndCodes() {
        PreferenceHelper.setMode(app, MODE.WIFI)
        PreferenceHelper.setPort(app, 6000)
        PreferenceHelper.setString(app, "PREF_KEY_JOY_X", "Q")
        (app as ArduinoCarApplication).onCreate() // the app process starts again
        assertEquals(MODE.WIFI, PreferenceHelper.getMode(app))
        assertEquals(6000, PreferenceHelper.getPort(app))
        assertEquals("Q", PreferenceHelper.getString(app, "PREF_KEY_JOY_X"))
    }
}
