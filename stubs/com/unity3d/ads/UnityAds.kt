// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads): Unity's ad service can't be reached
// here. Only what the app's ad functions (Ads.kt) call. Initialisation completes; a load finds no
// fill unless a test's own call gave that placement an ad; a show reports the completion state a
// test set (SKIPPED when none was set).
package com.unity3d.ads

import android.app.Activity
import android.content.Context
import android.util.Log

object UnityAds {
    private const val TAG = "UnityAds"

    enum class UnityAdsLoadError { NO_FILL }

    enum class UnityAdsShowError { NOT_READY }

    enum class UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    var isInitialized = false
        private set

    private val filled = mutableListOf<String>()
    private val loaded = mutableListOf<String>()
    private var nextCompletionState = UnityAdsShowCompletionState.SKIPPED

    @JvmStatic
    fun initialize(context: Context, gameId: String, testMode: Boolean, listener: IUnityAdsInitializationListener) {
        Log.d(TAG, "initialize($gameId, testMode=$testMode)")
        isInitialized = true
        // Completes at once, inside this call; the real SDK reports completion later.
        listener.onInitializationComplete()
    }

    @JvmStatic
    fun load(placementId: String, listener: IUnityAdsLoadListener) {
        if (filled.remove(placementId)) {
            loaded.add(placementId)
            listener.onUnityAdsAdLoaded(placementId)
        } else {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No ad can be fetched here")
        }
    }

    @JvmStatic
    fun show(activity: Activity, placementId: String, listener: IUnityAdsShowListener) {
        if (loaded.remove(placementId)) {
            val state = nextCompletionState
            nextCompletionState = UnityAdsShowCompletionState.SKIPPED
            // The real SDK calls onUnityAdsShowStart first; this stub never does.
            listener.onUnityAdsShowComplete(placementId, state)
        } else {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "No ad loaded for $placementId")
        }
    }

    /** For tests only: the next load of this placement gets an ad. */
    @JvmStatic
    fun fillNextLoadForTest(placementId: String) {
        filled.add(placementId)
    }

    /** For tests only: the next show ends in this state. */
    @JvmStatic
    fun setNextShowCompletionStateForTest(state: UnityAdsShowCompletionState) {
        nextCompletionState = state
    }
}
