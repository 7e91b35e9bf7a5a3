/*
 * Shows a dialog with three joystick choices, reports the chosen type constant to
 * OnChangeJoystick, and then closes. The click handlers are attached in showDialog after show(),
 * since only then can the rows be found in the layout, and they are set again on each showing.
 */
package com.zenletia.arduinocar.joystick

import android.content.Context
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.zenletia.arduinocar.R

class SelectJoystickDialog(
    context: Context,
    private val onChangeJoystick: OnChangeJoystick
) {

    private val alertDialog: AlertDialog = AlertDialog.Builder(
        context,
        R.style.changeCodeDialogTheme
    ).apply {
        setCancelable(true)
        setView(R.layout.dialog_select_joystick)
    }.create()

    fun showDialog() {
        alertDialog.show()

        // The !! makes a row missing from the layout fail at once instead of being silently
        // ignored.
        alertDialog.findViewById<View>(R.id.ll_joystick_digital)!!.setOnClickListener {
            onChangeJoystick.onSelectJoystick(DIGITAL)
            alertDialog.dismiss()
        }
        alertDialog.findViewById<View>(R.id.ll_joystick_analog)!!.setOnClickListener {
            onChangeJoystick.onSelectJoystick(ANALOG)
            alertDialog.dismiss()
        }
        alertDialog.findViewById<View>(R.id.ll_joystick_accelerometer)!!.setOnClickListener {
            onChangeJoystick.onSelectJoystick(ACCELEROMETER)
            alertDialog.dismiss()
        }
    }

    interface OnChangeJoystick {
        fun onSelectJoystick(joystickType: Int)
    }

    /**
     * These are the only values this dialog passes to onSelectJoystick.
     */
    companion object {
        const val DIGITAL = 1
        const val ANALOG = 2
        const val ACCELEROMETER = 3
    }
}
