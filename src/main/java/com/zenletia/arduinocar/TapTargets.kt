/*
 * Builds the on-screen help over MainActivity's controls. One entry point runs a six-step tour,
 * and the other shows a single hint on the Bluetooth button after the first disconnection. Both
 * use tapTarget so they share one style.
 */
package com.zenletia.arduinocar

import android.view.View
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.getkeepsafe.taptargetview.TapTargetView
import com.zenletia.arduinocar.instrumentation.PreferenceHelper

/**
 * Resolves the title and description string ids through the activity. It draws the outer circle in
 * the primary color and keeps the target transparent so the control stays visible.
 */
private fun tapTarget(activity: MainActivity, view: View, title: Int, description: Int): TapTarget =
    TapTarget.forView(view, activity.getString(title), activity.getString(description))
        .outerCircleColor(R.color.colorPrimary)
        .transparentTarget(true)

fun showTapTargets(activity: MainActivity) {
    val bind = activity.bind
    // The sequence shows the targets one at a time, in the order listed.
    TapTargetSequence(activity)
        .targets(
            tapTarget(activity, bind.ivBluetooth, R.string.help_connect_title, R.string.help_connect_description),
            tapTarget(activity, bind.swMode, R.string.help_mode_title, R.string.help_mode_description),
            tapTarget(activity, bind.vSettingsGroup.ivSelectJoystick, R.string.help_select_pad_title, R.string.help_select_pad_description),
            tapTarget(activity, bind.vSettingsGroup.ivSettings, R.string.help_settings_title, R.string.help_settings_description),
            tapTarget(activity, bind.vArduino, R.string.help_code_examples_title, R.string.help_code_examples_description),
            tapTarget(activity, bind.vHelp, R.string.help_help_title, R.string.help_help_description)
        )
        .start()
}

fun showTapTargetForFirstDisconnection(activity: MainActivity) {
    // The preference is a once-only latch. It is set before the view is shown, so the hint appears
    // at most once, even if it is dismissed early.
    if (PreferenceHelper.getBoolean(activity, PreferenceHelper.PREF_SHOW_HELPER_FOR_FIRST_DISCONNECTION)) return
    PreferenceHelper.setBoolean(activity, PreferenceHelper.PREF_SHOW_HELPER_FOR_FIRST_DISCONNECTION, true)
    TapTargetView.showFor(
        activity,
        tapTarget(activity, activity.bind.ivBluetooth, R.string.help_disconnect_title, R.string.help_disconnect_description)
    )
}
