/*
 * Runs the Bluetooth link end to end against Robolectric's Bluetooth shadows. Setup grants the
 * scan and connect permissions, enables the adapter and bonds one device named Car. Each test then
 * starts MainActivity and picks that device from the connect dialog. The device's RFCOMM socket
 * shadow carries both directions: its output sink holds what the app writes, and its input feeder
 * holds what the car sends. Whether the connect icon's alpha animation is running tells connected
 * from idle.
 */
package com.zenletia.arduinocar

import android.Manifest
import android.animation.ValueAnimator
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.os.Looper
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.zenletia.arduinocar.instrumentation.PreferenceHelper
import com.zenletia.arduinocar.services.BluetoothService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothSocket
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Bluetooth connect and incoming data, with the car as Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner::class)
class BluetoothLinkTest {

    /**
     * The application shared by setup and tests; the shadows configured on it in pairCar are what
     * MainActivity sees once started.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in pairCar before every test, so each test gets the same bonded device.
     */
    private lateinit var car: BluetoothDevice

    @Before
    fun pairCar() {
        // Granted before any activity starts, so the activity finds both permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        car = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(car).setName("Car")
        shadowOf(adapter).setEnabled(true)
        // The bonded set holds only the car, which makes it row 0 of the device dialog that
        // pickCar clicks.
        shadowOf(adapter).setBondedDevices(setOf(car))
    }


    // Connect icon, then the car's row in the device dialog.
    private fun pickCar(activity: MainActivity) {
        // Opens the device dialog, which ShadowDialog.getLatestDialog then returns.
        activity.bind.ivBluetooth.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvBluetoothDevices)
        // The list is given a size and laid out by hand so row 0 gets a view holder; without this,
        // findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(1000, 1000)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Idles so the click's connect request gets under way before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Asks the device for its SPP socket again to reach the shadow whose streams the app also
     * uses.
     */
    private fun carSocket(): ShadowBluetoothSocket =
        shadowOf(car.createRfcommSocketToServiceRecord(BluetoothService.SPP_UUID))

    // The connect icon pulses its alpha (Robolectric ends the animation early, leaving it faded);
    // connected, it stays fully opaque.
    private fun pulsing(activity: MainActivity) =
        activity.bind.ivBluetooth.alpha < 1f || (activity.bind.ivBluetooth.tag as ValueAnimator).isStarted

    @Test
    fun connectDriveReceiveAndDisconnect() {
        val activity = startMain().get()
        // Before any pick the link is idle, so the icon pulses.
        assertTrue(pulsing(activity))

        pickCar(activity)
        // The toast appears only once the connect has finished, so the test waits for it before
        // asserting.
        waitFor { ShadowToast.getTextOfLatestToast() == "Connected to Car" }
        assertEquals("Connected to Car", ShadowToast.getTextOfLatestToast())
        assertFalse(pulsing(activity))

        // A second pick while linked does not reconnect; the activity answers with the
        // already_connected toast.
        pickCar(activity)
        assertEquals(activity.getString(R.string.already_connected), ShadowToast.getTextOfLatestToast())

        // Pressing X: the car gets X's code line.
        activity.bind.vKeysRight.btnX.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // Idles so the press is written to the socket before the sink is read.
        shadowOf(Looper.getMainLooper()).idle()
        val sink = carSocket().outputStreamSink
        // Reads exactly the bytes available, which drains the sink so the next read sees only the
        // CANCEL's line; the expected text is X's stored code plus a newline.
        val line = ByteArray(sink.available()).also { sink.read(it) }.decodeToString()
        assertEquals(PreferenceHelper.getString(app, "PREF_KEY_JOY_X") + "\n", line)
        // A cancelled press is released like a lifted finger: the car gets X's line again.
        activity.bind.vKeysRight.btnX.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // A cancelled press must put the same bytes on the wire as the press did.
        assertEquals(line, ByteArray(sink.available()).also { sink.read(it) }.decodeToString())

        // The car reports a temperature.
        val temperature = activity.bind.vSensorsGroup.idvTemperature
        // An incoming line is the temperature code directly followed by the value and a newline;
        // the app shows only the value, 23, in the temperature view.
        carSocket().inputStreamFeeder.write((PreferenceHelper.getString(app, "PREF_KEY_JOY_TEMPERATURE") + "23\n").toByteArray())
        waitFor { temperature.getText() == "23" }
        assertEquals("23", temperature.getText())

        // A long press on the connect icon drops the link: the icon pulses again and the
        // "Disconnect" toast shows.
        activity.bind.ivBluetooth.performLongClick()
        waitFor { pulsing(activity) }
        assertTrue(pulsing(activity))
        assertEquals("Disconnect", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedConnectionShowsToast() {
        val activity = startMain().get()
        // Set on the socket shadow before the pick, so the app's connect attempt fails with this
        // IOException.
        carSocket().setConnectException(java.io.IOException("car is off"))
        car.createRfcommSocketToServiceRecord(BluetoothService.SPP_UUID).close()

        pickCar(activity)
        waitFor { ShadowToast.getTextOfLatestToast() == "Failed connecting to Car" }
        assertEquals("Failed connecting to Car", ShadowToast.getTextOfLatestToast())
        // After the failed connect the icon keeps pulsing, as when never connected.
        assertTrue(pulsing(activity))
    }
}
