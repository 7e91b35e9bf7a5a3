/*
 * Hosts one directional pad, digital, analog or accelerometer, chosen by type, and relays its
 * events as broadcasts. Setting type, or init reading the first DirectionalView attribute, calls
 * invalidateStatus. That method clears the children, inflates the matching layout into this view
 * and builds a pad that receives this view as its JoystickListener. Press and release callbacks
 * both forward the pad's key and value unchanged to MessageManager.
 */
package com.zenletia.arduinocar.joystick.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.zenletia.arduinocar.R
import com.zenletia.arduinocar.joystick.JoystickListener
import com.zenletia.arduinocar.joystick.pad.AccelerometerPad
import com.zenletia.arduinocar.joystick.pad.AnalogPad
import com.zenletia.arduinocar.joystick.pad.BasePad
import com.zenletia.arduinocar.joystick.pad.DigitalPad
import com.zenletia.arduinocar.services.MessageManager

class DirectionalView : LinearLayoutCompat, JoystickListener {

    enum class Type { DIGITAL, ANALOG, ACCELEROMETER }

    private var padController: BasePad? = null
    private var _type: Type? = null
    private var lastTypeInflated: Type? = null
    var type
        get() = _type
        set(value) {
            _type = value
            invalidateStatus()
        }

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
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.DirectionalView,
            defStyle, 0
        )

        // The stored integer indexes Type by ordinal, so 0 is DIGITAL and 2 is ACCELEROMETER;
        // without the attribute it falls back to ANALOG.
        _type = Type.entries.toTypedArray()[a.getInt(
            0,
            Type.ANALOG.ordinal
        )]

        a.recycle()

        invalidateStatus()
    }

    private fun invalidateStatus() {
        // Rebuilding happens only when the type differs from the last inflated one, so assigning
        // the same type keeps the current pad and its state.
        if (lastTypeInflated == _type) return
        removeAllViews()
        (padController as? AccelerometerPad)?.unRegisterListener()
        padController = null
        when (_type) {
            Type.DIGITAL -> padController = DigitalPad(
                this,
                LayoutInflater.from(context).inflate(R.layout.pad_digital, this)
            )
            Type.ANALOG -> padController = AnalogPad(
                this,
                LayoutInflater.from(context).inflate(R.layout.pad_analog, this)
            )
            // Only the accelerometer pad needs registerListener before it is stored.
            Type.ACCELEROMETER -> AccelerometerPad(
                this,
                LayoutInflater.from(context).inflate(R.layout.pad_accelerometer, this)
            ).apply {
                registerListener()
                padController = this
            }
            else -> Unit
        }
        lastTypeInflated = _type
    }

    // The accelerometer's listener is released when the view leaves its window, as when its
    // screen closes.
    override fun onDetachedFromWindow() {
        (padController as? AccelerometerPad)?.unRegisterListener()
        super.onDetachedFromWindow()
    }

    override fun onButtonPress(formatKey: String, value: Float) {
        MessageManager.sendOutBroadcast(context, formatKey, value)
    }

    override fun onButtonUnPress(formatKey: String, value: Float) {
        MessageManager.sendOutBroadcast(context, formatKey, value)
    }
}
