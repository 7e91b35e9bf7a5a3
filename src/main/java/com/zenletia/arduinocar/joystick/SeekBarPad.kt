/*
 * Binds a SeekBar to a numeric range read from preferences and broadcasts the chosen value through
 * MessageManager. The constructor finds the views, registers itself as the change listener and
 * calls updateValues, which reads the minimum and maximum stored under the names of minButton and
 * maxButton. Because SeekBar progress always starts at 0, the stored minimum is kept as an offset
 * that shifts progress into the min..max range. Each progress change displays offset plus progress
 * and sends it under keyButton's name, and updateValues can be called again to pick up new bounds.
 */
package com.zenletia.arduinocar.joystick

import android.content.Context
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import com.zenletia.arduinocar.R
import com.zenletia.arduinocar.instrumentation.PreferenceHelper
import com.zenletia.arduinocar.joystick.pad.JoyButtons
import com.zenletia.arduinocar.services.MessageManager

class SeekBarPad(
    view: View,
    private val keyButton: JoyButtons,
    private val minButton: JoyButtons,
    private val maxButton: JoyButtons
) :
    SeekBar.OnSeekBarChangeListener {
    /**
     * Equals the stored minimum; it is added to the 0-based progress.
     */
    private var offset: Int = 0
    private val tvMin: TextView
    private val tvMax: TextView
    private val tvCurrent: TextView
    private val seekBar: SeekBar
    private val context: Context

    init {
        tvMin = view.findViewById(R.id.tv_seek_min)
        tvMax = view.findViewById(R.id.tv_seek_max)
        tvCurrent = view.findViewById(R.id.tv_seek_current)
        seekBar = view.findViewById(R.id.sb_progress)
        context = view.context

        seekBar.setOnSeekBarChangeListener(this)

        updateValues()
    }

    /**
     * Both preferences must hold integer text: a null value throws from !! and non-numeric text
     * throws NumberFormatException.
     */
    fun updateValues() {
        val min = Integer.parseInt(
            PreferenceHelper.getString(
                context,
                minButton.name
            )!!
        )
        val max = Integer.parseInt(
            PreferenceHelper.getString(
                context,
                maxButton.name
            )!!
        )
        this.offset = min
        // With min 100 and max 255 the bar's max is 155, so progress 0..155 maps to 100..255.
        seekBar.max = max - min

        tvMin.text = min.toString()
        tvMax.text = max.toString()
    }

    /**
     * fromUser is not checked, so programmatic changes send a broadcast just as user drags do,
     * once per step.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        tvCurrent.text = (offset + progress).toString()
        sendBroadcast(keyButton.name, progress + offset)
    }

    private fun sendBroadcast(button: String, value: Int) {
        MessageManager.sendOutBroadcast(context, button, value.toFloat())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
