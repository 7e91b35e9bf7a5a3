// Stands in for com.jmedeisis.bugstick.Joystick, the analog joystick widget of the Bugstick
// library, which no registry here serves. Written from its callers (AnalogPad, layout pad_analog):
// a container whose child is the stick; a touch drag moves the stick and is reported to the
// listener as an angle and a distance from the centre.
package com.jmedeisis.bugstick

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

class Joystick : FrameLayout {
    private var listener: JoystickListener? = null
    private var downX = 0f
    private var downY = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setJoystickListener(listener: JoystickListener?) {
        this.listener = listener
    }

    // The stick is a button: the container takes the touch so a drag that starts on it is ours.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val stick = if (childCount > 0) getChildAt(0) else null
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onDown()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY
                val distance = hypot(dx, dy)
                if (distance == 0f) return true
                // How far the stick's centre may travel from the container's centre.
                val stickSize = if (stick != null) max(stick.width, stick.height) else 0
                val radius = max(1f, (min(width, height) - stickSize) / 2f)
                val offset = min(distance, radius) / radius
                stick?.translationX = dx / distance * offset * radius
                stick?.translationY = dy / distance * offset * radius
                val degrees = Math.toDegrees(atan2(-dy, dx).toDouble()).toFloat()
                listener?.onDrag(degrees, offset)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                stick?.animate()?.translationX(0f)?.translationY(0f)?.start()
                listener?.onUp()
            }
        }
        return true
    }
}
