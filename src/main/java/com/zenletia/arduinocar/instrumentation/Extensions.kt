/*
 * Small helpers on Context and Activity: a short toast, a 30 ms button vibration, dp and sp to
 * pixel conversion, and a check that picks which Bluetooth permissions are needed from the SDK
 * level.
 */
package com.zenletia.arduinocar.instrumentation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import android.widget.Toast
import androidx.core.content.ContextCompat

fun Context.showShortToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Context.vibrateButton() {
    // If the Vibrator service is unavailable the call does nothing.
    val vibrator = getSystemService(Vibrator::class.java) ?: return
    // API 26 and later take a VibrationEffect; older versions use the millisecond overload. Both
    // vibrate for 30 ms.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(30)
    }
}

/**
 * Scales by display density and truncates. For example, 10.5f dp at density 2.0 gives 21; 5.3f dp
 * at density 1.5 gives 7.95, which becomes 7.
 */
fun Float.dpToPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics).toInt()

fun Float.spToPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, context.resources.displayMetrics).toInt()

// Android 12 and later: scan and connect
fun Activity.hasBluetoothPermission(): Boolean =
    isGranted(Manifest.permission.BLUETOOTH_SCAN) && isGranted(Manifest.permission.BLUETOOTH_CONNECT)

// Older versions: fine location for discovery
fun Activity.hasLocationPermission(): Boolean = isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

/**
 * On API 31 and later both scan and connect must be granted; below that, fine location alone is
 * enough.
 */
fun Activity.hasAllBtNeededPermissions(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) hasBluetoothPermission() else hasLocationPermission()

private fun Context.isGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
