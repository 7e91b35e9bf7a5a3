/*
 * Wraps the Play Billing calls for the single one-time pro product on a BillingClient that the
 * caller owns. checkPurchase queries owned in-app purchases, acknowledges a completed pro purchase
 * and reports ownership through a callback. buyProVersion looks up the product and opens the Play
 * purchase screen. The result of that purchase goes to the client's PurchasesUpdatedListener, not
 * back to this class. Instances hold no state beyond the client and activity.
 */
package com.zenletia.arduinocar.billing4

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.zenletia.arduinocar.instrumentation.asBillingResultName
import timber.log.Timber

/**
 * Both the ownership check and the purchase flow compare product ids against this value.
 */
private const val ITEM_SKU = "com.zenletia.bluetoothcar.buy_pro"

class PurchaseProVersion(
    private var billingClient: BillingClient,
    private var activity: Activity
) {

    /**
     * Reports true for the first PURCHASED purchase that lists ITEM_SKU. It reports false on a
     * non-OK result, an empty list, or purchases that are only pending; for example, one PENDING
     * pro purchase gives false.
     */
    fun checkPurchase(callback: (result: Boolean) -> Unit) {
        Timber.d("checkPurchase()")
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult: BillingResult, list: List<Purchase> ->
            Timber.d("queryPurchasesAsync(), billingResult=" + billingResult.responseCode.asBillingResultName() + "(" + billingResult.responseCode + ")")
            if (billingResult.responseCode ==
                BillingClient.BillingResponseCode.OK
            ) {
                 for (purchase in list) {
                     if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                         continue
                     }
                     val purchaseSKUs = purchase.products
                    for (sku in purchaseSKUs) {
                        Timber.d(" SKU: $sku")
                        if (sku == ITEM_SKU) {
                            acknowledge(purchase)
                            callback(true)
                            // Leaving here skips the final false, so the callback fires once per
                            // query.
                            return@queryPurchasesAsync
                        }
                    }
                }
            }
            callback(false)
        }
    }

    /**
     * Play Billing refunds unacknowledged one-time purchases. This call is fire-and-forget and its
     * result is only logged. Purchases that are already acknowledged are skipped, so repeated
     * checks send nothing.
     */
    private fun acknowledge(purchase: Purchase) {
        if (purchase.isAcknowledged) return
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.acknowledgePurchase(params) { result: BillingResult ->
            Timber.d("acknowledgePurchase(), billingResult=" + result.responseCode.asBillingResultName() + "(" + result.responseCode + ")")
        }
    }

    fun buyProVersion()
    {
        Timber.d("buyProVersion()")
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(ITEM_SKU)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                )
            .build()
        // The response code is only logged. If no product with ITEM_SKU comes back, no flow
        // launches and nothing reports back, so the caller's status stays unchanged.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult: BillingResult, productDetailsList: QueryProductDetailsResult ->
            Timber.d("querySkuDetailsAsync(): billingResult=" + billingResult.responseCode.asBillingResultName() + "(" + billingResult.responseCode + ")")

            // Process the result.
            for (skuDetails in productDetailsList.productDetailsList) {
                Timber.d("sku $skuDetails")
                Timber.d("title,desc ${skuDetails.title}, ${skuDetails.description}")
                if (skuDetails.productId == ITEM_SKU) {
                    val flowParams =
                        BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(
                            listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(skuDetails)
                                    .build()
                            )
                        )
                            .build()

                    // Launch the billing flow
                    billingClient.launchBillingFlow(activity, flowParams)
                }
            }

        }
    }

}
