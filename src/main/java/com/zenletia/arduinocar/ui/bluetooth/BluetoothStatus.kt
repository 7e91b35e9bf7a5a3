/*
 * Shows the Bluetooth connection state as an animated icon. Writing isConnected picks the
 * connected or blinking animated vector drawable, puts it in the image view if there is one, and
 * restarts its animation. With a null image view, only the flag changes.
 */
package com.zenletia.arduinocar.ui.bluetooth

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.zenletia.arduinocar.R

class BluetoothStatus(private val context: Context, private val imageView: ImageView?) {
    var isConnected = false
        set(isConnected) {
            field = isConnected

            // Update ImageView
            val drawableAnimation = if (isConnected) AnimatedVectorDrawableCompat.create(context, R.drawable.bluetooth_connected) else AnimatedVectorDrawableCompat.create(context, R.drawable.bluetooth_blink)
            // The drawable is read back from the view so the animation started is the one actually
            // shown. A null view gives null, which skips the animation.
            val drawable: Drawable? = if (imageView != null) {
                imageView.setImageDrawable(drawableAnimation)
                imageView.drawable
            } else null

            // Run Animation
            if (drawable is Animatable) {
                // Calling stop before start restarts the animation from its beginning, even if it
                // was already running.
                drawable.stop()
                drawable.start()
            }
        }

    init {
        // Assigning here runs the setter, so the blinking icon appears as soon as the object is
        // built. The property initializer alone does not call the setter.
        isConnected = false
    }
}
