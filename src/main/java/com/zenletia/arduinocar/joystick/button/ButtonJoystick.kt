/*
 * Turns the given text view into a press-only joystick button. The constructor sets its
 * background, label, size and colour, then installs a touch listener that switches to the pressed
 * look on touch-down and back on touch-up. Only touch-down calls the listener's OnButtonPress,
 * passing writeFormat(type) and fixed values of 1.0f, and release sends nothing.
 */
package com.zenletia.arduinocar.joystick.button

import android.content.Context
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.zenletia.arduinocar.R
import com.zenletia.arduinocar.joystick.JoystickController
import com.zenletia.arduinocar.joystick.pad.BasePad

class ButtonJoystick(
    context: Context,
    padListener: JoystickController.JoystickListener,
    textView: AppCompatTextView,
    type: Int,
    text: String?,
    color: Int
) :
    BasePad(context, padListener, textView) {
    init {
        // The same text view serves as both container and label, so every background change below
        // lands on one view.
        container = textView
        this.context = context

        container.background = ResourcesCompat.getDrawable(
            context.resources, R.drawable.button_joystick,
            null
        )

        textView.text = text

        // 34sp is the resting size, and the release branch restores this same value, so the two
        // must stay equal.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34.0f)
        textView.setTextColor(color)

        container.setOnTouchListener { _: View?, event: MotionEvent ->

            if (event.action == 0) {
                // Action 0 is MotionEvent.ACTION_DOWN, and the label shrinks to 28sp while
                // pressed.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28.0f)
                textView.background = ResourcesCompat.getDrawable(
                    context.resources, R.drawable.button_joystick_press,
                    null
                )
                // Fires once per touch-down, so holding the finger does not repeat the call.
                padListener.OnButtonPress(writeFormat(type), 1.0f, 1.0f)
            } else if (event.action == 1) {
                // Action 1 is ACTION_UP, which restores the resting size and drawable set above.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34.0f)
                textView.background = ResourcesCompat.getDrawable(
                    context.resources, R.drawable.button_joystick,
                    null
                )
            }

            // Returning true consumes every event, so the view keeps receiving the rest of the
            // gesture, including its ACTION_UP.
            true
        }
    }

}
