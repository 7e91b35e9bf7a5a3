/*
 * Drives MainActivity's settings dialog under Robolectric. The first test taps rows to open editor
 * dialogs, types into them and presses their buttons, then checks toasts, whether each editor is
 * still showing, and the texts of the rows. The second test stores a range for slider 2, listens
 * to outgoing messages and moves the slider to both ends. Each test starts its own activity with
 * startMain. idle() follows every click because the dialogs and their results arrive through
 * posted work.
 */
package com.zenletia.arduinocar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zenletia.arduinocar.instrumentation.PreferenceHelper
import com.zenletia.arduinocar.services.DataMessage
import com.zenletia.arduinocar.services.MessageDecorator
import com.zenletia.arduinocar.services.MessageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs everything queued on the main looper, so that assertions made after a click see what
     * the click caused.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The !! fails the test with a NullPointerException when nothing is stored under the key.
     */
    private fun code(key: String) = PreferenceHelper.getString(app, key)!!

    /** Taps a settings row and returns the editor it opens. */
    private fun openEditor(settings: AlertDialog, row: Int): AlertDialog {
        settings.findViewById<View>(row)!!.performClick()
        idle()
        // The editor is taken to be the newest dialog shown, and the cast assumes the row opened
        // an AlertDialog.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun save(editor: AlertDialog, vararg fields: Pair<Int, String>) {
        fields.forEach { (id, text) -> editor.findViewById<EditText>(id)!!.setText(text) }
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun settingsShowCodesRefuseBadInputWarnOnDuplicatesAndGiveSlidersNewRanges() {
        val activity = startMain().get()
        activity.bind.vSettingsGroup.ivSettings.performClick()
        idle()
        val settings = ShadowDialog.getLatestDialog() as AlertDialog
        fun row(id: Int) = settings.findViewById<TextView>(id)!!.text.toString()
        // The duplicate warning lives in the settings dialog itself, so it can be checked after an
        // editor closes.
        val warning = settings.findViewById<View>(R.id.tv_exist_code)!!

        assertEquals(code("PREF_KEY_JOY_DIGITAL_TOP"), row(R.id.tv_top))
        assertEquals(code("PREF_KEY_JOY_STOP"), row(R.id.tv_stop))
        val front = code("PREF_KEY_JOY_LIGHT_FRONT")
        // A light row shows its code twice. A stored code "f" would be formatted with "F" and "f".
        assertEquals(activity.getString(R.string.light_text, front.uppercase(), front.lowercase()), row(R.id.tv_light_front))
        assertEquals(View.GONE, warning.visibility)

        // An empty code is refused and the editor stays open; X's code on "up" is taken and warned about.
        val up = openEditor(settings, R.id.ll_top)
        save(up, R.id.et_key_code to "")
        assertEquals(activity.getString(R.string.code_can_not_be_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(up.isShowing)
        // X's code is accepted for "up" even though it is already in use. The only sign of the
        // duplicate is the warning.
        save(up, R.id.et_key_code to code("PREF_KEY_JOY_X"))
        assertFalse(up.isShowing)
        assertEquals(code("PREF_KEY_JOY_X"), row(R.id.tv_top))
        assertEquals(View.VISIBLE, warning.visibility)

        // A slider range that is no whole number, or with max <= min, is refused; a good one shows in its row.
        val slider = openEditor(settings, R.id.ll_seek_1)
        // 99999999999 is beyond Int.MAX_VALUE (2147483647), and the test expects the same toast as
        // for an empty field.
        save(slider, R.id.et_seek_min to "100", R.id.et_seek_max to "99999999999")
        assertEquals(activity.getString(R.string.code_or_range_can_not_be_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(slider.isShowing)
        // Equal bounds are refused, so max must be strictly greater than min.
        save(slider, R.id.et_seek_min to "100", R.id.et_seek_max to "100")
        assertEquals(activity.getString(R.string.max_range_must_be_greater_then_the_minimum_value), ShadowToast.getTextOfLatestToast())
        assertTrue(slider.isShowing)
        save(slider, R.id.et_seek_max to "200")
        assertFalse(slider.isShowing)
        assertEquals(activity.getString(R.string.seek_range, code("PREF_KEY_JOY_SEEK_1"), "100", "200"), row(R.id.tv_seek_1))

        // Closing the settings gives slider 1 its new range.
        settings.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        val bar = activity.bind.vProgress1.root
        assertEquals("100", bar.findViewById<TextView>(R.id.tv_seek_min).text.toString())
        assertEquals("200", bar.findViewById<TextView>(R.id.tv_seek_max).text.toString())
        // A max of 100 is 200 minus 100, so the SeekBar counts steps above min.
        assertEquals(100, bar.findViewById<SeekBar>(R.id.sb_progress).max)
    }

    @Test
    fun sliderSendsValuesInsideItsRange() {
        // Both bounds are stored before startMain, so slider 2 is built with them.
        PreferenceHelper.setString(app, "PREF_KEY_SEEK_2_MIN", "20")
        PreferenceHelper.setString(app, "PREF_KEY_SEEK_2_MAX", "180")
        val activity = startMain().get()
        val lines = mutableListOf<String>()
        MessageManager.registerOutReceiver(app, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val message = DataMessage.fromIntent(intent)!!
                // Each message is recorded as its sanitized pref followed by its sanitized value.
                lines += MessageDecorator.sanitizePref(message) + MessageDecorator.sanitizeValue(message)
            }
        })
        val bar = activity.bind.vProgress2.root
        val seekBar = bar.findViewById<SeekBar>(R.id.sb_progress)
        // The top of the bar reads 180, which is MAX, and progress 0 reads 20, which is MIN. The
        // shown value is min + progress.
        seekBar.progress = seekBar.max
        idle()
        assertEquals("180", bar.findViewById<TextView>(R.id.tv_seek_current).text.toString())
        seekBar.progress = 0
        idle()
        assertEquals("20", bar.findViewById<TextView>(R.id.tv_seek_current).text.toString())
        val seek = code("PREF_KEY_JOY_SEEK_2")
        // Exactly one message is expected per progress change, in the order the changes were made.
        assertEquals(listOf(seek + "180", seek + "20"), lines)
    }
}
