/*
 * Base activity that starts and binds BluetoothService for its own lifetime and runs the
 * permission and Bluetooth-enable flows that subclasses call before using Bluetooth.
 * checkNeededPermissions stores one caller callback, then moves through system permission
 * requests, rationale dialogs and the app settings screen. Whichever branch finishes calls
 * callPendingCallback, which fires that callback once and resets it. checkEnabledBluetooth keeps a
 * separate callback for the system enable prompt. Subclasses learn of the bound service through
 * onBluetoothServiceConnected.
 */
package com.zenletia.arduinocar

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.zenletia.arduinocar.instrumentation.hasAllBtNeededPermissions
import com.zenletia.arduinocar.instrumentation.hasBluetoothPermission
import com.zenletia.arduinocar.instrumentation.hasLocationPermission
import com.zenletia.arduinocar.services.BluetoothService
import timber.log.Timber

open class BaseMainActivity : AppCompatActivity() {

    /**
     * Taken from the binder in onServiceConnected and null until then, so subclasses should wait
     * for onBluetoothServiceConnected before using it.
     */
    var bluetoothService: BluetoothService? = null
    /**
     * True from onServiceConnected until onServiceDisconnected or onDestroy. onDestroy calls
     * stopSelf only while this is true.
     */
    var mBound: Boolean = false
    private var service: Intent? = null

    /**
     * Result of the Bluetooth permission request. An empty map means the system returned no
     * answers (the request was cancelled), so the permissions held are checked instead.
     */
    protected val requestConnectBluetooth =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            Timber.d("requestEnableBluetooth [permissions=$permissions]")
            if (permissions.isNotEmpty()) {
                var granted = true
                // Counts as granted only if every requested permission came back true. A single
                // denial leads to a dialog.
                for (i in permissions) {
                    Timber.d(" entries=[${i.key}:${i.value}]")
                    if (!i.value) {
                        granted = false
                    }
                }
                if (granted) {
                    callPendingCallback(true)
                } else {
                    // Only BLUETOOTH_CONNECT is consulted. If the system still allows a rationale,
                    // the app explains and asks again. Otherwise the request can no longer be
                    // shown, so the user is sent to app settings.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT)) {
                        showDialogBluetoothRationale()
                    } else {
                        showDialogEnableInSettings()
                    }
                }
            } else {
                callPendingCallback(hasAllBtNeededPermissions())
            }
        }

    /**
     * Result of the system prompt to turn Bluetooth on. Only RESULT_OK counts as success. The
     * callback is cleared after one use so a later result cannot reach an old caller.
     */
    private val requestEnableBluetooth =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            Timber.d("requestEnableBluetooth [result=$result]")
            callbackEnableBluetooth.invoke(result.resultCode == Activity.RESULT_OK)
            callbackEnableBluetooth = {}
        }

    /**
     * Pending caller of checkNeededPermissions. Only the latest one is kept, so a second call
     * before the first flow ends replaces the first callback, which then never fires.
     */
    private var callbackPermissions: (success: Boolean) -> Unit = {}
    private var callbackEnableBluetooth: (success: Boolean) -> Unit = {}

    /**
     * Location branch for versions before S. A denial shows the rationale or settings dialog,
     * chosen the same way as in the Bluetooth branch.
     */
    private val requestPermissionLocation = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { hasPermission ->
        Timber.d("requestPermissionLocation [hasPermission=$hasPermission]")
        if (hasPermission) {
            callPendingCallback(true)
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showDialogLocationRationale()
            } else {
                showDialogEnableLocationInSettings()
            }
        }
    }

    /**
     * Return from the app details screen. The result code is ignored because permissions may have
     * changed there, so the permissions held are checked instead.
     */
    private val requestEnablePermissionsManually =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            Timber.d("requestEnablePermissionsManually [it=$it]")
            callPendingCallback(hasAllBtNeededPermissions())
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Calling startService before bindService keeps the service running as a started service,
        // not only while it is bound.
        service = Intent(this, BluetoothService::class.java)
        startService(service)
        // Bind to BluetoothService
        if (bluetoothService == null) {
            bindService(service!!, mConnection, BIND_AUTO_CREATE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindService(mConnection)
        if (mBound) {
            bluetoothService!!.stopSelf()
            mBound = false
        }
    }

    private val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The cast requires the service's onBind to return a BluetoothService.BluetoothBinder.
            val binder = service as BluetoothService.BluetoothBinder
            bluetoothService = binder.service
            mBound = true
            // Posted through runOnUiThread so subclasses can update views from the hook.
            runOnUiThread {
                onBluetoothServiceConnected()
            }
        }

        // Only the flag is cleared; bluetoothService keeps its last reference.
        override fun onServiceDisconnected(name: ComponentName) {
            mBound = false
        }
    }

    protected open fun onBluetoothServiceConnected() {}

    /**
     * Protected so subclasses can show it again. The dialog is not cancelable, so the flow always
     * ends through Enable, which asks for both permissions again, or Cancel, which reports
     * failure.
     */
    protected fun showDialogBluetoothRationale() {
        Timber.i("showDialogRationale()")
        AlertDialog.Builder(this)
            .setTitle(R.string.bluetooth_permissions_title)
            .setMessage(R.string.bluetooth_permissions_desc_rationale)
            .setCancelable(false)
            .setPositiveButton(R.string.enable) { _, _ ->
                requestConnectBluetooth.launch(arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT))
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                callPendingCallback(false)
            }
            .show()
    }

    private fun showDialogEnableInSettings() {
        Timber.i("showDialogEnableInSettings()")
        AlertDialog.Builder(this)
            .setTitle(R.string.bluetooth_permissions_title)
            .setMessage(R.string.bluetooth_permissions_desc_manually)
            .setCancelable(false)
            .setPositiveButton(R.string.open_settings) { _, _ ->
                requestEnablePermissionsManually.launch(Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:com.zenletia.bluetoothcar")))

            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                callPendingCallback(false)
            }
            .show()
    }

    /**
     * Reports true at once when the adapter is already on. Otherwise it stores the callback and
     * opens the system prompt, whose result arrives through requestEnableBluetooth. A
     * SecurityException from launch is reported as false straight away.
     */
    fun checkEnabledBluetooth(callback: (success: Boolean) -> Unit) {
        if (BluetoothHelper.bluetoothIsEnabled(this)) {
            callback(true)
        } else {
            callbackEnableBluetooth = callback
            try {
                requestEnableBluetooth.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            } catch (se: SecurityException) {
                Timber.tag(this.javaClass.simpleName).e(se)
                callback(false)
            }
        }
    }


    /**
     * Finishes synchronously when the permission is already held. Otherwise the answer comes later
     * through the launcher results or a dialog button.
     */
    fun checkNeededPermissions(callback: (success: Boolean) -> Unit) {
        Timber.d("attemptToOpenSelectBluetoothDialog()")
        callbackPermissions = callback
        // The Bluetooth runtime permissions exist only from S onward. Before that, scanning for
        // devices requires fine location, so that is the permission requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (hasBluetoothPermission()) {
                callPendingCallback(true)
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT)) {
                    showDialogBluetoothRationale()
                } else {
                    requestConnectBluetooth.launch(arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT))
                }
            }
        } else {
            if (hasLocationPermission()) {
                callPendingCallback(true)
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showDialogLocationRationale()
                } else {
                    requestPermissionLocation.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
        }
    }

    /**
     * Location counterpart of the Bluetooth rationale dialog. Enable asks again and Cancel reports
     * failure.
     */
    private fun showDialogLocationRationale() {
        Timber.i("showDialogLocationRationale()")
        AlertDialog.Builder(this)
            .setTitle(R.string.location_permission_title)
            .setMessage(R.string.location_permission_desc_rationale)
            .setCancelable(false)
            .setPositiveButton(R.string.enable) { _, _ ->
                requestPermissionLocation.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                callPendingCallback(false)
            }
            .show()
    }

    /**
     * Used when location can no longer be requested in-app. The settings return is handled by
     * requestEnablePermissionsManually.
     */
    private fun showDialogEnableLocationInSettings() {
        Timber.i("showDialogEnableLocationInSettings()")
        AlertDialog.Builder(this).setTitle(R.string.location_permission_title)
            .setMessage(R.string.location_permission_desc_manually)
            .setCancelable(false)
            .setPositiveButton(R.string.open_settings) { _, _ ->
                requestEnablePermissionsManually.launch(Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:com.zenletia.bluetoothcar")))

            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                callPendingCallback(false)
            }
            .show()
    }

    /**
     * Every permission flow ends here. Resetting to a no-op means a second ending of the same
     * flow, or a stray result, does nothing.
     */
    private fun callPendingCallback(isSuccess: Boolean) {
        Timber.d("callPendingCallback() [isSuccess=$isSuccess]")
        callbackPermissions.invoke(isSuccess)
        callbackPermissions = {}
    }
}
