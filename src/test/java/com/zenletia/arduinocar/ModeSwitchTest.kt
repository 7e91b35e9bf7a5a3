package com.zenletia.arduinocar

import android.net.ConnectivityManager
import android.view.View
import com.zenletia.arduinocar.instrumentation.NetworkUtils
import com.zenletia.arduinocar.instrumentation.PreferenceHelper
import com.zenletia.arduinocar.instrumentation.PreferenceHelper.MODE
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.net.Socket

@RunWith(RobolectricTestRunner::class)
class ModeSwitchTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun switchSavesModeShowsIpRunsServerAndIsLockedWhileConnected() {
        // Port 0 asks the system for a free port; the probe socket is closed at once so the app
        // can bind it.
        val port = ServerSocket(0).use { it.localPort }
        PreferenceHelper.setPort(app, port)
        val controller = startMain()
        val activity = controller.get()
        val bind = activity.bind
        // The line is hidden at start, in Bluetooth mode.
        assertEquals(View.GONE, bind.tvIpAddress.visibility)

        // Wi-Fi: saved, "IP: address:port" shown, the phone listens and takes a client.
        bind.swMode.performClick()
        assertEquals(MODE.WIFI, PreferenceHelper.getMode(app))
        assertEquals(View.VISIBLE, bind.tvIpAddress.visibility)
        val ip = NetworkUtils.getLocalIpAddress()
        // With no local address the line shows "--" instead of an address.
        assertEquals(if (ip != null) "IP: $ip:$port" else "--", bind.tvIpAddress.text.toString())
        // The network callback that refreshes this line is given back on pause and asked for again on resume.
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        controller.pause()
        assertEquals(0, network.networkCallbacks.size)
        controller.resume()
        assertEquals(1, network.networkCallbacks.size)
        waitFor("the server to listen") { activity.webSocketVM.wsManager?.isConnecting == true }
        // Opening the socket is enough; the switch locks once the server takes the client.
        val client = Socket("127.0.0.1", port)
        waitFor("the switch to lock") { !bind.swMode.isEnabled }

        // Long press drops the link and frees the switch; the connect icon listens again.
        bind.ivBluetooth.performLongClick()
        waitFor("the switch to unlock") { bind.swMode.isEnabled }
        client.close()
        // In Wi-Fi mode the connect icon starts the server listening again.
        bind.ivBluetooth.performClick()
        waitFor("the server to listen again") { activity.webSocketVM.wsManager?.isConnecting == true }

        // Bluetooth: saved, IP hidden, the port no longer takes clients.
        bind.swMode.performClick()
        assertEquals(MODE.BLUETOOTH, PreferenceHelper.getMode(app))
        assertEquals(View.GONE, bind.tvIpAddress.visibility)
        // Once the server stops, connecting to the port is refused.
        waitFor("the server to stop") { refused(port) }
    }
}
