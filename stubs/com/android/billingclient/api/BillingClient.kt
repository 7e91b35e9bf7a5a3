// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing): Google Play's
// billing service can't be reached here. Only what BillingVM, PurchaseProVersion and
// instrumentation/Utils.kt call. It answers unpaid: a billing flow is cancelled unless a test's own
// call approved the next one. Purchases are kept per application, so they last as long as the app's
// process, across the clients that BillingVM builds.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import java.util.UUID
import java.util.WeakHashMap

class BillingClient private constructor(
    context: Context,
    private val listener: PurchasesUpdatedListener
) {
    private val account = accountOf(context)

    object BillingResponseCode {
        const val SERVICE_TIMEOUT = -3
        const val FEATURE_NOT_SUPPORTED = -2
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        /**
         * The params are ignored and build() does not need this call, unlike Play Billing, whose
         * builder throws without it.
         */
        fun enablePendingPurchases(params: PendingPurchasesParams): Builder = this

        fun setListener(listener: PurchasesUpdatedListener): Builder {
            this.listener = listener
            return this
        }

        fun build(): BillingClient = BillingClient(context, listener!!)
    }

    fun startConnection(listener: BillingClientStateListener) {
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    /**
     * Calls the listener before returning, unlike Play Billing, whose listeners run later.
     */
    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        val list = account.purchases.filter { it.productType == params.productType }
        listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), list)
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        // Nothing describes the products here but their id, so the id is also the title.
        val details = params.productList.map { ProductDetails(it.productId, it.productType, it.productId, "") }
        listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), QueryProductDetailsResult(details))
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val product = params.productDetailsParamsList.first().productDetails
        if (account.approveNext) {
            account.approveNext = false
            val purchase = Purchase(listOf(product.productId), product.productType, UUID.randomUUID().toString())
            account.purchases.add(purchase)
            listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase))
        } else {
            listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "No purchase can be made here"), null)
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val purchase = account.purchases.find { it.purchaseToken == params.purchaseToken }
        if (purchase == null) {
            listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.ITEM_NOT_OWNED))
        } else {
            purchase.isAcknowledged = true
            listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.OK))
        }
    }

    private class Account {
        val purchases = mutableListOf<Purchase>()
        var approveNext = false
    }

    companion object {
        private val accounts = WeakHashMap<Context, Account>()

        private fun accountOf(context: Context): Account =
            accounts.getOrPut(context.applicationContext) { Account() }

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)

        /** For tests only: the next billing flow of this app is paid instead of cancelled. */
        @JvmStatic
        fun approveNextPurchaseForTest(context: Context) {
            accountOf(context).approveNext = true
        }
    }
}
