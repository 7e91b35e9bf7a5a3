package com.zenletia.arduinocar

import android.os.Looper
import android.view.MotionEvent
import com.zenletia.arduinocar.instrumentation.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket

/** Wi-Fi connect and driving over Wi-Fi, with the car as a TCP client on this machine. */
@RunWith(RobolectricTestRunner::class)
class WifiLinkTest {
    private val app = RuntimeEnvironment.getApplication()


    @Test
    fun carConnectsGetsCodeLinesAndIsDroppedByLongPress() {
        // Port 0 lets the system pick a free port; the socket closes so the app can listen on it.
        val port = ServerSocket(0).use { it.localPort }
        PreferenceHelper.setPort(app, port)
        val controller = startMain()
        val activity = controller.get()
        // Switching to Wi-Fi mode makes the phone listen on the stored port.
        activity.bind.swMode.performClick()

        var car: Socket? = null
        waitFor("the phone to take the car") {
            // Connecting fails until the server listens, so each try either connects or gives null
            // and retries.
            car = try { Socket("127.0.0.1", port) } catch (e: IOException) { null }
            car != null
        }
        waitFor("the connected toast") { ShadowToast.getTextOfLatestToast()?.startsWith("Connected to ") == true }
        // A read that gets nothing fails after 5 s instead of blocking the test.
        car!!.soTimeout = 5000

        // Pressing Y sends Y's code line to the car.
        activity.bind.vKeysRight.btnY.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val input = car!!.getInputStream()
        // Bytes up to the newline or end of stream form one line, each byte taken as one char.
        val line = generateSequence { input.read().takeIf { it != '\n'.code && it != -1 } }.map { it.toChar() }.joinToString("")
        assertEquals(PreferenceHelper.getString(app, "PREF_KEY_JOY_Y"), line)

        // The car reports a temperature and a distance: both readouts show the values sent.
        val sensors = activity.bind.vSensorsGroup
        // Each line is a code followed by its value, ended by a newline.
        car!!.getOutputStream().write(("${PreferenceHelper.getString(app, "PREF_KEY_JOY_TEMPERATURE")}19\n" +
            "${PreferenceHelper.getString(app, "PREF_KEY_JOY_DISTANCE")}42\n").toByteArray())
        waitFor("both readouts") { sensors.idvTemperature.getText() == "19" && sensors.idvDistance.getText() == "42" }

        // A long press on the connect icon closes the link: the car reads the end of the stream.
        activity.bind.ivBluetooth.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        // -1 is the end of the stream, so the phone closed its side.
        assertEquals(-1, input.read())

        // Closing the screen while the phone listens again stops the server: the port refuses.
        activity.bind.ivBluetooth.performClick()
        // Waiting for isConnecting makes the destroy happen while the server listens again.
        waitFor("the server to listen again") { activity.webSocketVM.wsManager?.isConnecting == true }
        controller.pause().stop().destroy()
        waitFor("the server to stop") { refused(port) }
    }
}
