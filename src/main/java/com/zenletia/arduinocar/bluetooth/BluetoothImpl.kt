/*
 * Callback contract for being told that a Bluetooth device connected, disconnected or failed to
 * connect.
 */
package com.zenletia.arduinocar.bluetooth

import android.bluetooth.BluetoothDevice

interface BluetoothImpl {
    fun onConnectBluetooth(device: BluetoothDevice)
    fun onDisconnectBluetooth(device: BluetoothDevice)
    fun onConnectBluetoothFailed(device: BluetoothDevice, e: Exception)
}
