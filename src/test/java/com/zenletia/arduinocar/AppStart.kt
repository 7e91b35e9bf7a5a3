package com.zenletia.arduinocar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.zenletia.arduinocar.instrumentation.PreferenceHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start in its host here (README: `mvn -q test -Dtest=AppStart`); the normal test run
 * does not pick it up. Starts ArduinoCarApplication and MainActivity, saves a picture of the main
 * screen under target/ and prints what it shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        // The first start shows the help tour over the screen; the picture is of the next start.
        startMain().pause().stop().destroy()
        val activity = startMain().get()
        val root = activity.window.decorView
        // The bitmap takes the decor view's size, so the whole window is drawn, not only the
        // content.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Real pixels come from the NATIVE graphics mode set on the class.
        root.draw(Canvas(bitmap))
        // Relative to the working directory, the module root when run through Maven, so the file
        // lands in the build output.
        val file = File("target/main-screen.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Main screen saved: $file")
        println("Mode: ${PreferenceHelper.getMode(activity)}")
        val ip = activity.bind.tvIpAddress
        // The IP line is only shown in Wi-Fi mode.
        println("IP line: " + if (ip.visibility == View.VISIBLE) ip.text else "(hidden in Bluetooth mode)")
    }
}
