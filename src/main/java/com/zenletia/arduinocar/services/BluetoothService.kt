/*
 * A bound service that owns one RFCOMM socket to the car. connect opens the socket on a new
 * thread, which then stays on as the reader: it splits incoming bytes into newline-ended lines,
 * parses each one into a DataMessage, and broadcasts it through MessageManager. Outgoing messages
 * arrive as broadcasts and are written as lines. socket, device and readerThread are shared
 * between that thread and the main thread. The synchronized closeLink is the only place that
 * clears them, so a dropped link and a disconnect report a device at most once. Results reach the
 * listener on the main thread, and only after onServiceConnected has set it.
 */
package com.zenletia.arduinocar.services

import android.annotation.SuppressLint
import android.app.Service
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.zenletia.arduinocar.bluetooth.BluetoothImpl
import java.io.IOException
import java.util.UUID
import timber.log.Timber

/**
 * The Bluetooth link to the car: an RFCOMM serial socket, lines of text both ways.
 */
class BluetoothService : Service() {

    private val binder = BluetoothBinder()

    /**
     * Connecting and reading run off the main thread, so every listener callback is posted through
     * this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val messageReceiver = BluetoothMessageReceiver()

    /**
     * Until onServiceConnected sets it, the ?. calls drop every callback.
     */
    private var listener: BluetoothImpl? = null

    /**
     * Written by the reader thread and read on the main thread by write and disconnect.
     */
    @Volatile
    private var socket: BluetoothSocket? = null

    @Volatile
    private var device: BluetoothDevice? = null

    @Volatile
    private var readerThread: Thread? = null

    companion object {
        // Serial port profile
        val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }

    inner class BluetoothBinder : Binder() {
        val service: BluetoothService
            get() = this@BluetoothService
    }

    override fun onCreate() {
        super.onCreate()
        // Outgoing messages are received from creation until onDestroy unregisters the receiver.
        MessageManager.registerOutReceiver(this, messageReceiver)
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        MessageManager.unregisterReceiver(this, messageReceiver)
        // Disconnecting here still posts onDisconnectBluetooth if a link was open.
        disconnect()
        super.onDestroy()
    }

    fun onServiceConnected(listener: BluetoothImpl) {
        this.listener = listener
    }

    @SuppressLint("MissingPermission")
    fun connect(device: BluetoothDevice) {
        Timber.d("connect() [device=${device.address}]")
        // The thread blocks on connect() and then reads until the link ends.
        readerThread = Thread {
            val newSocket: BluetoothSocket
            try {
                newSocket = device.createRfcommSocketToServiceRecord(SPP_UUID)
                newSocket.connect()
            } catch (e: IOException) {
                Timber.e(e)
                mainHandler.post { listener?.onConnectBluetoothFailed(device, e) }
                return@Thread
            }
            // device is stored before socket, so code that finds the new socket also finds its
            // device.
            this.device = device
            socket = newSocket
            mainHandler.post { listener?.onConnectBluetooth(device) }
            runReader(newSocket)
        }.apply { start() }
    }

    private fun runReader(readSocket: BluetoothSocket) {
        var line = ""
        try {
            val inputStream = readSocket.inputStream
            while (true) {
                // read() blocks for one byte. -1 means the stream ended, and an IOException means
                // the socket failed or was closed.
                val byte = inputStream.read()
                if (byte == -1) {
                    break
                }
                // Each byte becomes one char, so the text is read one single-byte character at a
                // time.
                val char = byte.toChar()
                if (char == '\n') {
                    // Empty lines are skipped. For example, "a\n\nb\n" yields onRead("a") and
                    // onRead("b"). A last line with no '\n' before the stream ends is dropped.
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
        // Still the current link: it dropped rather than being closed by disconnect()
        closeLink(readSocket)?.let { closed ->
            Timber.d("Link dropped")
            mainHandler.post { listener?.onDisconnectBluetooth(closed) }
        }
    }

    private fun onRead(string: String) {
        Timber.d("onRead() [string=$string]")

        // fromRawData returns null for a line it cannot turn into a message, and such lines are
        // discarded.
        DataMessage.fromRawData(this, string)?.let { message ->
            MessageManager.sendInBroadcast(this, message)
        }
    }

    private fun write(string: String) {
        Timber.d("write() [string=$string]")
        // The socket is read once into a local, so a concurrent closeLink cannot null it between
        // the check and the write.
        val current = socket
        if (current == null) {
            Timber.w("Bluetooth is disconnected")
            return
        }
        try {
            // The '\n' ends each message, matching the line framing the reader uses on the other
            // direction.
            current.outputStream.write("$string\n".toByteArray())
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

    fun disconnect() {
        Timber.d("disconnect()")
        // closeLink returns null when no link is open, so a repeated disconnect posts nothing.
        closeLink(socket)?.let { closed ->
            mainHandler.post { listener?.onDisconnectBluetooth(closed) }
        }
    }

    /**
     * Closes [linkSocket] if it is still the current link and returns its device, else null.
     */
    @Synchronized
    private fun closeLink(linkSocket: BluetoothSocket?): BluetoothDevice? {
        // The identity check lets only the first caller close a given socket. A reader exiting
        // after disconnect, or an older socket, gets null back.
        if (linkSocket == null || linkSocket !== socket) {
            return null
        }
        val closed = device
        // The fields are cleared before closing, so write stops using this socket right away.
        socket = null
        device = null
        try {
            // Closing ends the reader's blocked read. When the reader then calls closeLink with a
            // socket that is no longer current, it gets null and reports nothing.
            linkSocket.inputStream.close()
            linkSocket.outputStream.close()
            linkSocket.close()
        } catch (e: IOException) {
            Timber.e(e)
        }
        readerThread?.interrupt()
        return closed
    }

    inner class BluetoothMessageReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {

            // Either value being null is ignored without writing anything.
            if (intent == null || context == null) {
                return
            }

            // fromIntent returns null for intents without a message. Otherwise the wire line is
            // the sanitized prefix followed by the sanitized value, and write appends the newline.
            val message = DataMessage.fromIntent(intent)
            if (message != null) {
                Timber.d(message.toString())
                // The press already vibrates through WsManager's receiver, which hears every key.
                write(MessageDecorator.sanitizePref(message) + MessageDecorator.sanitizeValue(message))
            }
        }
    }
}
