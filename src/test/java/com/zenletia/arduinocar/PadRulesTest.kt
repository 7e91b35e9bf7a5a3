/*
 * Starts MainActivity on a chosen pad and records, in a shared list, the pref of every message
 * MessageManager broadcasts outward. Each test feeds one pad its input and compares the whole list
 * with the expected direction codes. The digital pad gets down, up and cancel events on its four
 * arrow views. The analog pad gets drags on the joystick around its centre. The accelerometer pad
 * gets sensor events through the SensorManager shadow. The main looper is drained after every
 * input so sends arrive in input order.
 */
package com.zenletia.arduinocar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.jmedeisis.bugstick.Joystick
import com.zenletia.arduinocar.instrumentation.PreferenceHelper
import com.zenletia.arduinocar.joystick.pad.JoyButtons
import com.zenletia.arduinocar.joystick.pad.JoyButtons.*
import com.zenletia.arduinocar.services.DataMessage
import com.zenletia.arduinocar.services.MessageManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** The direction each pad sends, as the code lines that leave MessageManager for the car. */
@RunWith(RobolectricTestRunner::class)
class PadRulesTest {
    /**
     * The application the pad setting and the receiver are registered on.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list.
     */
    private val sent = mutableListOf<String>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * JoyButtons names double as preference keys, so each name is mapped to the code stored for
     * it, matching what the receiver records.
     */
    private fun codes(vararg keys: JoyButtons) = keys.map { PreferenceHelper.getString(app, it.name) }

    /** Pad 1 digital, 2 analog, 3 accelerometer, as picked last time. */
    private fun startWithPad(pad: Int): ActivityController<MainActivity> {
        // Saved before startMain so the activity starts on this pad.
        PreferenceHelper.setLastJoystickSelected(app, pad)
        val controller = startMain()
        // Registered after startup, so only what the test's inputs cause is recorded.
        MessageManager.registerOutReceiver(app, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                sent += DataMessage.fromIntent(intent)!!.pref
            }
        })
        return controller
    }

    private fun touch(view: View, action: Int, x: Float = 1f, y: Float = 1f) {
        // Down time equals event time, so each call starts its own gesture; (1, 1) lies inside the
        // touched view.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        idle()
    }

    @Test
    fun digitalPadCombinesTwoHeldArrowsIntoADiagonal() {
        val activity = startWithPad(1).get()
        val top = activity.findViewById<View>(R.id.iv_digital_top)
        val left = activity.findViewById<View>(R.id.iv_digital_left)
        val right = activity.findViewById<View>(R.id.iv_digital_right)
        val bottom = activity.findViewById<View>(R.id.iv_digital_bottom)
        val down = MotionEvent.ACTION_DOWN
        val up = MotionEvent.ACTION_UP

        // Trace of the sends: top gives TOP; right added gives TOP_RIGHT; top lifted leaves RIGHT;
        // bottom added gives BOTTOM_RIGHT; right lifted leaves BOTTOM; left added gives
        // BOTTOM_LEFT; bottom lifted leaves LEFT; top added gives TOP_LEFT; left lifted leaves
        // TOP.
        touch(top, down); touch(right, down); touch(top, up)
        touch(bottom, down); touch(right, up); touch(left, down)
        touch(bottom, up); touch(top, down); touch(left, up)
        // TOP is sent again here even though it was the last code, so unlike the analog pad this
        // pad repeats; top lifted then leaves BOTTOM, and bottom lifted sends STOP.
        touch(bottom, down) // opposite arrows: top wins
        touch(top, up); touch(bottom, up)
        touch(left, down); touch(left, MotionEvent.ACTION_CANCEL) // a cancelled gesture stops too

        assertEquals(
            codes(
                PREF_KEY_JOY_DIGITAL_TOP, PREF_KEY_JOY_DIGITAL_TOP_RIGHT, PREF_KEY_JOY_DIGITAL_RIGHT,
                PREF_KEY_JOY_DIGITAL_BOTTOM_RIGHT, PREF_KEY_JOY_DIGITAL_BOTTOM, PREF_KEY_JOY_DIGITAL_BOTTOM_LEFT,
                PREF_KEY_JOY_DIGITAL_LEFT, PREF_KEY_JOY_DIGITAL_TOP_LEFT, PREF_KEY_JOY_DIGITAL_TOP,
                PREF_KEY_JOY_DIGITAL_TOP, PREF_KEY_JOY_DIGITAL_BOTTOM, PREF_KEY_JOY_STOP,
                PREF_KEY_JOY_DIGITAL_LEFT, PREF_KEY_JOY_STOP
            ),
            sent
        )
    }

    @Test
    fun analogPadSendsEachSectorOnceAndAgainAfterRelease() {
        val joystick = startWithPad(2).get().findViewById<Joystick>(R.id.joystick)
        // The centre of the joystick view; drags are offsets from it, with negative dy pointing up
        // on screen.
        val cx = joystick.width / 2f
        val cy = joystick.height / 2f
        fun drag(action: Int, dx: Float, dy: Float) = touch(joystick, action, cx + dx, cy + dy)

        drag(MotionEvent.ACTION_DOWN, 0f, 0f)
        // (40, 0) is due right, so RIGHT is sent.
        drag(MotionEvent.ACTION_MOVE, 40f, 0f) // 0 degrees
        // About 11 degrees above horizontal, which stays in the right sector, so no repeat is
        // sent.
        drag(MotionEvent.ACTION_MOVE, 40f, -8f) // still right: nothing new
        // Jumping from right to up-left sends TOP_LEFT straight away; the skipped sectors in
        // between send nothing.
        drag(MotionEvent.ACTION_MOVE, -40f, -40f) // 135
        drag(MotionEvent.ACTION_MOVE, -40f, 0f) // 180
        drag(MotionEvent.ACTION_MOVE, -40f, 40f) // -135
        drag(MotionEvent.ACTION_MOVE, 0f, 40f) // -90
        drag(MotionEvent.ACTION_MOVE, 40f, 40f) // -45
        // Release sends STOP and clears the remembered sector.
        drag(MotionEvent.ACTION_UP, 40f, 40f)
        drag(MotionEvent.ACTION_DOWN, 0f, 0f)
        // The sector matches the last one before the release, yet BOTTOM_RIGHT is sent again
        // because release reset it.
        drag(MotionEvent.ACTION_MOVE, 40f, 40f) // same sector as before the release

        assertEquals(
            codes(
                PREF_KEY_JOY_DIGITAL_RIGHT, PREF_KEY_JOY_DIGITAL_TOP_LEFT, PREF_KEY_JOY_DIGITAL_LEFT,
                PREF_KEY_JOY_DIGITAL_BOTTOM_LEFT, PREF_KEY_JOY_DIGITAL_BOTTOM, PREF_KEY_JOY_DIGITAL_BOTTOM_RIGHT,
                PREF_KEY_JOY_STOP, PREF_KEY_JOY_DIGITAL_BOTTOM_RIGHT
            ),
            sent
        )
    }

    @Test
    fun accelerometerPadFollowsTheTiltAndTurnsItsArrow() {
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        // Added before startMain so the pad finds an accelerometer when the screen opens.
        sensors.addSensor(accelerometer) // the phone has one
        val controller = startWithPad(3)
        val arrow = controller.get().findViewById<View>(R.id.iv_accelerometer_direction)
        // values[0] tilts forward/back, values[1] left/right, values[2] is gravity with the screen up
        fun tilt(v0: Float, v1: Float, v2: Float) {
            // Delivers the event to every listener the activity registered with SensorManager.
            sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(v0, v1, v2)).build()
            )
            idle()
        }

        // Flat sends STOP, the first expected entry, and hides the arrow.
        tilt(0f, 0f, 9.8f) // flat
        assertEquals(View.INVISIBLE, arrow.visibility)
        // Forward tilt (negative values[0]) sends TOP.
        tilt(-3f, 0f, 9f)
        tilt(-3f, 0.5f, 9f) // side tilt too small: still forward, nothing new
        // A side tilt of 1 crosses into the next sector: TOP_RIGHT is sent and the arrow turns to
        // 45 degrees.
        tilt(-3f, 1f, 9f)
        assertEquals(View.VISIBLE, arrow.visibility)
        assertEquals(45f, arrow.rotation)
        // Back and to the other side sends BOTTOM_LEFT, then (1, -2) tips it over to LEFT.
        tilt(3f, -1f, 9f)
        tilt(1f, -2f, 9f)
        // Negative gravity means screen down: STOP is sent and the arrow is hidden.
        tilt(-3f, 0f, -9f) // screen down
        assertEquals(View.INVISIBLE, arrow.visibility)
        controller.pause().stop().destroy()
        // The listener is gone after destroy, so nothing follows the last STOP.
        tilt(-3f, 0f, 9f) // the screen is closed: the tilt is no longer read

        assertEquals(
            codes(
                PREF_KEY_JOY_STOP, PREF_KEY_JOY_DIGITAL_TOP, PREF_KEY_JOY_DIGITAL_TOP_RIGHT,
                PREF_KEY_JOY_DIGITAL_BOTTOM_LEFT, PREF_KEY_JOY_DIGITAL_LEFT, PREF_KEY_JOY_STOP
            ),
            sent
        )
    }
}
