// Stand-ins for Google Play Billing's Purchase, ProductDetails and QueryProductDetailsResult (Google
// Play's billing service can't be reached here): the members PurchaseProVersion and BillingVM read.
package com.android.billingclient.api

class Purchase internal constructor(
    val products: List<String>,
    internal val productType: String,
    val purchaseToken: String
) {
    /**
     * Fixed here; Play Billing reads both from the purchase.
     */
    val quantity = 1
    val purchaseState = PurchaseState.PURCHASED
    var isAcknowledged = false
        internal set

    object PurchaseState {
        const val PURCHASED = 1
    }
}

class ProductDetails internal constructor(
    val productId: String,
    val productType: String,
    val title: String,
    val description: String
) {
    override fun toString() = "ProductDetails(productId=$productId, productType=$productType)"
}

class QueryProductDetailsResult internal constructor(val productDetailsList: List<ProductDetails>)
