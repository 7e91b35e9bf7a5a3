/*
 * Runs the car-control screen. It binds the layout to the Bluetooth, WebSocket and billing view
 * models, sets up the pad buttons and seek bars, and sends the connect button either to a
 * Bluetooth device picker or to the WebSocket view model, depending on the stored mode. Connection
 * state comes back through BluetoothImpl callbacks and view-model flows; these lock the mode
 * switch while any link is up and try an interstitial on each connect. A countdown restored from a
 * stored start time keeps the billing view model's rewarded flag set and updates an open dialog on
 * every tick. onResume registers a network callback that refreshes the shown IP address, and
 * onPause unregisters it.
 */
package com.zenletia.arduinocar

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ProgressDialog
import android.bluetooth.BluetoothDevice
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.zenletia.arduinocar.billing4.BillingVM
import com.zenletia.arduinocar.billing4.BuyStatus
import com.zenletia.arduinocar.bluetooth.BluetoothImpl
import com.zenletia.arduinocar.bluetooth.BluetoothSelectDeviceDialog
import com.zenletia.arduinocar.bluetooth.BluetoothVM
import com.zenletia.arduinocar.databinding.ActivityMainBinding
import com.zenletia.arduinocar.instrumentation.NetworkUtils
import com.zenletia.arduinocar.instrumentation.PreferenceHelper
import com.zenletia.arduinocar.instrumentation.PreferenceHelper.MODE
import com.zenletia.arduinocar.instrumentation.PreferenceHelper.getBoolean
import com.zenletia.arduinocar.instrumentation.PreferenceHelper.getLastJoystickSelected
import com.zenletia.arduinocar.instrumentation.PreferenceHelper.getLastRewardedAdWatchedTime
import com.zenletia.arduinocar.instrumentation.PreferenceHelper.getMode
import com.zenletia.arduinocar.instrumentation.PreferenceHelper.getPort
import com.zenletia.arduinocar.instrumentation.PreferenceHelper.isRewardedWatchRunning
import com.zenletia.arduinocar.instrumentation.PreferenceHelper.setBoolean
import com.zenletia.arduinocar.instrumentation.PreferenceHelper.setLastJoystickSelected
import com.zenletia.arduinocar.instrumentation.PreferenceHelper.setLastRewardedAdWatchedTime
import com.zenletia.arduinocar.instrumentation.PreferenceHelper.setMode
import com.zenletia.arduinocar.instrumentation.isTimeAutomaticDateTime
import com.zenletia.arduinocar.instrumentation.showShortToast
import com.zenletia.arduinocar.instrumentation.vibrateButton
import com.zenletia.arduinocar.joystick.ArduinoDialog
import com.zenletia.arduinocar.joystick.SeekBarPad
import com.zenletia.arduinocar.joystick.SelectJoystickDialog
import com.zenletia.arduinocar.joystick.button.DirectionalView
import com.zenletia.arduinocar.joystick.pad.JoyButtons
import com.zenletia.arduinocar.settings.SettingsDialog
import com.zenletia.arduinocar.wifi.WebSocketVM
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.unity3d.services.banners.BannerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import java.util.Locale

import timber.log.Timber

/**
 * Takes Bluetooth connection callbacks through BluetoothImpl. As OnDismissListener it refreshes
 * both seek bar pads when a dialog closes, and as OnChangeJoystick it applies and stores a chosen
 * joystick type.
 */
class MainActivity : BaseMainActivity(), BluetoothImpl, DialogInterface.OnDismissListener,
    SelectJoystickDialog.OnChangeJoystick {

    /**
     * Built in onCreate from the two progress layouts, and re-read in onDismiss.
     */
    private var seekBarPad1: SeekBarPad? = null
    private var seekBarPad2: SeekBarPad? = null
    /**
     * Set by onSelectDevice and dismissed by each of the three Bluetooth result callbacks.
     */
    private var connectingDialog: ProgressDialog? = null
    private var selectJoystickDialog: SelectJoystickDialog? = null
    private var arduinoDialog: ArduinoDialog? = null
    private var bluetoothSelectDeviceDialog: BluetoothSelectDeviceDialog? = null
    var testMode: Boolean = false
        private set
    var mInterstitialAd: InterstitialAd? = null
    var adRequest: AdRequest? = null
    /**
     * Read only by showDialogCheckReward to decide between showing the rewarded ad and showing a
     * toast.
     */
    var rewardedAdLoaded: Boolean = false
    var interstitialAdLoaded: Boolean = false
    /**
     * Set by startCountDownTimer, set back to null in onFinish, and cancelled in onDestroy.
     */
    var countDownTimer: CountDownTimer? = null
    var bannerAdView: AdView? = null
    /**
     * Non-null only while the reward-time dialog is open, so onTick writes its text only into a
     * live dialog.
     */
    var countDownDialog: AlertDialog? = null
    var bottomBanner: BannerView? = null
    var showBannerAfterInitAds: Boolean = false
    private lateinit var bluetoothVM: BluetoothVM
    lateinit var webSocketVM: WebSocketVM
    /**
     * In-memory copy of the stored mode. The switch updates it, and the long-press handler and the
     * WebSocket collectors read it.
     */
    var mode: MODE = PreferenceHelper.MODE.BLUETOOTH
    lateinit var billingVM: BillingVM
    lateinit var bind: ActivityMainBinding

    //region ACTIVITY HANDLING
    @SuppressLint("UseCompatLoadingForDrawables", "MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.tag(TAG).d("onCreate()")
        // The binding must exist before anything below touches bind.
        bind = DataBindingUtil.setContentView(this@MainActivity, R.layout.activity_main)
        bind.lifecycleOwner = this@MainActivity

        // Both view models are scoped to this activity, so they survive configuration changes
        // together with their connection state.
        bluetoothVM = ViewModelProvider(this).get(BluetoothVM::class.java)
        webSocketVM = ViewModelProvider(this).get(WebSocketVM::class.java)

        val billingVMFactory = BillingVM.Factory(application, this)
        billingVM = ViewModelProvider(this, billingVMFactory).get(BillingVM::class.java)

        bind.viewModel = billingVM
        bind.bluetoothVM = bluetoothVM
        bind.webSocketVM = webSocketVM

        // Applies the three view-model variables to the views now instead of on the next frame.
        bind.executePendingBindings()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        bluetoothSelectDeviceDialog = BluetoothSelectDeviceDialog(this@MainActivity, this, bluetoothVM)
        selectJoystickDialog = SelectJoystickDialog(this@MainActivity, this)

        //region MODE SWITCH
        mode = getMode(this@MainActivity)

        // The mode is stored before updateConnectionModeUi runs, because that method reads the
        // stored mode, not this field.
        bind.swMode.setOnCheckedChangeListener { _, isChecked ->
            mode = if (isChecked) MODE.WIFI else MODE.BLUETOOTH
            setMode(this, mode)
            updateConnectionModeUi()
        }
        // Applies the stored mode at startup: it sets the switch and icons and starts or
        // disconnects the matching link.
        updateConnectionModeUi()
        //endregion

        //region REWARDED ADS CONFIG
        restoreRewardedAdCounter()
        //endregion
        lifecycleScope.launch {
            // Collection starts each time the lifecycle reaches CREATED and stops when it is
            // destroyed; every canShowAds emission calls handleAd.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                billingVM.canShowAds.collect {
                    handleAd(this@MainActivity)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // When a purchase reports OK, the billing view model is told to finish the
                // pro-version purchase.
                billingVM.buyStatus.collect {
                    if (it == BuyStatus.OK) {
                        billingVM.finishBuyProVersion()
                    }
                }
            }
        }
        // Each control gets a preference key string. The seek bar pads also get their minimum and
        // maximum keys from JoyButtons.
        bind.vSensorsGroup.idvTemperature.setKey("PREF_KEY_JOY_TEMPERATURE")
        bind.vSensorsGroup.idvDistance.setKey("PREF_KEY_JOY_DISTANCE")
        bind.vKeysRight.btnX.configure("PREF_KEY_JOY_X", "X", Color.GREEN, true)
        bind.vKeysRight.btnX.initTouch()
        bind.vKeysRight.btnY.configure("PREF_KEY_JOY_Y", "Y", Color.BLUE, true)
        bind.vKeysRight.btnY.initTouch()
        seekBarPad1 = SeekBarPad(bind.vProgress1.root, JoyButtons.PREF_KEY_JOY_SEEK_1, JoyButtons.PREF_KEY_SEEK_1_MIN, JoyButtons.PREF_KEY_SEEK_1_MAX)
        seekBarPad2 = SeekBarPad(bind.vProgress2.root, JoyButtons.PREF_KEY_JOY_SEEK_2, JoyButtons.PREF_KEY_SEEK_2_MIN, JoyButtons.PREF_KEY_SEEK_2_MAX)
        bind.vKeysRight.vCarFront.configure("PREF_KEY_JOY_LIGHT_FRONT", true)
        bind.vKeysRight.vCarFront.initTouch()
        bind.vKeysRight.vCarBack.configure("PREF_KEY_JOY_LIGHT_BACK", true)
        bind.vKeysRight.vCarBack.initTouch()

        //region INSTRUCTIONS
        bind.vHelp.setOnClickListener { showTapTargets(this@MainActivity) }
        //endregion
        bluetoothVM.isBluetoothDiscovering().observe(this) { value: Boolean ->
            Timber.tag(TAG).d("bluetoothVM.isBluetoothDiscovering=$value")
        }

        //region CONNECTION BUTTONS: BLUETOOTH, WEBSOCKET
        bind.ivBluetooth.setOnClickListener {
            // This click reads the mode from preferences again instead of using the field.
            val mode = getMode(this@MainActivity)
            if (mode == MODE.WIFI) {
                handleModeWifi()
            } else if (mode == MODE.BLUETOOTH) {
                handleModeBluetooth()
            }
        }

        // A long press drops the link of the current mode. Returning true consumes the press, so
        // no click follows it.
        bind.ivBluetooth.setOnLongClickListener {
            if (mode == MODE.WIFI) {
                vibrateButton(this)
                webSocketVM.disconnect()
            } else if (mode == MODE.BLUETOOTH) {
                vibrateButton(this)
                bluetoothService?.disconnect()
            }
            return@setOnLongClickListener true
        }

        //endregion
        //region JOYSTICK MODES
        bind.vSettingsGroup.ivSelectJoystick.setOnClickListener {
            selectJoystickDialog?.showDialog()
        }
        //endregion
        //region SETTINGS
        bind.vSettingsGroup.ivSettings.setOnClickListener {
            SettingsDialog(this, this).showDialog()
        }
        // Restores the last saved joystick type, so the pad starts in that type.
        onSelectJoystick(getLastJoystickSelected(this@MainActivity))
        //endregion
        //region EXTERNAL DEVIDES
        bind.vArduino.setOnClickListener { openDialogArduino() }
        //endregion

        lifecycleScope.launch {
            // This collector and the next one run in lifecycleScope without repeatOnLifecycle, so
            // they keep collecting in the background until destroy. They ignore emissions unless
            // the mode is WIFI.
            webSocketVM.waitingForConnection.collect { value ->
                if (mode != MODE.WIFI) return@collect
                if (value) {
                    showShortToast(this@MainActivity, getString(R.string.waiting_for_web_socket_connection))
                }
            }
        }

        lifecycleScope.launch {
            // On each true value it tries the interstitial first, then shows a toast with the
            // connected device name from the view model.
            webSocketVM.isConnected.collect { value ->
                if (mode != MODE.WIFI) return@collect
                if (value) {
                    attemptToShowInterstitial(this@MainActivity)
                    showShortToast(
                        this@MainActivity,
                        getString(R.string.connected_to_device, webSocketVM.deviceConnected.value)
                    )
                }
            }
        }

        // A non-null device starts a connection and is then cleared, so a value delivered again to
        // the observer does not reconnect.
        bluetoothVM.bluetoothToConnect.observe(this) { device: BluetoothDevice? ->
            if (device != null) {
                onSelectDevice(device)
                bluetoothVM.clearDeviceToConnect()
            }
        }

        lifecycleScope.launch {
            // Connected means a current Bluetooth device exists or the WebSocket is connected.
            // While that holds, the mode switch is disabled and drawn at half alpha.
            combine(
                bluetoothVM.currentBluetooth,
                webSocketVM.isConnected,
            ) { currentBluetooth, isConnected ->
                currentBluetooth != null || isConnected
            }.collect { isConnected ->
                bind.swMode.isEnabled = !isConnected
                bind.swMode.alpha = if (isConnected) 0.5f else 1f
                if (isConnected) {
                    showTapTargetForFirstDisconnection(this@MainActivity)
                }
            }
        }

        //region SHOW INSTRUCTIONS FOR FIRST TIME
        if (!getBoolean(this, "showHelp")) {
            setBoolean(this@MainActivity, "showHelp", true)
            showTapTargets(this@MainActivity)
        }
        //endregion
        setAdConfiguration(this@MainActivity)
        // Seeds the rewarded flag from the stored watch time, before any countdown tick changes
        // it.
        billingVM.isRewardedAdWatchedInTime().value = isRewardedWatchRunning(this@MainActivity)
        bind.vRewarded.setOnClickListener {
            showDialogCheckReward()
        }
    }

    /**
     * This runs on every resume, so the IP text and the network callback are refreshed after the
     * app returns from the background.
     */
    override fun onResume() {
        super.onResume()
        populateIpAddress()
        startConnectivityCheck()

        // With automatic time off, the stored watch time becomes 0 and the flag is cleared, so a
        // hand-set clock cannot extend the ad-free window.
        if (!isTimeAutomaticDateTime(this)) {
            Timber.w("set reward watched time to 0 because automatic date/Time")
            setLastRewardedAdWatchedTime(this@MainActivity, 0)
            billingVM.isRewardedAdWatchedInTime().value = false
        }
    }

    override fun onPause() {
        // Unregisters the same callback object that onResume registered, so the resume and pause
        // calls stay paired.
        this.getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(networkCallback)
        super.onPause()
    }

    /**
     * Has three cases: a running reward window with automatic time shows the countdown dialog;
     * automatic time without a running window offers to watch an ad; automatic time off sends the
     * user to date settings.
     */
    private fun showDialogCheckReward() {
        Timber.d("showDialogCheckReward()")
        if (isTimeAutomaticDateTime(this) && isRewardedWatchRunning(this)) {
            // Starts with an empty message. The running timer fills it every 500 ms, and
            // dismissing the dialog clears the field so ticks stop writing to it.
            countDownDialog = AlertDialog.Builder(this)
                .setTitle(R.string.free_ads_time)
                .setMessage("")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener { countDownDialog = null }
                .show()
        } else if (isTimeAutomaticDateTime(this)) {
            AlertDialog.Builder(this@MainActivity).setTitle(R.string.hide_ads).setMessage(R.string.hide_ads_message)
                .setNeutralButton(R.string.cancel, null)
                .setPositiveButton(R.string.watch) { _: DialogInterface?, _: Int ->
                    if (rewardedAdLoaded) attemptToShowRewarded(this@MainActivity) else showShortToast(
                        this@MainActivity,
                        getString(R.string.no_rewarded_ad_loaded_yet)
                    )
                }
                .show()
        } else {
            AlertDialog.Builder(this)
                .setTitle(R.string.enable_automatic_time_title)
                .setMessage(R.string.enable_automatic_time_message)
                .setPositiveButton(R.string.go) { _, _ ->
                    this.startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

    //endregion
    private fun populateIpAddress() {
        // Runs on Main, so the TextView update is made on the UI thread even when a
        // network-callback thread requests it. With no address the text is "--".
        lifecycleScope.launch(Dispatchers.Main) {
            val ip = NetworkUtils.getLocalIpAddress()
            val port = getPort(this@MainActivity)
            bind.tvIpAddress.text = if (ip != null) getString(R.string.ip__, ip, port.toString()) else "--"
        }
    }

    private fun startConnectivityCheck() {
        // Asks for an internet-capable network over Wi-Fi or cellular. Only its callbacks are
        // used, to refresh the IP text.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        // requestNetwork runs on every resume with the same callback; onPause unregisters it, so it
        // is registered once at a time.
        this.getSystemService(ConnectivityManager::class.java).requestNetwork(request, networkCallback)
    }

    /**
     * Lives as long as the activity, so onPause can unregister exactly the instance that onResume
     * passed to requestNetwork.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {

        // Any change in capabilities may change the local address, so the shown IP is read again.
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            Timber.d("onCapabilitiesChanged()")
            populateIpAddress()
        }

        // Losing the network refreshes the text, which shows "--" when no local address is left.
        override fun onLost(network: Network) {
            super.onLost(network)
            populateIpAddress()
        }
    }

    //region WEBSOCKET HANDLING

    private fun handleModeWifi() {
        webSocketVM.start()
    }

    //endregion
    //region BLUETOOTH HANDLING
    private fun handleModeBluetooth() {

        // Runs in order: permissions, then Bluetooth enabled, then the device list is refreshed
        // and the picker shown. A failure at either step is only logged.
        checkNeededPermissions { granted ->
            Timber.tag(TAG).d("checkNeededPermissions=$granted")
            if (granted) {
                checkEnabledBluetooth { enabled ->
                    if (enabled) {
                        bluetoothVM.updateBluetoothDevices()
                        bluetoothSelectDeviceDialog?.showDialog()
                    } else {
                        Timber.tag(TAG).w("onCreate() Need enable bluetooth")
                    }
                }
            } else {
                Timber.tag(TAG).w("onCreate() Need the permissions")
            }
        }
    }

    //endregion
    //region EXTERNAL DEVICES
    private fun openDialogArduino() {
        // The reference is kept so that onRequestPermissionsResult can pass results to the open
        // dialog.
        arduinoDialog = ArduinoDialog(this).apply {
            this.showDialog()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results go to the last opened Arduino dialog as well as the base class.
        arduinoDialog?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    //endregion
    override fun onBluetoothServiceConnected() {
        super.onBluetoothServiceConnected()
        // Registers this activity with the service once the service is bound.
        bluetoothService?.onServiceConnected(this)
    }

    /**
     * Shows an indeterminate progress dialog, which a result callback later dismisses. With no
     * current device it connects directly; with a different current device it disconnects first
     * and then connects.
     */
    private fun onSelectDevice(device: BluetoothDevice) {
        connectingDialog = ProgressDialog.show(
            this@MainActivity,
            null,
            getString(R.string.connecting_to_device, device.name),
            true
        )
        if (bluetoothVM.currentBluetooth.value == null) {
            bluetoothService?.connect(device)
        } else if (bluetoothVM.currentBluetooth.value != device) {
            bluetoothService?.disconnect()
            bluetoothService?.connect(device)
        }
    }

    /**
     * Setting the current device makes the combined flow in onCreate disable the mode switch. If
     * dismiss throws IllegalArgumentException, the interstitial call after it is skipped and the
     * exception is only printed.
     */
    override fun onConnectBluetooth(device: BluetoothDevice) {
        bluetoothVM.currentBluetooth.value = device
        Toast.makeText(
            this@MainActivity,
            getString(R.string.connected_to_device, device.name),
            Toast.LENGTH_SHORT
        ).show()
        try {
            connectingDialog?.dismiss()
            attemptToShowInterstitial(this)
        } catch (illegalArgumentException: IllegalArgumentException) {
            illegalArgumentException.printStackTrace()
        }
    }

    /**
     * Clearing the current device re-enables the mode switch through the combined flow.
     */
    override fun onConnectBluetoothFailed(device: BluetoothDevice, reason: Exception) {
        bluetoothVM.currentBluetooth.value = null
        Toast.makeText(
            this@MainActivity,
            getString(R.string.failed_connecting_to_device, device.name),
            Toast.LENGTH_SHORT
        ).show()
        try {
            connectingDialog?.dismiss()
        } catch (illegalArgumentException: IllegalArgumentException) {
            illegalArgumentException.printStackTrace()
        }
    }

    /**
     * Clears the current device, which re-enables the mode switch, and closes any connecting
     * dialog that is still open.
     */
    override fun onDisconnectBluetooth(device: BluetoothDevice) {
        bluetoothVM.currentBluetooth.value = null
        Toast.makeText(this@MainActivity, "Disconnect", Toast.LENGTH_SHORT).show()
        try {
            connectingDialog?.dismiss()
        } catch (illegalArgumentException: IllegalArgumentException) {
            illegalArgumentException.printStackTrace()
        }
    }

    /**
     * Both pads re-read their values whenever a dialog that reports to this listener closes.
     */
    override fun onDismiss(dialogInterface: DialogInterface) {
        seekBarPad1?.updateValues()
        seekBarPad2?.updateValues()
    }

    /**
     * The choice is stored before it is applied, so even an unmapped value becomes the startup
     * selection.
     */
    override fun onSelectJoystick(joystickType: Int) {
        setLastJoystickSelected(this@MainActivity, joystickType)
        // DIGITAL, ANALOG and ACCELEROMETER map to the pad types. Any other value is still saved
        // but leaves the pad type unchanged.
        when (joystickType) {
            SelectJoystickDialog.DIGITAL -> bind.llPadContainer.type = DirectionalView.Type.DIGITAL
            SelectJoystickDialog.ANALOG -> bind.llPadContainer.type = DirectionalView.Type.ANALOG
            SelectJoystickDialog.ACCELEROMETER -> bind.llPadContainer.type = DirectionalView.Type.ACCELEROMETER
        }
    }

    /**
     * Reads the stored mode. WIFI checks the switch, dims the Bluetooth icon to 0.3, shows the IP,
     * drops Bluetooth and starts the WebSocket. BLUETOOTH does the reverse and disconnects the
     * WebSocket.
     */
    private fun updateConnectionModeUi() {
        val mode = getMode(this)
        if (mode == MODE.WIFI) {
            bind.swMode.isChecked = true
            bind.ivBluetoothMode.alpha = 0.3f
            bind.ivWifiMode.alpha = 1.0f
            bind.ivBluetooth.setImageResource(R.drawable.wifi_mode)
            bind.tvIpAddress.visibility = View.VISIBLE
            bluetoothService?.disconnect()
            webSocketVM.start()
        } else if (mode == MODE.BLUETOOTH) {
            bind.swMode.isChecked = false
            bind.ivBluetoothMode.alpha = 1f
            bind.ivWifiMode.alpha = 0.3f
            bind.ivBluetooth.setImageResource(R.drawable.bluetooth)
            bind.tvIpAddress.visibility = View.GONE
            webSocketVM.disconnect()
        }
    }

    /**
     * The argument is a remaining duration in milliseconds, not a clock time. Example: 1801000
     * gives min = 1801000/1000/60%60 = 30 and seg = 1801%60 = 1, so the first tick reads "30:01".
     */
    private fun startCountDownTimer(endTime: Long) {
        billingVM.isRewardedAdWatchedInTime().value = true
        // Ticks every 500 ms so the shown seconds never lag by more than half a second.
        countDownTimer = object : CountDownTimer(endTime, 500) {

            override fun onTick(millisUntilFinished: Long) {
                val min = millisUntilFinished / 1000 / 60 % 60
                val seg = millisUntilFinished / 1000 % 60
                countDownDialog?.setMessage(
                    getString(
                        R.string.free_ad_time,
                        String.format(Locale.getDefault(), "%02d:%02d", min, seg)
                    )
                )
            }

            // Clears the rewarded flag and closes the dialog if it is showing. It also clears the
            // timer reference, so a later restore starts a new timer.
            override fun onFinish() {
                Timber.d("onFinish() [], need to show ads Again")
                billingVM.isRewardedAdWatchedInTime().value = false
                countDownDialog?.let {
                    if (it.isShowing)
                        it.dismiss()
                }
                countDownTimer = null
            }
        }.apply { start() }
    }

    /**
     * Only acts when a reward window is reported as running. It then derives the remaining time
     * from the stored start.
     */
    private fun restoreRewardedAdCounter() {
        Timber.d("restoreRewardedAd()")
        if ((isRewardedWatchRunning(this))) {
            if ((!isTimeAutomaticDateTime(this))) {
                Timber.w("Removing counter because the 'Automatic Date/Time' is disabled")
                setLastRewardedAdWatchedTime(this@MainActivity, 0)
            }
            // Example: a start stored 10 minutes ago leaves 1801000 - 600000 = 1201000 ms, which
            // shows as "20:01".
            val begin = getLastRewardedAdWatchedTime(this@MainActivity)
            // 30 minutes plus one second
            val end = begin + 1801000L
            startCountDownTimer(end - System.currentTimeMillis())
        }
    }

    /**
     * Stores the current time as the watch time, then reuses the restore path to start the
     * countdown from that start.
     */
    fun startHideADs() {
        Timber.d("startHideADs()")
        val now = System.currentTimeMillis()
        setLastRewardedAdWatchedTime(this@MainActivity, now)
        restoreRewardedAdCounter()
    }

    override fun onDestroy() {
        // Drops the WebSocket link when the activity is destroyed.
        webSocketVM.disconnect()
        // The ad-free countdown holds this activity; onCreate starts it again from the stored time.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * The log tag used by Timber calls in this class.
         */
        val TAG: String = MainActivity::class.java.simpleName
    }
}
