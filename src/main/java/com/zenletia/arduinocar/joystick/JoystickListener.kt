/*
 * Callback for joystick press and release, each with a format key and float value.
 */
package com.zenletia.arduinocar.joystick

interface JoystickListener {
    fun onButtonPress(formatKey:String, value: Float)
    fun onButtonUnPress(formatKey:String, value: Float)
}
