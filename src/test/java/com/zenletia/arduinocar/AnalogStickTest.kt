/*
 * Drives the analog pad by touch and checks the code lines that MessageManager broadcasts outward.
 * A receiver registered after startup collects the pref of each outgoing message. Touches are made
 * around the joystick's centre, and the main looper is drained after each one. They must yield up,
 * up-right and then stop, in that order.
 */
package com.zenletia.arduinocar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.jmedeisis.bugstick.Joystick
import com.zenletia.arduinocar.instrumentation.PreferenceHelper
import com.zenletia.arduinocar.services.DataMessage
import com.zenletia.arduinocar.services.MessageManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnalogStickTest {
    @Test
    fun draggingTheStickSendsDirectionsAndReleaseSendsStop() {
        val app = RuntimeEnvironment.getApplication()
        // Saved before startMain so the activity finds the analog pad already chosen as it starts.
        PreferenceHelper.setLastJoystickSelected(app, 2) // analog pad, remembered from last time
        val activity = startMain().get()
        val sent = mutableListOf<String>()
        // Registered only after startup, so anything sent while the activity starts is not
        // collected; pref holds the stored code, which is why the expected list is built with
        // PreferenceHelper.getString.
        MessageManager.registerOutReceiver(app, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                sent += DataMessage.fromIntent(intent)!!.pref
            }
        })

        val joystick = activity.findViewById<Joystick>(R.id.joystick)
        val x = joystick.width / 2f
        val y = joystick.height / 2f
        // One down time shared by every event makes DOWN, the MOVEs and UP a single gesture, while
        // each event gets its own event time.
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, dx: Float, dy: Float) {
            joystick.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x + dx, y + dy, 0))
            // Draining the main looper after each event lets the outgoing broadcast reach the
            // receiver before the next touch, so sent stays in touch order.
            shadowOf(Looper.getMainLooper()).idle()
        }
        touch(MotionEvent.ACTION_DOWN, 0f, 0f)
        // Offsets are in view pixels with y growing downward, so (0, -40) is straight up and (40,
        // -40) the up-right diagonal.
        touch(MotionEvent.ACTION_MOVE, 0f, -40f) // up
        touch(MotionEvent.ACTION_MOVE, 40f, -40f) // up-right
        // Lifting the finger, even away from the centre, adds STOP as the third entry.
        touch(MotionEvent.ACTION_UP, 40f, -40f)

        val code = { key: String -> PreferenceHelper.getString(app, key) }
        assertEquals(
            listOf(code("PREF_KEY_JOY_DIGITAL_TOP"), code("PREF_KEY_JOY_DIGITAL_TOP_RIGHT"), code("PREF_KEY_JOY_STOP")),
            sent
        )
    }
}
