/*
 * Holds Bluetooth state for the UI: the device in use, the devices seen, whether discovery is
 * running and a device waiting to be connected. A broadcast receiver is registered at construction
 * and unregistered in onCleared. It appends newly discovered devices to the list and flips the
 * discovering flag on start and finish broadcasts. updateBluetoothDevices replaces the whole list
 * with the paired devices. tryToConnect only publishes the chosen device to bluetoothToConnect,
 * and clearDeviceToConnect resets it to null.
 */
package com.zenletia.arduinocar.bluetooth

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenletia.arduinocar.BluetoothHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class BluetoothVM(application: Application) : AndroidViewModel(application) {
    /**
     * Publicly mutable and set from outside; tryToConnect compares it with the chosen device only
     * by address.
     */
    val currentBluetooth = MutableStateFlow<BluetoothDevice?>(null)
    private val _bluetoothDevices = MutableStateFlow<List<BluetoothDevice>>(listOf())
    val bluetoothDevices: StateFlow<List<BluetoothDevice>>
        get() = _bluetoothDevices

    /**
     * Has no value until the first discovery-started or discovery-finished broadcast arrives.
     */
    private val _isBluetoothDiscovering = MutableLiveData<Boolean>()
    fun isBluetoothDiscovering(): LiveData<Boolean> {
        return _isBluetoothDiscovering
    }

    private val _bluetoothToConnect = MutableLiveData<BluetoothDevice?>()
    val bluetoothToConnect: LiveData<BluetoothDevice?>
        get() = _bluetoothToConnect

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND == action) {
                Timber.d("BluetoothDevice.ACTION_FOUND")
                // Get the BluetoothDevice object from the Intent
                when (val device =
                    intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)) {
                    // A found broadcast with no device extra is ignored.
                    null -> return
                    else -> {
                        Timber.d("device found= ${device.name}, ${device.address}")
                        // Works on a copy and assigns a new list only for an unseen address, so
                        // the StateFlow emits only on real additions. For example, [A] plus a
                        // found A stays unchanged, while a found B gives [A, B].
                        val newValue = _bluetoothDevices.value.toMutableList()
                        newValue.find {
                            it.address == device.address
                        } ?: run {
                            newValue.add(device)
                            _bluetoothDevices.value = newValue
                        }
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED == action) {
                Timber.d("BluetoothDevice.ACTION_DISCOVERY_STARTED")
                // onReceive runs on the main thread here, which setting a LiveData value directly
                // requires.
                _isBluetoothDiscovering.value = true
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action) {
                Timber.d("BluetoothDevice.ACTION_DISCOVERY_FINISHED")
                _isBluetoothDiscovering.value = false
            }
        }
    }

    init {
        // Register the BroadcastReceiver
        val filter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        // Not exported, so other apps cannot send to this receiver, while the system's Bluetooth
        // broadcasts still arrive.
        ContextCompat.registerReceiver(getApplication(), mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun updateBluetoothDevices() {
        Timber.d("updateBluetoothDevices()")
        // Drops any discovered devices that are not paired.
        _bluetoothDevices.value = getPairedDevices()
    }

    fun tryToConnect(bluetoothDevice: BluetoothDevice): Boolean {
        var connect = false
        Timber.d("tryToConnect() bluetoothDevice=$bluetoothDevice")
        // With no current device the left side is null and never equals an address, so the request
        // goes through.
        if (currentBluetooth.value?.address != bluetoothDevice.address) {
            _bluetoothToConnect.value = bluetoothDevice
            connect = true
        } else {
            Timber.d("Already connected")
        }
        return connect
    }

    private fun getPairedDevices(): List<BluetoothDevice> {
        Timber.d("getPairedDevices()")
        val context = getApplication<Application>().baseContext

        // Without Bluetooth hardware the result is an empty list.
        return if (BluetoothHelper.hasBluetooth(context!!)) {
            val pairedDevices = BluetoothHelper.getAdapter(context)!!.bondedDevices
            // sortedBy puts devices whose name is null first.
            pairedDevices.toList().sortedBy { it.name }
        } else {
            listOf()
        }
    }

    fun clearDeviceToConnect() {
        _bluetoothToConnect.value = null
    }

    override fun onCleared() {
        // Matches the registration in init on the same application context, so the receiver does
        // not outlive the view model.
        getApplication<Application>().unregisterReceiver(mReceiver)
    }
}
