/*
 * Maps drags on a bugstick Joystick widget to eight directions, reports each new direction to the
 * JoystickListener, and sends stop when the stick is released. The touch listener is attached in
 * init. onDown and onUp swap the stick button's background, and lastButtonKey stops the same
 * direction being reported again while the drag stays in one sector.
 */
package com.zenletia.arduinocar.joystick.pad

import android.view.View
import android.widget.Button
import com.zenletia.arduinocar.R
import com.zenletia.arduinocar.joystick.JoystickListener
import com.jmedeisis.bugstick.Joystick
import timber.log.Timber
import kotlin.math.abs

class AnalogPad(joystickListener: JoystickListener, container: View) :
    BasePad(joystickListener, container) {
    private val joystick: Joystick = container.findViewById(R.id.joystick)
    private val btnStick: Button = container.findViewById(R.id.btn_stick)

    init {
        joystick.setJoystickListener(JoystickAnalogTouch())
    }

    private inner class JoystickAnalogTouch : com.jmedeisis.bugstick.JoystickListener {
        var lastButtonKey: JoyButtons? = null

        override fun onDown() {
            btnStick.setBackgroundResource(R.drawable.stick_unpress)
        }

        /**
         * Divides the circle into 45-degree sectors centred on right at 0 and top at 90.
         * Boundaries go to the first branch that matches: 67.5 gives top and 22.5 gives right,
         * while 157.5 gives top left and -157.5 gives left. Angles outside -180 to 180 fall to the
         * else branch.
         */
        override fun onDrag(degrees: Float, offset: Float) {
            val btnKey: JoyButtons? = when {
                degrees in 67.5f..112.5f -> {
                    JoyButtons.PREF_KEY_JOY_DIGITAL_TOP
                }
                degrees > 22.5f && degrees < 67.5f -> {
                    JoyButtons.PREF_KEY_JOY_DIGITAL_TOP_RIGHT

                }
                degrees > 112.5f && degrees <= 157.5f -> {
                    JoyButtons.PREF_KEY_JOY_DIGITAL_TOP_LEFT

                }
                degrees in -112.5f..-67.5f -> {
                    JoyButtons.PREF_KEY_JOY_DIGITAL_BOTTOM

                }
                degrees < -22.5f && degrees > -67.5f -> {
                    JoyButtons.PREF_KEY_JOY_DIGITAL_BOTTOM_RIGHT

                }
                degrees < -112.5f && degrees > -157.5f -> {
                    JoyButtons.PREF_KEY_JOY_DIGITAL_BOTTOM_LEFT

                }
                0.0 <= abs(degrees) && abs(degrees) <= 22.5 -> {
                    JoyButtons.PREF_KEY_JOY_DIGITAL_RIGHT

                }
                157.5f <= abs(degrees) && abs(degrees) <= 180f -> {
                    JoyButtons.PREF_KEY_JOY_DIGITAL_LEFT
                }
                else -> {
                    Timber.d("NONE: $degrees, $offset")
                    null
                }
            }

            // A null result reports nothing but still stores null, so moving back into the
            // previous sector reports it again.
            if (btnKey != null && btnKey != lastButtonKey) {
                // Sends the raw angle as the value, where the other pads send 1.
                padListener.onButtonPress(btnKey.name, degrees)
            }
            lastButtonKey = btnKey
        }

        override fun onUp() {
            // Storing stop means the next drag in any direction differs from it and is reported.
            lastButtonKey = JoyButtons.PREF_KEY_JOY_STOP
            btnStick.setBackgroundResource(R.drawable.stick)

            padListener.onButtonPress(JoyButtons.PREF_KEY_JOY_STOP.name, 0f)
        }
    }
}
