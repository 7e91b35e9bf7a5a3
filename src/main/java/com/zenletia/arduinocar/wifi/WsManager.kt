/*
 * Runs a one-client TCP server that passes newline-terminated text between a connected device and
 * the app's broadcast messaging. The constructor registers a receiver for outgoing messages and
 * opens the server socket on an IO coroutine. start() then waits in accept for a client and runs a
 * connection-check job and a reader job side by side. The reader splits incoming bytes into lines
 * and rebroadcasts each parsed message, while the receiver writes outgoing broadcasts to the
 * client as lines. Every second the check job tests reachability; on a drop it accepts a new
 * client and restarts the reader, and stop() cancels both jobs and closes everything.
 */
package com.zenletia.arduinocar.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenletia.arduinocar.instrumentation.PreferenceHelper
import com.zenletia.arduinocar.instrumentation.vibrateButton
import com.zenletia.arduinocar.services.DataMessage
import com.zenletia.arduinocar.services.MessageDecorator
import com.zenletia.arduinocar.services.MessageManager
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.ServerSocket
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The port is read only when the server socket is opened, so a new value takes effect at the next
 * initWs after stop() has closed the socket.
 */
class WsManager(
    val context: Context,
    var port: Int? = null
) {
    val isConnecting: Boolean
        get() = _isConnecting
    val isConnected: Boolean
        get() = _isConnected

    val nameDeviceConnected: String?
        get() = _nameDeviceConnected

    /**
     * True only while connect() waits in accept; the finally block clears it even when accept
     * fails.
     */
    private var _isConnecting = false

    private var _isConnected = false

    private var _nameDeviceConnected: String? = null

    private var checkConnectionJob: Job? = null

    /**
     * Assigned asynchronously by initWs from init; start() and stop() read it, so they rely on
     * that assignment having already run.
     */
    private lateinit var ws: ServerSocket

    private var socket: Socket? = null

    private var inputStream: InputStream? = null

    private var outputStream: OutputStream? = null

    private var readerJob: Job? = null

    companion object {
        const val PORT: Int = PreferenceHelper.DEFAULT_WS_PORT
    }

    init {
        MessageManager.registerOutReceiver(context, WsMessageReceiver())
        CoroutineScope(Dispatchers.IO).launch {
            initWs()
        }
    }

    private suspend fun initWs() {
        withContext(Dispatchers.IO) {
            // With port null, the preference default PORT is bound.
            ws = ServerSocket(port ?: PORT)
            ws.reuseAddress = true
        }
    }

    suspend fun start() {
        Timber.d("start()")
        withContext(Dispatchers.IO) {
            if (ws.isClosed) {
                initWs()
            }
            connect()

            // Both jobs are created lazily and stored before being started, so their loop
            // conditions see a non-null job field. Being children of this withContext, they keep
            // start() suspended until both have ended.
            checkConnectionJob = launch(start = CoroutineStart.LAZY) {
                runCheckConnection()
            }

            readerJob = launch(start = CoroutineStart.LAZY) {
                runReader()
            }
            checkConnectionJob?.start()
            readerJob?.start()
        }
    }

    private suspend fun connect() {
        withContext(Dispatchers.IO) {
            Timber.d("connect()")
            if (ws.isClosed) {
                Timber.d("WS is closed")
            }
            _isConnecting = true
            try {
                // Blocks until a client connects. If it throws, for example because stop() closed
                // the server socket, the error is logged and _isConnected stays as it was.
                socket = ws.accept()
                _nameDeviceConnected = socket?.inetAddress?.hostName
                _isConnected = true

                Timber.d("connected device: ${socket?.inetAddress?.hostName}, ${socket?.inetAddress?.hostAddress}")
                inputStream = socket?.getInputStream()
                outputStream = socket?.getOutputStream()
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                _isConnecting = false
            }
        }
    }

    private suspend fun runCheckConnection() {
        withContext(Dispatchers.IO) {
            // The loop ends once stop() has cancelled and nulled the job field.
            while (checkConnectionJob != null && checkConnectionJob?.isCancelled != true) {
                if (_isConnected) {
                    // Pings with a 900 ms timeout. A null socket gives null, which counts as
                    // unreachable.
                    val isReachable = socket?.inetAddress?.isReachable(900)
                    if (isReachable != true) {
                        Timber.d("Disconnected, reconnecting..")
                        _isConnected = false
                        _nameDeviceConnected = null
                        // The reader has left its loop on the drop; it is awaited, then started
                        // again for the new client.
                        readerJob?.join()
                        connect()
                        readerJob = launch(start = CoroutineStart.LAZY) {
                            runReader()
                        }
                        readerJob?.start()
                    }
                }
                // delay is also a cancellation point, so cancel() ends the loop here.
                delay(1000)
            }
        }
    }

    private suspend fun runReader() {
        withContext(Dispatchers.IO) {
            var line = ""
            // Polls available() with no wait between passes, and leaves as soon as the connection
            // flag drops or no stream is set.
            while (readerJob != null && readerJob?.isCancelled != true) {
                if (!_isConnected) {
                    break
                }
                if (inputStream == null) {
                    Timber.e("InputStream is null")
                    break
                }
                try {
                    // Collect characters into lines; each non-empty line is dispatched
                    while (inputStream!!.available() > 0) {
                        val char = inputStream!!.read().toChar()
                        // Example: the bytes "F1\n\nB2" dispatch "F1", skip the empty line, and
                        // keep "B2" buffered until its newline arrives.
                        if (char == '\n') {
                            if (line.isNotEmpty()) {
                                onRead(line)
                            }
                            line = ""
                        } else {
                            line += char
                        }
                    }
                } catch (e: IOException) {
                    Timber.e(e)
                }
            }
        }
    }

    private fun onRead(string: String) {
        Timber.d("onRead() [string=$string]")

        // Lines that fromRawData cannot turn into a message are dropped.
        DataMessage.fromRawData(context, string)?.let { message ->
            MessageManager.sendInBroadcast(context, message)
        }
    }

    /**
     * Runs on its own scope, not tied to start(), and returns the Job so callers can await the
     * send.
     */
    fun write(string: String): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            Timber.d("write() [string=$string]")
            // "X" becomes "X\n" and "X\n" stays as it is, so each message ends with exactly one
            // terminator.
            val data = if (string.endsWith("\n")) string else "$string\n"

            if (!_isConnected) {
                Timber.w("Web socket is disconnected")
                return@launch
            }
            if (outputStream == null) {
                Timber.e("OutputStream is null")
                return@launch
            }
            try {
                outputStream!!.write(data.toByteArray())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    suspend fun stop() {
        withContext(Dispatchers.IO) {
            Timber.d("stop()")
            // Nulling the fields as well as cancelling them makes both loop conditions false.
            checkConnectionJob?.cancel()
            checkConnectionJob = null

            readerJob?.cancel()
            readerJob = null

            try {
                inputStream?.close()
                outputStream?.close()

                socket?.close()
                ws.close()
            } catch (e: Exception) {
                Timber.e(e)
            }

            // Reset after closing, so later write() calls return early.
            _isConnected = false
            _nameDeviceConnected = null

            socket = null

            inputStream = null
            outputStream = null

            System.gc()
        }

    }

    inner class WsMessageReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {

            if (intent == null || context == null) {
                return
            }

            val message = DataMessage.fromIntent(intent)
            if (message != null) {
                Timber.d(message.toString())
                // Every message except the joystick-stop key makes the device vibrate.
                if (message.key != "PREF_KEY_JOY_STOP") {

                    vibrateButton(context)

                }
                // The line sent is the sanitized key directly followed by the sanitized value.
                write(MessageDecorator.sanitizePref(message) + MessageDecorator.sanitizeValue(message))
            }
        }
    }
}
