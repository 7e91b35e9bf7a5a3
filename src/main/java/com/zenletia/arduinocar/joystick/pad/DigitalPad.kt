/*
 * Drives a pad of four arrows. Each arrow image gets its own touch listener, which marks the arrow
 * pressed or released and swaps its drawable. The combined state of all four arrows is then turned
 * into one direction report. Pressed state lives in each view's isPressed flag, which
 * updatePressed reads across every button, so holding two arrows such as top and right gives a
 * diagonal.
 */
package com.zenletia.arduinocar.joystick.pad

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.zenletia.arduinocar.R
import com.zenletia.arduinocar.joystick.JoystickListener

/**
 * digitalView must not be null; the !! throws a NullPointerException when it is.
 */
class DigitalPad(joystickListener: JoystickListener, digitalView: View?) :
    BasePad(joystickListener, digitalView!!) {
    private val btnTop: ImageView = container.findViewById(R.id.iv_digital_top)
    private val btnLeft: ImageView = container.findViewById(R.id.iv_digital_left)
    private val btnRight: ImageView = container.findViewById(R.id.iv_digital_right)
    private val btnBottom: ImageView = container.findViewById(R.id.iv_digital_bottom)

    init {
        btnTop.setOnTouchListener(JoystickDigitalTouch(btnTop))
        btnLeft.setOnTouchListener(
            JoystickDigitalTouch(btnLeft)
        )
        btnRight.setOnTouchListener(
            JoystickDigitalTouch(btnRight)
        )
        btnBottom.setOnTouchListener(
            JoystickDigitalTouch(btnBottom)
        )
    }

    private inner class JoystickDigitalTouch(private val imageView: ImageView) :
        View.OnTouchListener {
        private var _isPressing = false
        /**
         * Returning true keeps the gesture with this view so its UP or CANCEL arrives here; MOVE
         * events change nothing.
         */
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            // A CANCEL releases the arrow like an UP.
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                sendPressed()
            } else if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {
                sendUnPressed()
            }
            return true
        }

        private fun sendPressed() {
            // isPressed must be set before updatePressed runs, because that method reads it from
            // all four arrows.
            imageView.isPressed = true
            _isPressing = true
            imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.digital_button_pressed
                )
            )
            updatePressed()
        }

        private fun sendUnPressed() {
            imageView.isPressed = false
            _isPressing = false
            imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.digital_button
                )
            )
            updatePressed()
        }

        /**
         * Diagonals are checked before single arrows, and stop is sent when none is pressed.
         * Holding top and right sends TOP_RIGHT, and releasing right then sends TOP. Holding top
         * and bottom only sends TOP, because top is tested first. Every touch down or up sends a
         * report, even when the direction has not changed.
         */
        private fun updatePressed() {
            if (btnTop.isPressed && btnRight.isPressed) {
                padListener.onButtonPress(JoyButtons.PREF_KEY_JOY_DIGITAL_TOP_RIGHT.name, 1f)
            } else if (btnTop.isPressed && btnLeft.isPressed) {
                padListener.onButtonPress(JoyButtons.PREF_KEY_JOY_DIGITAL_TOP_LEFT.name, 1f)
            } else if (btnBottom.isPressed && btnLeft.isPressed) {
                padListener.onButtonPress(JoyButtons.PREF_KEY_JOY_DIGITAL_BOTTOM_LEFT.name, 1f)
            } else if (btnBottom.isPressed && btnRight.isPressed) {
                padListener.onButtonPress(JoyButtons.PREF_KEY_JOY_DIGITAL_BOTTOM_RIGHT.name, 1f)
            } else if (btnTop.isPressed) {
                padListener.onButtonPress(JoyButtons.PREF_KEY_JOY_DIGITAL_TOP.name, 1f)
            } else if (btnLeft.isPressed) {
                padListener.onButtonPress(JoyButtons.PREF_KEY_JOY_DIGITAL_LEFT.name, 1f)
            } else if (btnRight.isPressed) {
                padListener.onButtonPress(JoyButtons.PREF_KEY_JOY_DIGITAL_RIGHT.name, 1f)
            } else if (btnBottom.isPressed) {
                padListener.onButtonPress(JoyButtons.PREF_KEY_JOY_DIGITAL_BOTTOM.name, 1f)
            } else {
                // Stop carries a value of 0, while every direction carries 1.
                padListener.onButtonPress(JoyButtons.PREF_KEY_JOY_STOP.name, 0f)
            }
        }
    }
}
