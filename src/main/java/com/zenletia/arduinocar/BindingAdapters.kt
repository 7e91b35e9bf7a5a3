/*
 * Data-binding adapters used from layout XML. They map boolean state to view visibility and to a
 * pulsing alpha animation on an ImageView.
 */
package com.zenletia.arduinocar

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter

@BindingAdapter("isProVisibility")
fun View.isProVisibility(isPro: Boolean) {
    visibility = if (isPro) View.GONE else View.VISIBLE
}

/**
 * INVISIBLE keeps the view's space while not discovering, so the layout does not shift.
 */
@BindingAdapter("isBluetoothDiscovering")
fun View.isBluetoothDiscovering(isBluetoothDiscovering: Boolean) {
    visibility = if (isBluetoothDiscovering) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("showViewByCondition")
fun View.showViewByCondition(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

@BindingAdapter("animateConnection")
fun ImageView.animateConnection(isConnected: Boolean) {

    // The animator is cached in the view's tag, so repeated bindings reuse one animator instead of
    // creating new ones. This expects the tag to be unset or to hold that ValueAnimator.
    val animator = if (tag != null) {
        tag as ValueAnimator
    } else {
        // Alpha pulses from 0.2 to 1.0 and back, 1000 ms each way, without end.
        ValueAnimator.ofFloat(0.2f, 1.0f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 1000
            addUpdateListener { animation ->
                alpha = animation.animatedValue as Float
            }
        }
    }
    tag = animator

    // Cancelling leaves alpha at its last animated value, for example 0.5, so it is reset to fully
    // opaque.
    if (isConnected) {
        animator.cancel()
        alpha = 1f
    } else {
        animator.start()
    }
}
