package com.zenletia.arduinocar.instrumentation

import java.net.Inet4Address
import java.net.NetworkInterface

object NetworkUtils {

    /**
     * This device's first non-loopback IPv4 address, or null when it has none.
     */
    fun getLocalIpAddress(): String? {
        // The first match in system order wins when there are several IPv4 addresses.
        for (networkInterface in NetworkInterface.getNetworkInterfaces()) {
            for (address in networkInterface.inetAddresses) {
                // IPv6 addresses are skipped, even when they are the only ones.
                if (!address.isLoopbackAddress && address is Inet4Address) {
                    return address.hostAddress
                }
            }
        }
        return null
    }
}
