/*
 * Turns a Google Play Billing response code into the name of the matching
 * BillingClient.BillingResponseCode constant, giving readable text in place of the bare integer.
 */
package com.zenletia.arduinocar.instrumentation

import com.android.billingclient.api.BillingClient

fun Int.asBillingResultName(): String {
   return when(this) {
       BillingClient.BillingResponseCode.OK -> "OK"
       BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
       BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
       BillingClient.BillingResponseCode.ERROR -> "ERROR"
       BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
       BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
       BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
       BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
       BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "SERVICE_TIMEOUT"
       BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
       BillingClient.BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
       BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
       else -> "UNKNOWN"
   }
}
