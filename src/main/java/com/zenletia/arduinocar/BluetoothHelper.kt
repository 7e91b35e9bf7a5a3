/*
 * Stateless wrappers around the system BluetoothAdapter. They turn a missing service, a missing
 * adapter or an ungranted BLUETOOTH_SCAN into false or a silent return instead of an exception.
 * Each call looks up the adapter again through BluetoothManager, so nothing is cached between
 * calls.
 */
package com.zenletia.arduinocar

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

object BluetoothHelper {

    fun hasBluetooth(context: Context): Boolean {
        return getAdapter(context) != null
    }

    fun bluetoothIsEnabled(context: Context): Boolean {
        // A device with no adapter reports false here rather than failing on the adapter lookup
        // below.
        if (!hasBluetooth(context)) {
            return false
        }

        val adapter = getAdapter(context)
        return (adapter != null) && adapter.isEnabled
    }

    fun getAdapter(context: Context): BluetoothAdapter? {
        val manager =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        return manager?.adapter
    }

    /**
     * Without BLUETOOTH_SCAN granted, this reports false even if a scan is running.
     */
    fun isDiscovering(context: Context): Boolean {
        if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(
                context, Manifest.permission.BLUETOOTH_SCAN
            )
        ) {
            return false
        }

        val adapter = getAdapter(context)
        return (adapter != null) && adapter.isDiscovering
    }

    /**
     * Starts a scan only when none is reported running. Because isDiscovering also returns false
     * when the permission is missing, the inner check is what guards startDiscovery itself.
     */
    fun startDiscovery(context: Context) {
        val adapter = getAdapter(context)
        if (!isDiscovering(context)) {
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.BLUETOOTH_SCAN
                )
            ) {
                return
            }
            adapter?.startDiscovery()
        }
    }

    /**
     * Does nothing without BLUETOOTH_SCAN or when the device has no adapter.
     */
    fun cancelDiscovery(context: Context) {
        if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(
                context, Manifest.permission.BLUETOOTH_SCAN
            )
        ) {
            return
        }

        val adapter = getAdapter(context)
        adapter?.cancelDiscovery()
    }
}
