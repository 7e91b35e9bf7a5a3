/*
 * Shows a non-cancelable settings dialog that lists the code saved for each car control and lets
 * the user edit any of them. showDialog shows the outer dialog, gives every row its own click
 * listener, then fills the summary texts through refreshData. Each listener is an inner class that
 * opens its own editor dialog over the shared bind and context. A save writes the new values
 * through PreferenceHelper.setString and then calls refreshData, so the summary always reads the
 * values straight back from preferences. There are three editor kinds: a single code, a sensor
 * code, and a code with a min and max range.
 */
package com.zenletia.arduinocar.settings

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.zenletia.arduinocar.MainActivity
import com.zenletia.arduinocar.R
import com.zenletia.arduinocar.databinding.DialogSettingsBinding
import com.zenletia.arduinocar.instrumentation.PreferenceHelper
import com.zenletia.arduinocar.instrumentation.PreferenceHelper.getString

/**
 * The listener may be null; it is handed to the outer dialog, so it runs whenever the Close button
 * dismisses it.
 */
class SettingsDialog(private val context: MainActivity, onDismissListener: DialogInterface.OnDismissListener?) {

    private val alertDialog: AlertDialog
    /**
     * Inflated with a null parent because the root is only attached through setView below; the
     * inner editors read and write the same binding.
     */
    private var bind: DialogSettingsBinding

    init {
        val alertBuilder = AlertDialog.Builder(this.context, R.style.changeCodeDialogTheme)
        bind = DialogSettingsBinding.inflate(this.context.layoutInflater, null, false)
        // With cancel disabled, back and outside taps do nothing, so the Close button is the only
        // way out; its null listener still dismisses, because AlertDialog dismisses after any
        // button click.
        alertBuilder.setCancelable(false)
        alertBuilder.setView(bind.root)
        alertBuilder.setNegativeButton(R.string.close, null)
        alertBuilder.setOnDismissListener(onDismissListener)
        this.alertDialog = alertBuilder.create()
    }


    /**
     * Each call builds new listener objects for every row and reloads all texts, so calling it
     * again after a dismiss shows current values.
     */
    fun showDialog() {
        alertDialog.show()
        bind.llTop.setOnClickListener(SingleButton(
            R.string.button_top,
            R.string.PREF_KEY_JOY_DIGITAL_TOP
        ))
        bind.llTopLeft.setOnClickListener(SingleButton(
            R.string.button_top_left,
            R.string.PREF_KEY_JOY_DIGITAL_TOP_LEFT
        ))
        bind.llTopRight.setOnClickListener(SingleButton(
            R.string.button_top_right,
            R.string.PREF_KEY_JOY_DIGITAL_TOP_RIGHT
        ))
        bind.llBottom.setOnClickListener(SingleButton(
            R.string.button_down,
            R.string.PREF_KEY_JOY_DIGITAL_BOTTOM
        ))
        bind.llBottomLeft.setOnClickListener(SingleButton(
            R.string.button_down_left,
            R.string.PREF_KEY_JOY_DIGITAL_BOTTOM_LEFT
        ))
        bind.llBottomRight.setOnClickListener(SingleButton(
            R.string.button_down_right,
            R.string.PREF_KEY_JOY_DIGITAL_BOTTOM_RIGHT
        ))
        bind.llLeft.setOnClickListener(SingleButton(
            R.string.button_left,
            R.string.PREF_KEY_JOY_DIGITAL_LEFT
        ))
        bind.llRight.setOnClickListener(SingleButton(
            R.string.button_right,
            R.string.PREF_KEY_JOY_DIGITAL_RIGHT
        ))
        bind.llButtonX.setOnClickListener(SingleButton(
            R.string.button_x,
            R.string.PREF_KEY_JOY_X
        ))
        bind.llButtonY.setOnClickListener(SingleButton(
            R.string.button_y,
            R.string.PREF_KEY_JOY_Y
        ))
        // Distance and temperature rows use the sensor editor layout, while the two light rows
        // below use the plain single-code editor.
        bind.llDistance.setOnClickListener(SensorButton(
            R.string.input_data_2,
            R.string.PREF_KEY_JOY_DISTANCE
        ))
        bind.llTemperature.setOnClickListener(SensorButton(
            R.string.input_data_1,
            R.string.PREF_KEY_JOY_TEMPERATURE
        ))
        bind.llLightFront.setOnClickListener(SingleButton(
            R.string.front_light,
            R.string.PREF_KEY_JOY_LIGHT_FRONT
        ))
        bind.llLightBack.setOnClickListener(SingleButton(
            R.string.back_light,
            R.string.PREF_KEY_JOY_LIGHT_BACK
        ))
        // Each slider row stores three keys: its code and the min and max of its range.
        bind.llSeek1.setOnClickListener(SeekButton(
            R.string.range_1,
            R.string.PREF_KEY_JOY_SEEK_1,R.string.PREF_KEY_SEEK_1_MIN,R.string.PREF_KEY_SEEK_1_MAX
        ))
        bind.llSeek2.setOnClickListener(SeekButton(
            R.string.range_2,
            R.string.PREF_KEY_JOY_SEEK_2,R.string.PREF_KEY_SEEK_2_MIN,R.string.PREF_KEY_SEEK_2_MAX
        ))
        bind.llStop.setOnClickListener(SingleButton(
            R.string.stop,
            R.string.PREF_KEY_JOY_STOP
        ))
        refreshData()
    }

    /**
     * Reads every preference again on each call rather than caching, so it stays correct after any
     * editor saves.
     */
    private fun refreshData() {
        bind.tvTop.text = getString(context, R.string.PREF_KEY_JOY_DIGITAL_TOP)
        bind.tvTopLeft.text = getString(context, R.string.PREF_KEY_JOY_DIGITAL_TOP_LEFT)
        bind.tvTopRight.text = getString(context, R.string.PREF_KEY_JOY_DIGITAL_TOP_RIGHT)
        bind.tvBottom.text = getString(context, R.string.PREF_KEY_JOY_DIGITAL_BOTTOM)
        bind.tvBottomLeft.text = getString(context, R.string.PREF_KEY_JOY_DIGITAL_BOTTOM_LEFT)
        bind.tvBottomRight.text = getString(context, R.string.PREF_KEY_JOY_DIGITAL_BOTTOM_RIGHT)
        bind.tvLeft.text = getString(context, R.string.PREF_KEY_JOY_DIGITAL_LEFT)
        bind.tvRight.text = getString(context, R.string.PREF_KEY_JOY_DIGITAL_RIGHT)
        bind.tvButtonX.text = getString(context, R.string.PREF_KEY_JOY_X)
        bind.tvButtonY.text = getString(context, R.string.PREF_KEY_JOY_Y)
        bind.tvTemperature.text = getString(context, R.string.PREF_KEY_JOY_TEMPERATURE)
        bind.tvDistance.text = getString(context, R.string.PREF_KEY_JOY_DISTANCE)
        // The seek_range format gets three arguments in order: code, min, max.
        bind.tvSeek1.text = context.getString(R.string.seek_range, getString(context, R.string.PREF_KEY_JOY_SEEK_1),getString(context, R.string.PREF_KEY_SEEK_1_MIN),getString(context, R.string.PREF_KEY_SEEK_1_MAX))
        bind.tvSeek2.text = context.getString(R.string.seek_range, getString(context, R.string.PREF_KEY_JOY_SEEK_2),getString(context, R.string.PREF_KEY_SEEK_2_MIN),getString(context, R.string.PREF_KEY_SEEK_2_MAX))
        bind.tvStop.text = getString(context, R.string.PREF_KEY_JOY_STOP)
        // The light code is shown twice through light_text, once upper case and once lower case;
        // for example a stored "f" becomes "F" and "f".
        val frontCode = getString(context, R.string.PREF_KEY_JOY_LIGHT_FRONT)!!.uppercase()
        val backCode = getString(context, R.string.PREF_KEY_JOY_LIGHT_BACK)!!.uppercase()
        bind.tvLightFront.text = context.getString(R.string.light_text, frontCode , frontCode.lowercase())
        bind.tvLightBack.text = context.getString(R.string.light_text, backCode , backCode.lowercase())
        // The notice is visible only while checkIfExistEqualCodes returns true, and is GONE
        // otherwise so it takes no space; it is checked again after every save.
        if (PreferenceHelper.checkIfExistEqualCodes(context))
            bind.tvExistCode.visibility = View.VISIBLE
        else
            bind.tvExistCode.visibility = View.GONE
    }

    /**
     * Moves focus to the tapped button, then hides the soft keyboard using that view's window
     * token; a null view does nothing.
     */
    private fun closeKeyboard(view: View?) {
        if (view != null) {
            view.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Editor for a slider row: a code plus a min and max range. An empty code or a range that is
     * not a whole number is rejected, and so is a max that is not greater than the min.
     */
    private inner class SeekButton(
        private val title: Int,
        private val keyCode: Int,
        private val minCode: Int,
        private val maxCode: Int,
    ) :
        View.OnClickListener {

        /**
         * The builder lives as long as this listener and is set up again on each click, so every
         * tap creates a new dialog and the dialog field points to the latest one.
         */
        private val alertBuild = AlertDialog.Builder(context, R.style.changeCodeDialogTheme)
        private var dialog: AlertDialog? = null

        override fun onClick(view: View) {
            alertBuild.setView(R.layout.dialog_change_seekbar_key)
            // The buttons get null listeners here and real ones after show(), so a failed check
            // can show a toast without the dialog closing itself.
            alertBuild.setPositiveButton(R.string.save, null)
            alertBuild.setNegativeButton(R.string.cancel, null)
            alertBuild.setTitle(title)
            alertBuild.setCancelable(false)
            dialog = alertBuild.create()
            dialog!!.show()
            // The views from setView(layoutRes) and the dialog buttons only exist once show() has
            // run, which is why these lookups come after it.
            val editText: EditText = dialog!!.findViewById(R.id.et_key_code)!!
            val etMinRange: EditText = dialog!!.findViewById(R.id.et_seek_min)!!
            val etMaxRange: EditText = dialog!!.findViewById(R.id.et_seek_max)!!
            // The fields start empty in a new dialog, so append fills in the stored value and
            // leaves the cursor at its end.
            editText.append(PreferenceHelper.getString(context, keyCode))
            etMinRange.append(PreferenceHelper.getString(context, minCode))
            etMaxRange.append(PreferenceHelper.getString(context, maxCode))
            val positiveButton = dialog!!.findViewById<Button>(android.R.id.button1)!!
            val negativeButton = dialog!!.findViewById<Button>(android.R.id.button2)!!
            negativeButton.setOnClickListener {
                closeKeyboard(it)
                dialog!!.dismiss()
            }
            // Checks run in order. With code "a", min "0" and max "255", the values are saved. A
            // min of "" or "1.5", or a max too large for an Int, shows the empty/range toast. A
            // min of "10" with a max of "10" passes the first check but fails the second, because
            // max must be strictly greater; negative values such as "-5" are accepted.
            positiveButton.setOnClickListener {
                val codeText = editText.text.toString()
                val minText  = etMinRange.text.toString()
                val maxText  = etMaxRange.text.toString()
                if (codeText.isEmpty() ||minText.toIntOrNull() == null ||maxText.toIntOrNull() == null) {
                    Toast.makeText(
                        context,
                        R.string.code_or_range_can_not_be_empty,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else if(maxText.toInt()<=minText.toInt())
                    Toast.makeText(
                        context,
                        R.string.max_range_must_be_greater_then_the_minimum_value,
                        Toast.LENGTH_SHORT
                    ).show()
                else {
                    // All three keys are written before dismiss, and refreshData runs last so the
                    // slider summary shows the new code and range together.
                    closeKeyboard(it)
                    PreferenceHelper.setString(context, keyCode, codeText)
                    PreferenceHelper.setString(context, minCode, minText)
                    PreferenceHelper.setString(context, maxCode, maxText)
                    dialog!!.dismiss()
                    refreshData()
                }
            }
        }
    }

    /**
     * Editor for the distance and temperature rows: one code, with the same show-then-bind button
     * flow as the slider editor. Only an empty string is rejected, so a code made only of spaces
     * is saved as it is.
     */
    private inner class SensorButton(private val title: Int, private val keyCode: Int) :
        View.OnClickListener {

        private val alertBuild = AlertDialog.Builder(context, R.style.changeCodeDialogTheme)
        private var dialog: AlertDialog? = null

        override fun onClick(view: View) {
            alertBuild.setView(R.layout.dialog_change_sensor_key)
            alertBuild.setPositiveButton(R.string.save, null)
            alertBuild.setNegativeButton(R.string.cancel, null)
            alertBuild.setTitle(title)
            alertBuild.setCancelable(false)
            dialog = alertBuild.create()
            dialog!!.show()
            // This lookup must come after show(), as in the other editors; the stored code is
            // appended to the empty field.
            val editText: EditText = dialog!!.findViewById(R.id.et_key_code)!!
            editText.append(PreferenceHelper.getString(context, keyCode))
            val positiveButton = dialog!!.findViewById<Button>(android.R.id.button1)!!
            val negativeButton = dialog!!.findViewById<Button>(android.R.id.button2)!!
            negativeButton.setOnClickListener {
                closeKeyboard(it)
                dialog!!.dismiss()
            }
            // On success the keyboard is hidden first, the value is saved, the dialog closes, and
            // the outer summary is refreshed.
            positiveButton.setOnClickListener {
                val codeText = editText.text.toString()
                if (codeText.isEmpty())
                    Toast.makeText(
                        context,
                        R.string.code_can_not_be_empty,
                        Toast.LENGTH_SHORT
                    ).show()
                else {
                    closeKeyboard(it)
                    PreferenceHelper.setString(context, keyCode, codeText)
                    dialog!!.dismiss()
                    refreshData()
                }
            }
        }
    }

    /**
     * Editor for the direction, X, Y, light and stop rows: it stores one non-empty code under
     * keyCode and refreshes the outer summary on save.
     */
    private inner class SingleButton(private val title: Int, private val keyCode: Int) :
        View.OnClickListener {

        /**
         * As in the other editors, one builder is reused for every click and a new dialog is
         * created each time.
         */
        private val alertBuild = AlertDialog.Builder(context, R.style.changeCodeDialogTheme)
        private var dialog: AlertDialog? = null

        override fun onClick(view: View) {
            alertBuild.setView(R.layout.dialog_change_key)
            alertBuild.setPositiveButton(R.string.save, null)
            alertBuild.setNegativeButton(R.string.cancel, null)
            alertBuild.setTitle(title)
            alertBuild.setCancelable(false)
            dialog = alertBuild.create()
            dialog!!.show()
            val editText: EditText = dialog!!.findViewById(R.id.et_key_code)!!
            // Clearing before append makes sure the field holds exactly the stored value, even if
            // the layout gives it starting text.
            editText.setText("")
            editText.append(PreferenceHelper.getString(context, keyCode))
            val positiveButton = dialog!!.findViewById<Button>(android.R.id.button1)!!
            val negativeButton = dialog!!.findViewById<Button>(android.R.id.button2)!!
            negativeButton.setOnClickListener {
                closeKeyboard(it)
                dialog!!.dismiss()
            }
            // The dialog stays open with a toast while the field is empty; otherwise the code is
            // saved and the dialog closes.
            positiveButton.setOnClickListener {
                val codeText = editText.text.toString()
                if (codeText.isEmpty())
                    Toast.makeText(
                        context,
                        R.string.code_can_not_be_empty,
                        Toast.LENGTH_SHORT
                    ).show()
                else {
                    closeKeyboard(it)
                    // Saving comes before refreshData, so the summary rows and the notice shown by
                    // checkIfExistEqualCodes both reflect the new code.
                    PreferenceHelper.setString(context, keyCode, codeText)
                    dialog!!.dismiss()
                    refreshData()
                }
            }
        }
    }
}
