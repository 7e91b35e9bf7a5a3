/*
 * Presents a styled text button that reports press and release under a configured key. init sets
 * the drawable, padding, auto-sized monospace text and glow, and configure supplies the label,
 * colour and key. initTouch then attaches the listener that swaps between the pressed and normal
 * drawables and sends 1 on down and 0 on release through MessageManager. Touches before configure
 * sets a key only log an error.
 */
package com.zenletia.arduinocar.joystick.button

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.zenletia.arduinocar.R
import com.zenletia.arduinocar.instrumentation.dpToPx
import com.zenletia.arduinocar.instrumentation.spToPx
import com.zenletia.arduinocar.services.MessageManager
import timber.log.Timber

class CarButtonView : AppCompatTextView {
    private var emitBroadcast = false
    private var touchInit = false
    private var key: String? = null

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int)
            : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Load attributes
        context.obtainStyledAttributes(
            attrs, R.styleable.CarButtonView,
            defStyle, 0
        ).recycle()

        setBackgroundResource(R.drawable.button_joystick)

        val borderWidth = 8f.dpToPx(context)
        // When the smaller side is under three border widths (24 dp), the padding drops to 5 dp so
        // the text keeps room; otherwise it equals the 8 dp border.
        if (width.coerceAtMost(height) < borderWidth * 3) {
            val padding = 5f.dpToPx(context)
            setPadding(padding, padding, padding, padding)
        } else {
            setPadding(borderWidth, borderWidth, borderWidth, borderWidth)
        }

        // Text grows uniformly between 1 and the 130 sp value, in steps of 1, to fill the padded
        // area.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this,
            1,
            130f.spToPx(context),
            1,
            TypedValue.COMPLEX_UNIT_SP
        )
        setShadowLayer(5f, 0f, 0f, Color.parseColor("#ffff00"))
        setTypeface(Typeface.MONOSPACE, Typeface.BOLD)
        gravity = Gravity.CENTER

        invalidateStatus()
    }

    fun touchEffect() {
        // A slight horizontal squeeze plus the pressed drawable is the whole press feedback;
        // unTouchEffect restores both.
        textScaleX = 0.96f
        setBackgroundResource(R.drawable.button_joystick_press)
    }

    fun unTouchEffect() {
        textScaleX = 1f
        setBackgroundResource(R.drawable.button_joystick)
    }

    fun configure(
        key: String,
        label: String,
        textColor: Int,
        emitBroadcast: Boolean
    ) {
        text = label
        setTextColor(textColor)
        // Storing the key is what enables sending; until then sendBroadcast only logs.
        this.key = key
        this.emitBroadcast = emitBroadcast
    }

    private fun invalidateStatus() {
    }

    private fun sendBroadcast(isDown: Boolean) {
        if (key == null) {
            Timber.e("Can't send broadcast because key is not defined")
        } else {
            // key is a mutable property, so it is read with !! rather than smart-cast; a press
            // maps to 1f and a release to 0f.
            MessageManager.sendOutBroadcast(context, key!!, if (isDown) 1f else 0f)
        }
    }

    fun initTouch() {
        // The flag makes repeat calls no-ops, so the listener is set once.
        if (touchInit) return
        touchInit = true
        // A CANCEL ends the press like an UP, so the release is sent. Returning true takes the
        // whole gesture, so normal click handling never runs.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                touchEffect()
                sendBroadcast(true)
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                unTouchEffect()
                sendBroadcast(false)
            }
            true
        }
    }

}
