package com.zenletia.arduinocar

import android.bluetooth.BluetoothAdapter
import android.view.ViewGroup
import com.getkeepsafe.taptargetview.TapTargetView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HelpTourTest {

    // Titles of the tap targets shown over the activity's window.
    private fun shownTitles(activity: MainActivity): List<String> {
        val decor = activity.window.decorView as ViewGroup
        // title is private in TapTargetView, so reflection reads the shown text.
        val field = TapTargetView::class.java.getDeclaredField("title").apply { isAccessible = true }
        // Tap targets are added straight to the decor view, so only its direct children are
        // checked.
        return (0 until decor.childCount).map { decor.getChildAt(it) }
            .filterIsInstance<TapTargetView>().map { field.get(it).toString() }
    }


    @Test
    fun firstStartAndHelpButtonShowTheTour() {
        val first = startMain()
        // Only the first step of the tour is shown at a time.
        assertEquals(listOf(first.get().getString(R.string.help_connect_title)), shownTitles(first.get()))
        first.pause().stop().destroy()

        val activity = startMain().get()
        // The tour was remembered as seen, so the second start shows nothing until help is
        // pressed.
        assertEquals(emptyList<String>(), shownTitles(activity))
        activity.bind.vHelp.performClick()
        assertEquals(listOf(activity.getString(R.string.help_connect_title)), shownTitles(activity))
    }

    @Test
    fun firstConnectionShowsTheDisconnectHintOnce() {
        // This start only uses up the first-start tour.
        startMain().pause().stop().destroy()
        val car = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        val first = startMain()
        val hint = first.get().getString(R.string.help_disconnect_title)

        // The mode switch is locked while a link is connected.
        first.get().bluetoothService!!.connect(car)
        waitFor { !first.get().bind.swMode.isEnabled }
        assertEquals(listOf(hint), shownTitles(first.get()))

        // Robolectric has one socket for all devices, which can't connect once closed, so the
        // second connection is made after a restart rather than after a disconnect.
        first.pause().stop().destroy()
        val activity = startMain().get()
        activity.bluetoothService!!.connect(car)
        waitFor { !activity.bind.swMode.isEnabled }
        assertEquals(false, activity.bind.swMode.isEnabled)
        // The hint was remembered after the first connection, so none shows now.
        assertEquals(emptyList<String>(), shownTitles(activity))
    }
}
