/*
 * Holds the listener, the container view and its context, which every pad subclass shares.
 */
package com.zenletia.arduinocar.joystick.pad

import android.content.Context
import android.view.View
import com.zenletia.arduinocar.joystick.JoystickListener

open class BasePad(protected var padListener: JoystickListener, container: View) {
    protected var container: View
    var context: Context

    init {
        this.container = container
        this.context = container.context
    }
}
