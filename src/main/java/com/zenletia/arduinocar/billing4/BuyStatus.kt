/*
 * Outcome of the latest purchase attempt; UNKNOWN means none reported.
 */
package com.zenletia.arduinocar.billing4

enum class BuyStatus {
    UNKNOWN,
    OK,
    FAILED
}
