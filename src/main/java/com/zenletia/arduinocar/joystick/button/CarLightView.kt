/*
 * Implements a toggle button that shows a car front image, lit when on and unlit when off. The on
 * state starts from the first CarLightView attribute, and every change goes through
 * invalidateState, which swaps the image. After configure sets a key and initTouch installs the
 * click listener, each click flips the state, vibrates and sends 1 for on or 0 for off through
 * MessageManager. The isTurnOn setter and turnOff change only the image.
 */
package com.zenletia.arduinocar.joystick.button

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.zenletia.arduinocar.R
import com.zenletia.arduinocar.instrumentation.dpToPx
import com.zenletia.arduinocar.instrumentation.vibrateButton
import com.zenletia.arduinocar.services.MessageManager
import timber.log.Timber

class CarLightView : LinearLayoutCompat {

    private lateinit var ivCar: AppCompatImageView
    private var _isTurnOn = false
    private var emitBroadcast = false
    private var touchInit = false
    private var key: String? = null

    var isTurnOn
        get() = _isTurnOn
        set(value) {
            _isTurnOn = value
            invalidateState()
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
            attrs, R.styleable.CarLightView,
            defStyle, 0
        )
        _isTurnOn = a.getBoolean(
            0,
            false
        )
        a.recycle()

        // The image view is created here, before invalidateState first runs, because that method
        // dereferences the lateinit field.
        ivCar = AppCompatImageView(context)
        addView(ivCar)
        ivCar.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )

        setBackgroundResource(R.drawable.button_joystick)
        // These let the layout itself receive taps and focus.
        isClickable = true
        isFocusable = true
        gravity = Gravity.CENTER
        val padding = 12f.dpToPx(context)
        setPadding(padding, padding, padding, padding)
        invalidateState()
    }

    private fun invalidateState() {
        if (_isTurnOn)
            ivCar.setImageResource(R.drawable.car_front_2_light)
        else
            ivCar.setImageResource(R.drawable.car_front_2)
    }

    fun turnOff() {
        _isTurnOn = false
        invalidateState()
    }

    fun toggleState() {
        _isTurnOn = !_isTurnOn
        context.vibrateButton()
        invalidateState()
    }

    fun configure(key: String, emitBroadcast: Boolean) {
        this.key = key
        this.emitBroadcast = emitBroadcast
    }

    fun initTouch() {
        if (touchInit) return
        touchInit = true
        setOnClickListener {
            // Toggling first means the broadcast carries the new state: a view that is off sends
            // 1f when clicked.
            toggleState()
            sendBroadcast(_isTurnOn)
        }
    }

    private fun sendBroadcast(isOn: Boolean) {
        // Without a key from configure, the toggle still happens but nothing is sent; only an
        // error is logged.
        if (key == null) {
            Timber.e("Can't send broadcast because key is not defined")
        } else {
            MessageManager.sendOutBroadcast(context, key!!, if (isOn) 1f else 0f)
        }
    }
}
