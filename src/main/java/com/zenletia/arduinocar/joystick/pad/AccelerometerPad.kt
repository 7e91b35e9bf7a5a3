/*
 * Turns device tilt from the accelerometer into one of eight directions or a stop, and rotates an
 * arrow image to point the same way. Each change of direction is reported to the JoystickListener
 * as a button name. The owner starts updates at SENSOR_DELAY_NORMAL with registerListener and
 * stops them with unRegisterListener. In between, onSensorChanged classifies every reading, and
 * lastDirection keeps repeated readings of the same direction from being sent again.
 */
package com.zenletia.arduinocar.joystick.pad

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import android.widget.ImageView
import com.zenletia.arduinocar.R
import com.zenletia.arduinocar.joystick.JoystickListener
import timber.log.Timber

class AccelerometerPad(joystickListener: JoystickListener, container: View) :
    BasePad(joystickListener, container), SensorEventListener {

    private val ivDirection: ImageView = container.findViewById(R.id.iv_accelerometer_direction)

    private val sensorManager: SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager


    /**
     * Holds the rotation of the last classified reading, where -1 stands for stop. It starts at 0,
     * which is also the rotation for top, so a first reading of top sends nothing.
     */
    private var lastDirection: Float = 0f

    fun registerListener() {
        Timber.d("registerListener()")
        sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    fun unRegisterListener() {
        Timber.d("unRegisterListener()")

        // Removes this listener from every sensor it was registered on.
        sensorManager.unregisterListener(this);
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // do nothing
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {

        if (sensorEvent.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // The locals take the names z, y and x from indices 0, 1 and 2 of the values array,
            // and the thresholds below use these names.
            val z = sensorEvent.values[0].toDouble()
            val y = sensorEvent.values[1].toDouble()
            val x = sensorEvent.values[2].toDouble()

            // A main-axis tilt must pass 1.8, a diagonal needs y beyond 0.9, and left or right
            // also need z within 1.5.
            val valueDim = 1.8f
            val onePointDim = 0.9f
            val onePointFiveDim = 1.5f



            val directionBtnKey: JoyButtons
            val curRotation: Float

            // Top and bottom are tested before left and right, and every direction also needs x of
            // at least 0. For example, z=-2.5, y=1.2, x=9 gives top right at 45 degrees, and
            // z=0.3, y=-2.0, x=9 gives left at -90. With z=1.6 and y=2.0, z is neither past 1.8
            // nor within 1.5, so the result is stop.
            when {
                z < -valueDim && inRange(
                    x,
                    0.0,
                    Double.MAX_VALUE
                ) -> {
                    when {
                        // Within the top group, y of at least 0.9 picks the right diagonal and y
                        // of at most -0.9 picks the left one; anything in between is straight
                        // ahead.
                        inRange(y, onePointDim.toDouble(), Double.MAX_VALUE) -> {
                            // top right
                            directionBtnKey = JoyButtons.PREF_KEY_JOY_DIGITAL_TOP_RIGHT
                            curRotation = 45f
                        }
                        inRange(y, -Double.MAX_VALUE, -onePointDim.toDouble()) -> {
                            // top left
                            directionBtnKey = JoyButtons.PREF_KEY_JOY_DIGITAL_TOP_LEFT
                            curRotation = -45f
                        }
                        else -> {
                            //top
                            directionBtnKey = JoyButtons.PREF_KEY_JOY_DIGITAL_TOP
                            curRotation = 0f
                        }
                    }
                }
                // Mirrors the top group with z past +1.8, and the rotations are shifted by 180
                // degrees.
                z > valueDim && inRange(x, 0.0, Double.MAX_VALUE) -> {
                    when {
                        inRange(y, onePointDim.toDouble(), Double.MAX_VALUE) -> {
                            // bottom right
                            directionBtnKey = JoyButtons.PREF_KEY_JOY_DIGITAL_BOTTOM_RIGHT
                            curRotation = 135f
                        }
                        inRange(y, -Double.MAX_VALUE, -onePointDim.toDouble()) -> {
                            // bottom left
                            directionBtnKey = JoyButtons.PREF_KEY_JOY_DIGITAL_BOTTOM_LEFT
                            curRotation = -135f
                        }
                        else -> {
                            // bottom
                            directionBtnKey = JoyButtons.PREF_KEY_JOY_DIGITAL_BOTTOM
                            curRotation = 180f
                        }
                    }
                }
                inRange(z, -onePointFiveDim.toDouble(), onePointFiveDim.toDouble()) && y < -valueDim && inRange(
                    x,
                    0.0,
                    Double.MAX_VALUE
                ) -> {
                    // left
                    directionBtnKey = JoyButtons.PREF_KEY_JOY_DIGITAL_LEFT
                    curRotation = -90f
                }
                inRange(z, -onePointFiveDim.toDouble(), onePointFiveDim.toDouble()) && y > valueDim && inRange(
                    x,
                    0.0,
                    Double.MAX_VALUE
                ) -> {
                    // right
                    directionBtnKey = JoyButtons.PREF_KEY_JOY_DIGITAL_RIGHT
                    curRotation = 90f
                }
                else -> {
                    // A rotation of -1 marks stop; it hides the arrow below and is never a real
                    // angle.
                    directionBtnKey = JoyButtons.PREF_KEY_JOY_STOP
                    curRotation = -1f
                }
            }

            // Update UI and send button press
            if (lastDirection != curRotation) {

                if (curRotation == -1f) {
                    ivDirection.visibility = View.INVISIBLE
                } else {
                    ivDirection.visibility = View.VISIBLE
                }

                // The value sent is always 1, including for stop.
                padListener.onButtonPress(directionBtnKey.name, 1f)
                // The rotation is still set to -1 for stop, but the arrow is invisible then.
                ivDirection.rotation = curRotation
            }

            lastDirection = curRotation
        }
    }

    /**
     * Both bounds are inclusive; a bound of plus or minus Double.MAX_VALUE makes this a one-sided
     * comparison.
     */
    private fun inRange(value: Double, minRange: Double, maxRange: Double): Boolean {
        return value >= minRange && value <= maxRange
    }
}
