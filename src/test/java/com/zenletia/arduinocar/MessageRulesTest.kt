package com.zenletia.arduinocar

import com.zenletia.arduinocar.instrumentation.PreferenceHelper
import com.zenletia.arduinocar.services.DataMessage
import com.zenletia.arduinocar.services.MessageDecorator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** How lines from the car are read and how control events become code lines for the car. */
@RunWith(RobolectricTestRunner::class)
class MessageRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each test starts the screen first; a code that is not stored fails here at !!.
     */
    private fun code(key: String) = PreferenceHelper.getString(app, key)!!

    // As MessageManager.sendOutBroadcast hands it to the links: key, stored code, float value.
    private fun line(key: String, value: Float): String {
        val message = DataMessage(key, code(key), value.toString())
        // Code part then value part, the way the line is put together for the links.
        return MessageDecorator.sanitizePref(message) + MessageDecorator.sanitizeValue(message)
    }

    @Test
    fun incomingLinesGoToTheSensorWhoseCodeStartsThem() {
        // fromRawData takes the context and matches the start of the line against the stored
        // codes.
        startMain()
        val temperature = code("PREF_KEY_JOY_TEMPERATURE")
        val distance = code("PREF_KEY_JOY_DISTANCE")
        assertEquals(DataMessage("PREF_KEY_JOY_TEMPERATURE", temperature, "23"),
            DataMessage.fromRawData(app, temperature + "23"))
        assertEquals(DataMessage("PREF_KEY_JOY_DISTANCE", distance, "150"),
            DataMessage.fromRawData(app, distance + "150"))
        // A line that starts with no known code yields null.
        assertNull(DataMessage.fromRawData(app, "?1"))
    }

    @Test
    fun outgoingLinesCarryCodesLightCaseAndSliderValues() {
        startMain()
        // Pad, buttons and STOP: the code alone, whatever the value.
        for (key in listOf("PREF_KEY_JOY_DIGITAL_TOP", "PREF_KEY_JOY_DIGITAL_BOTTOM_LEFT", "PREF_KEY_JOY_X", "PREF_KEY_JOY_STOP")) {
            assertEquals(code(key), line(key, 1f))
            assertEquals(code(key), line(key, 0f))
        }
        // Lights: upper case on, lower case off.
        val front = code("PREF_KEY_JOY_LIGHT_FRONT")
        assertEquals(front.uppercase(), line("PREF_KEY_JOY_LIGHT_FRONT", 1f))
        assertEquals(front.lowercase(), line("PREF_KEY_JOY_LIGHT_FRONT", 0f))
        // Sliders: code and whole value.
        assertEquals(code("PREF_KEY_JOY_SEEK_1") + "127", line("PREF_KEY_JOY_SEEK_1", 127.8f))
        assertEquals(code("PREF_KEY_JOY_SEEK_2") + "0", line("PREF_KEY_JOY_SEEK_2", 0f))
        // A key the car does not know sends nothing.
        val unknown = DataMessage("PREF_KEY_UNKNOWN", "Q", "1.0")
        assertEquals("", MessageDecorator.sanitizePref(unknown) + MessageDecorator.sanitizeValue(unknown))
    }
}
