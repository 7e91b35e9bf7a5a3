/*
 * Shows a non-cancelable dialog that lists Bluetooth devices from BluetoothVM and lets the user
 * pick one to connect to. The constructor inflates the data-bound layout and builds the dialog.
 * Each time the dialog is shown, discovery starts and two collectors scoped to the dialog's
 * lifecycle push the view model's current device and device list into the list adapter. Dismissing
 * the dialog cancels discovery. showDialog displays the dialog, then wires the adapter, the row
 * selection listener and the Search button, which needs the dialog to be showing.
 */
package com.zenletia.arduinocar.bluetooth

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zenletia.arduinocar.BluetoothHelper
import com.zenletia.arduinocar.MainActivity
import com.zenletia.arduinocar.R
import com.zenletia.arduinocar.databinding.DialogSelectBluetoothDeviceBinding
import com.zenletia.arduinocar.instrumentation.showShortToast
import com.zenletia.arduinocar.ui.BaseRecyclerViewAdapter
import com.zenletia.arduinocar.ui.BluetoothAdapter
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The Activity passed in must be a MainActivity, because selection and search cast it to reach its
 * Bluetooth and permission checks.
 */
class BluetoothSelectDeviceDialog(
    val context: Activity,
    lifecycleOwner: LifecycleOwner,
    private val bluetoothVM: BluetoothVM
) {
    private lateinit var bind: DialogSelectBluetoothDeviceBinding
    private val dialogBluetoothDevices: AlertDialog
    /**
     * One adapter instance serves every showing of the dialog, so it keeps its list and current
     * device between shows.
     */
    private val bluetoothAdapter = BluetoothAdapter(null)
    private var buttonSearch: Button? = null

    init {
        bind = DialogSelectBluetoothDeviceBinding.inflate(context.layoutInflater)
        bind.bluetoothVM = bluetoothVM
        bind.lifecycleOwner = lifecycleOwner
        dialogBluetoothDevices = AlertDialog.Builder(context)
            .setView(bind.root)
            // Add action buttons
            .setNeutralButton(R.string.search_devices, null)
            .setCancelable(false)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
            .apply {
                setOnShowListener {
                    Timber.d("setOnShowListener()")

                    BluetoothHelper.startDiscovery(context)

                    // Both collectors read StateFlows, so they get the current value at once and
                    // then every later change.
                    dialogBluetoothDevices.lifecycleScope.launch {
                        bluetoothVM.currentBluetooth.collect {
                            // The current device is set apart from the submitted list, so all rows
                            // are redrawn explicitly for a change to show.
                            bluetoothAdapter.setCurrentBluetoothDevice(it)
                            bluetoothAdapter.notifyDataSetChanged()
                        }
                    }
                    dialogBluetoothDevices.lifecycleScope.launch {
                        bluetoothVM.bluetoothDevices.collect {
                            bluetoothAdapter.submitList(it)
                        }
                    }
                }
                setOnDismissListener {
                    Timber.d("setOnDismissListener()")
                    BluetoothHelper.cancelDiscovery(context)
                }
            }
    }

    fun showDialog() {
        dialogBluetoothDevices.show()

        // getButton returns null until the dialog has been shown, so this must follow show().
        buttonSearch = dialogBluetoothDevices.getButton(AlertDialog.BUTTON_NEUTRAL)

        bind.rvBluetoothDevices.setHasFixedSize(false)
        bind.rvBluetoothDevices.adapter = bluetoothAdapter
        bluetoothAdapter.listener = (object : BaseRecyclerViewAdapter.RecyclerListener<BluetoothDevice> {
            override fun onObjectSelectListener(position: Int, `object`: BluetoothDevice) {
                Timber.d("bluetoothAdapter.setListener")

                (context as MainActivity).checkEnabledBluetooth {
                    if (it) {
                        // tryToConnect returns false when the picked device has the same address
                        // as the current one, so the dialog stays open and a toast explains why.
                        if (bluetoothVM.tryToConnect(`object`)) {
                            dialogBluetoothDevices.dismiss()
                        } else {
                            context.showShortToast(context.getString(R.string.already_connected))
                        }
                    } else {
                        // Bluetooth is disabled in system settings
                        context.showShortToast(context.getString(R.string.enable_the_bluetooth))
                    }
                }
            }
        })

        // On a device with Bluetooth, discovery is started straight on the adapter here, without
        // the permission check that searchDevices makes.
        if (BluetoothHelper.hasBluetooth(context)) {
            BluetoothHelper.getAdapter(context)?.startDiscovery()
            buttonSearch?.isEnabled = true
        } else {
            buttonSearch?.isEnabled = false
            Toast.makeText(context, R.string.device_not_support_bluetooth, Toast.LENGTH_SHORT).show()
        }

        // Whatever was set above, the button ends up enabled only while Bluetooth is switched on.
        buttonSearch?.isEnabled = BluetoothHelper.bluetoothIsEnabled(context)
        buttonSearch?.setOnClickListener {
            searchDevices()
        }


        // Applies the pending data bindings now, so the layout shows the view model's state before
        // the first frame.
        bind.executePendingBindings()
    }

    /**
     * Checks permissions first, then that Bluetooth is enabled, and starts discovery only when
     * both pass; each failure logs a warning and shows its own toast.
     */
    private fun searchDevices() {
        Timber.d("searchDevices()")
        (context as MainActivity).checkNeededPermissions {
            Timber.d("checkNeededPermissions=$it")
            if (it) {
                context.checkEnabledBluetooth {
                    if (it) {
                        BluetoothHelper.startDiscovery(context)
                    } else {
                        Timber.w("Need enable bluetooth")
                        context.showShortToast(context.getString(R.string.enable_the_bluetooth))
                    }
                }
            } else {
                Timber.w("Need the permissions")
                context.showShortToast(context.getString(R.string.enable_the_permissions))
            }
        }
    }

}
