/*
 * Routes car messages through in-process LocalBroadcastManager broadcasts in two directions.
 * Outgoing messages share one package-scoped action. Each incoming key gets its own action, so a
 * receiver registered for a key hears only that key. registerInReceiver also records the key in
 * incomingKeys, the set that DataMessage.fromRawData scans to recognise raw input.
 */
package com.zenletia.arduinocar.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zenletia.arduinocar.instrumentation.PreferenceHelper

object MessageManager {
    private const val BROADCAST_ACTION = "BROADCAST_CAR_ACTION"
    const val BROADCAST_ARG_KEY = "KEY"
    const val BROADCAST_ARG_VALUE = "VALUE"
    const val BROADCAST_ARG_PREF = "PREF"
    /**
     * Keys are only ever added; unregisterReceiver leaves this set unchanged. Because it is a Set,
     * a key registered twice appears once.
     */
    val incomingKeys: MutableSet<String> = mutableSetOf()

    fun registerOutReceiver(context: Context, broadcastReceiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(
            broadcastReceiver,
            IntentFilter(makeBroadcastOutAction(context))
        )
    }


    private const val BROADCAST_IN_ACTION = "BROADCAST_IN_ACTION"

    fun registerInReceiver(context: Context, key: String, broadcastReceiver: BroadcastReceiver) {
        incomingKeys.add(key)
        LocalBroadcastManager.getInstance(context).registerReceiver(
            broadcastReceiver,
            IntentFilter(makeBroadcastInAction(context, key))
        )
    }

    fun unregisterReceiver(context: Context, broadcastReceiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context)
            .unregisterReceiver(broadcastReceiver)
    }


    fun sendOutBroadcast(context: Context, key: String, value: Float) {
        val broadcastManager = LocalBroadcastManager.getInstance(context)
        val broadcast = Intent(makeBroadcastOutAction(context))
        broadcast.putExtra(BROADCAST_ARG_KEY, key)
        // The Float travels as text, e.g. 1f becomes "1.0". The key's stored prefix is attached so
        // receivers can rebuild a DataMessage via fromIntent.
        broadcast.putExtra(BROADCAST_ARG_VALUE, value.toString())
        broadcast.putExtra(BROADCAST_ARG_PREF, PreferenceHelper.getString(context, key))
        broadcastManager.sendBroadcast(broadcast)
    }

    private fun makeBroadcastOutAction(context: Context) = context.packageName + "." + BROADCAST_ACTION

    /**
     * Gives "<package>.BROADCAST_IN_ACTION.<key>", matching the filter built in
     * registerInReceiver.
     */
    private fun makeBroadcastInAction(context: Context, key: String) =
        context.packageName + "." + BROADCAST_IN_ACTION + "." + key

    fun sendInBroadcast(context: Context, incomingMessage: DataMessage) {
        val broadcastManager = LocalBroadcastManager.getInstance(context)
        val broadcast = Intent(makeBroadcastInAction(context, incomingMessage.key))
        broadcast.putExtra(BROADCAST_ARG_KEY, incomingMessage.key)
        broadcast.putExtra(BROADCAST_ARG_VALUE, incomingMessage.value)
        // The prefix is read again from preferences rather than taken from incomingMessage.pref. A
        // null result makes fromIntent return null on the receiving side.
        broadcast.putExtra(BROADCAST_ARG_PREF, PreferenceHelper.getString(context, incomingMessage.key))
        broadcastManager.sendBroadcast(broadcast)
    }
}
