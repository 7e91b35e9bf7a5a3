// Stands in for com.jmedeisis.bugstick.JoystickListener of the Bugstick joystick library, which no
// registry here serves; only the callbacks that AnalogPad implements.
package com.jmedeisis.bugstick

interface JoystickListener {
    fun onDown()

    /** [degrees]: 0 right, 90 up, -90 down, +-180 left; [offset]: 0 (centre) .. 1 (edge). */
    fun onDrag(degrees: Float, offset: Float)

    fun onUp()
}
