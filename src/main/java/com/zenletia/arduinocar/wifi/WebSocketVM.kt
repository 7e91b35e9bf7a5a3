package com.zenletia.arduinocar.wifi

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zenletia.arduinocar.instrumentation.PreferenceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class WebSocketVM(
    application: Application
) : AndroidViewModel(application) {
    /**
     * Makes repeated start calls no-ops until disconnect clears it.
     */
    private var alreadyStart = false
    /**
     * Built in init, so a start right after creation (Wi-Fi mode at launch) finds it.
     */
    var wsManager: WsManager? = null

    private val _isConnected = MutableStateFlow(false)
    private val _deviceConnected = MutableStateFlow<String?>(null)
    private val _waitingForConnection = MutableStateFlow(false)

    val isConnected: StateFlow<Boolean> = _isConnected
    val deviceConnected: StateFlow<String?> = _deviceConnected
    val waitingForConnection: StateFlow<Boolean> = _waitingForConnection

    init {
        wsManager = WsManager(
            application,
            PreferenceHelper.getPort(application)
        )

        // Continuously mirror the manager's connection state into the flows
        viewModelScope.launch(Dispatchers.Default) {
            while (true) {
                _deviceConnected.value = wsManager?.nameDeviceConnected
                // Comparing with true turns a missing manager into false instead of null.
                _isConnected.value = wsManager?.isConnected == true
                // Suspends between reads, so the loop neither holds a Default thread nor outlives
                // the view model's scope.
                delay(100)
            }
        }
    }

    fun start() {
        if (alreadyStart) return
        alreadyStart = true
        _waitingForConnection.value = true
        viewModelScope.launch {
            // Stops any running server first so the port read from preferences applies when it
            // starts again.
            wsManager?.stop()
            wsManager?.port = PreferenceHelper.getPort(getApplication())
            wsManager?.start()
        }
    }

    fun disconnect() {
        alreadyStart = false
        _waitingForConnection.value = false
        viewModelScope.launch {
            wsManager?.stop()
        }
    }

    override fun onCleared() {
        // viewModelScope is already cancelled here, so the stop runs in a scope of its own.
        CoroutineScope(Dispatchers.IO).launch {
            wsManager?.stop()
        }
    }
}
