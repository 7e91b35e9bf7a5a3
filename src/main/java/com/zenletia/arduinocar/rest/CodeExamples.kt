package com.zenletia.arduinocar.rest

/**
 * The examples list as the server sends it (arduino_car_examples.json); field names are the JSON
 * names.
 */
data class CodeExamples(
    val examples: List<Example>,
    val web_page: String?
) {
    /**
     * file_url and web_url may be absent; title and description are expected in every entry.
     */
    data class Example(
        val title: String,
        val description: String,
        val file_url: String?,
        val web_url: String?
    )
}
