package com.zenletia.arduinocar

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.zenletia.arduinocar.services.BluetoothService
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.ConnectException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException

/**
 * Starts the app as Android would under Robolectric: ArduinoCarApplication is already created by
 * the runner; the system's part of binding BluetoothService is done by handing in the binder of a
 * real BluetoothService, then MainActivity goes through create, start, resume and its first layout.
 */
fun startMain(): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    // A real service, so MainActivity talks to the same binder it would get on a device.
    val service = Robolectric.buildService(BluetoothService::class.java).create().get()
    // Robolectric's bindService then hands this binder to the activity's connection instead of
    // starting the service itself.
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, BluetoothService::class.java),
        service.onBind(Intent(app, BluetoothService::class.java))
    )
    // The view model factory is a static singleton that would keep an earlier test's Application.
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
        .apply { isAccessible = true }.set(null, null)
    // setup() drives create, start, resume and makes the activity visible.
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    // Work posted during startup runs here, before any test reads the screen.
    shadowOf(Looper.getMainLooper()).idle()
    return controller
}

/** Lets the main thread run the app's posted work until [done] holds (at most 10 s). */
fun waitFor(what: String = "the app", done: () -> Boolean) {
    // The 10 s deadline keeps a broken link from hanging the test run.
    val end = System.currentTimeMillis() + 10000
    while (!done()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        // Sleeping lets the app's background threads move on between looper runs.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** True once nothing listens on [port] here: a connection is refused, not merely slow. */
fun refused(port: Int): Boolean =
    try { Socket().use { it.connect(InetSocketAddress("127.0.0.1", port), 300) }; false }
    catch (e: SocketTimeoutException) { false } catch (e: ConnectException) { true }
