/*
 * Builds a DataMessage (key, stored prefix, value) either from a local broadcast Intent's extras
 * or from raw incoming text. fromRawData matches the text against the prefixes stored in
 * preferences for each key in MessageManager.incomingKeys. A key must therefore be registered
 * through registerInReceiver before its raw data can be recognised.
 */
package com.zenletia.arduinocar.services

import android.content.Context
import android.content.Intent
import com.zenletia.arduinocar.instrumentation.PreferenceHelper
import timber.log.Timber

data class DataMessage(
    val key: String,
    val pref: String,
    val value: String
) {
    companion object {
        /**
         * Returns null unless all three extras are present as strings, so a broadcast whose stored
         * prefix was null yields no message.
         */
        fun fromIntent(intent: Intent): DataMessage? {
            val key: String? = intent.extras?.getString(MessageManager.BROADCAST_ARG_KEY)
            val value: String? = intent.extras?.getString(MessageManager.BROADCAST_ARG_VALUE)
            val pref: String? = intent.extras?.getString(MessageManager.BROADCAST_ARG_PREF)
            if (key != null && value != null && pref != null) {
                return DataMessage(key, pref, value)
            }
            return null
        }

        fun fromRawData(context: Context, data: String): DataMessage? {
            Timber.d("parseIncoming() [data=$data]")
            var incomingMessage: DataMessage? = null
            // The last registered key whose stored prefix matches the data wins
            for (key in MessageManager.incomingKeys) {
                val pref: String = PreferenceHelper.getString(context, key) ?: ""
                if (data.startsWith(pref)) {
                    // Strips the prefix: with prefix "S" and data "S120", the value becomes "120".
                    val value: String = data.replaceFirst(pref, "")
                    incomingMessage = DataMessage(key, pref, value)
                }
            }
            return incomingMessage
        }
    }

}
