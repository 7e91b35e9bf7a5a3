package com.zenletia.arduinocar.joystick;

import android.content.Context;
import android.view.View;

public class JoystickController {

    private View analogView;
    private View digitalView;
    /**
     * The initial value is not applied to the views; their visibility follows only after
     * setTypeJoystick is called.
     */
    private int typeJoystick = PAD_ANALOG; // default

    /**
     * Joystick supports operation through two kinds of UI, analog-joystick-mode
     * and digital button (dpad)
     */
    public static final int PAD_ANALOG = 1;
    public static final int PAD_DIGITAL = 2;


    public Context context;

    /**
     *
     * callback interface, to listen to analog joystick and button key events
     */
    public JoystickListener joystickListener;

    /**
     * protected constructor, called by sub-classes with the listener object,
     * the activity context and the views of both joystick modes.
     */
    protected JoystickController(Context context, JoystickListener listener,
                              View analogView, View digitalView)
    {
        this.context = context;
        joystickListener = listener;

        // Both views must be non-null before setTypeJoystick is called, since each mode changes
        // the visibility of both.
        this.analogView = analogView;
        this.digitalView = digitalView;
    }

    /**
     * interface implemented by the instantiator
     *
     */
    public interface JoystickListener {

        /**
         * The method is called when button is pressed.
         */
        void OnButtonPress(String key, float xPercent, float yPercent);

        /**
         * The method is called when button is released.
         */
        void OnButtonUnPress(String key, float xPercent, float yPercent);
    }

    public int getTypeJoystick() {
        return typeJoystick;
    }

    public void setTypeJoystick(int typeJoystick) {
        this.typeJoystick = typeJoystick;

        // Any value other than PAD_ANALOG or PAD_DIGITAL is still stored in typeJoystick but
        // leaves both views' visibility unchanged.
        switch (typeJoystick){
            case PAD_ANALOG:
                // Hiding the other view with GONE rather than INVISIBLE frees its layout space, so
                // the shown pad can take it.
                digitalView.setVisibility(View.GONE);
                analogView.setVisibility(View.VISIBLE);
                break;
            case  PAD_DIGITAL:
                analogView.setVisibility(View.GONE);
                digitalView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
