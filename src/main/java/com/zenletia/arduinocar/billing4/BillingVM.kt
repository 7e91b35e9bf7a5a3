/*
 * Tracks whether the app is in its pro version and the state of a purchase, and drives Google Play
 * Billing through PurchaseProVersion. Construction builds a BillingClient and connects it, and the
 * first purchase query after setup sets isProVersion. buyProVersion opens a purchase flow whose
 * outcome reaches purchasesUpdatedListener, which sets buyStatus to OK or FAILED. The UI then
 * calls finishBuyProVersion. Billing callbacks write the flows through viewModelScope on the main
 * dispatcher.
 */
package com.zenletia.arduinocar.billing4

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.zenletia.arduinocar.instrumentation.PreferenceHelper
import com.zenletia.arduinocar.instrumentation.asBillingResultName
import com.zenletia.arduinocar.instrumentation.combineState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class BillingVM(
    private val application: Application,
    val activity: Activity
) : ViewModel() {
    /**
     * Starts from the stored preference, so pro features appear before billing answers; a later
     * query can override it either way.
     */
    private val _isProVersion = MutableStateFlow(PreferenceHelper.isPro(application))
    @Suppress("MemberVisibilityCanBePrivate")
    val isProVersion get() : StateFlow<Boolean> = _isProVersion

    private val _buyStatus = MutableStateFlow(BuyStatus.UNKNOWN)
    val buyStatus: StateFlow<BuyStatus>
        get() = _buyStatus

    /**
     * The function below returns this mutable flow itself, so code outside this class can change
     * it.
     */
    private val isRewardedAdWatchedInTime =
        MutableStateFlow(PreferenceHelper.isRewardedWatchRunning(application))

    @Suppress("unused")
    fun isRewardedAdWatchedInTime(): MutableStateFlow<Boolean> {
        return isRewardedAdWatchedInTime
    }

    @Suppress("MemberVisibilityCanBePrivate")
    val canShowAds get() = combineState(_isProVersion, isRewardedAdWatchedInTime, viewModelScope) { a, b -> !b && ((!a) || forceDisablePro) }

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        Timber.d("onPurchasesUpdated().billingResultCodeName=" + billingResult.responseCode.asBillingResultName() + "(" + billingResult.responseCode + "), debugMessage=" + billingResult.debugMessage)
        // ITEM_ALREADY_OWNED counts as success because the query below will find the product. Any
        // other code marks the buy FAILED without querying.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK
            && billingResult.responseCode != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            viewModelScope.launch(Dispatchers.Main) {
                _isProVersion.value = false
                _buyStatus.value =
                    BuyStatus.FAILED
            }
        } else {
            // Ownership comes from a fresh query, and the purchases list is only logged. The
            // preference is only ever set to true here.
            PurchaseProVersion(billingClient, activity).checkPurchase { result ->
                if (result) {
                    PreferenceHelper.setPro(application, true)
                }
                viewModelScope.launch(Dispatchers.Main) {
                    _isProVersion.value = result
                    _buyStatus.value =
                        if (result) BuyStatus.OK else BuyStatus.FAILED
                }
            }
        }
        if (purchases != null) {
            for (purchase in purchases) {
                Timber.d("Purchase SKUs:" + purchase.products)
                Timber.d("Purchase Quantity:" + purchase.quantity)
            }
        }
    }
    private var billingClient : BillingClient
    init {
        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener(purchasesUpdatedListener)
                .build()
        // The setup result code is not checked. This query updates only the flow and never writes
        // the stored preference.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // The BillingClient is ready. You can query purchases here.
                Timber.d("onBillingSetupFinished()")
                PurchaseProVersion(billingClient, activity).also {
                    it.checkPurchase { result ->
                        Timber.d("checkPurchase() $result")
                        viewModelScope.launch(Dispatchers.Main) {
                            _isProVersion.value = result
                        }
                    }
                }
            }
            override fun onBillingServiceDisconnected() {
                Timber.d("onBillingServiceDisconnected()")
                // Pro status drops in memory only; the stored preference stays unchanged.
                viewModelScope.launch(Dispatchers.Main) {
                    _isProVersion.value = false
                }

            }
        })
    }

    @Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate")
    var forceDisablePro = false
        private set

    @Suppress("unused")
    fun buyProVersion() {
        Timber.d("buyProVersion()")
        PurchaseProVersion(billingClient, activity).also {
            it.buyProVersion()
        }
    }

    /**
     * StateFlow replays its current value to new collectors, so resetting to UNKNOWN keeps an
     * already handled OK or FAILED from being acted on again.
     */
    fun finishBuyProVersion() {
        _buyStatus.value = BuyStatus.UNKNOWN
    }

    class Factory(private val application: Application, private val activity: Activity): ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BillingVM(application, activity) as T
        }
    }
}
