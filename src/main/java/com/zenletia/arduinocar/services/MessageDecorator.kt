/*
 * Turns a parsed DataMessage into the text to show or send, choosing by its key. Any key not
 * listed yields an empty string.
 */
package com.zenletia.arduinocar.services

import java.util.Locale

object MessageDecorator {
    fun sanitizeValue(dataMessage: DataMessage): String {
        // Seek values are parsed as Float and truncated toward zero, so "12.7" gives "12" and
        // "-3.9" gives "-3". A non-numeric value throws NumberFormatException.
        return when (dataMessage.key) {
            "PREF_KEY_JOY_SEEK_1" -> dataMessage.value.toFloat().toInt().toString()
            "PREF_KEY_JOY_SEEK_2" -> dataMessage.value.toFloat().toInt().toString()
            else -> ""
        }
    }

    fun sanitizePref(dataMessage: DataMessage): String {
        return when (dataMessage.key) {
            "PREF_KEY_JOY_DIGITAL_LEFT",
            "PREF_KEY_JOY_DIGITAL_TOP_RIGHT",
            "PREF_KEY_SEEK_1_MAX",
            "PREF_KEY_SEEK_1_MIN",
            "PREF_KEY_SEEK_2_MAX",
            "PREF_KEY_SEEK_2_MIN",
            "PREF_KEY_JOY_X",
            "PREF_KEY_JOY_Y",
            "PREF_KEY_JOY_DISTANCE",
            "PREF_KEY_JOY_DIGITAL_BOTTOM",
            "PREF_KEY_JOY_DIGITAL_TOP_LEFT",
            "PREF_KEY_JOY_SEEK_1",
            "PREF_KEY_JOY_SEEK_2",
            "PREF_KEY_JOY_TEMPERATURE",
            "PREF_KEY_JOY_STOP",
            "PREF_KEY_JOY_DIGITAL_TOP",
            "PREF_KEY_JOY_DIGITAL_BOTTOM_LEFT",
            "PREF_KEY_JOY_DIGITAL_BOTTOM_RIGHT",
            "PREF_KEY_JOY_DIGITAL_RIGHT" -> dataMessage.pref

            "PREF_KEY_JOY_LIGHT_FRONT",
            "PREF_KEY_JOY_LIGHT_BACK" -> {
                // Light keys carry their on/off state in the case of the prefix. A value of
                // exactly 1 ("1" or "1.0") gives the uppercase prefix, and any other numeric value
                // gives lowercase; non-numeric input throws.
                if (dataMessage.value.toFloat() == 1f) {
                    dataMessage.pref.uppercase(Locale.ROOT)
                } else {
                    dataMessage.pref.lowercase(Locale.ROOT)
                }
            }

            else -> ""
        }
    }
}
