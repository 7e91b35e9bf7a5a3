/*
 * Shows Unity ads: a bottom banner, an interstitial and a rewarded ad. All state lives on
 * MainActivity fields: showBannerAfterInitAds, bottomBanner, interstitialAdLoaded and
 * rewardedAdLoaded. setAdConfiguration starts the SDK, and on completion it preloads both
 * full-screen placements and replays a banner request that came in too early. Every show clears
 * its loaded flag and reloads once the show ends or fails, so one ad is kept ready for the next
 * call. handleAd adds or removes the banner according to billingVM.canShowAds.
 */
package com.zenletia.arduinocar

import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import com.zenletia.arduinocar.instrumentation.PreferenceHelper
import timber.log.Timber

fun setAdConfiguration(activity: MainActivity) {
    UnityAds.initialize(activity.applicationContext, BuildConfig.UNITY_GAME_ID, activity.testMode,
        object : IUnityAdsInitializationListener {
            override fun onInitializationComplete() {
                Timber.d("onInitializationComplete()")
                loadInterstitial(activity)
                loadRewarded(activity)
                // handleAd sets this flag when it is called before initialization. Clearing it
                // before the replay means a later completion callback does not run handleAd a
                // second time.
                if (activity.showBannerAfterInitAds) {
                    activity.showBannerAfterInitAds = false
                    handleAd(activity)
                }
            }
        })
}

fun handleAd(activity: MainActivity) {
    // A banner cannot be created yet, so the request is parked in the flag and replayed by
    // onInitializationComplete.
    if (!UnityAds.isInitialized) {
        activity.showBannerAfterInitAds = true
        return
    }
    if (activity.billingVM.canShowAds.value) {
        // The null check keeps repeated calls from stacking banners, so the container holds at
        // most one at a time.
        if (activity.bottomBanner == null) {
            activity.bottomBanner = BannerView(activity, BuildConfig.UNITY_BANNER_ID, UnityBannerSize(320, 50)).also {
                activity.bind.adViewContainer.addView(it)
                it.load()
            }
        }
    } else {
        // The banner is detached and forgotten, so a later call made while ads are allowed builds
        // a fresh one.
        activity.bottomBanner?.let { activity.bind.adViewContainer.removeView(it) }
        activity.bottomBanner = null
    }
}

fun attemptToShowInterstitial(activity: MainActivity) {
    // Three gates must all pass: an ad has loaded, ads are allowed, and the stored preference
    // permits an interstitial.
    if (!activity.interstitialAdLoaded || !activity.billingVM.canShowAds.value) return
    if (!PreferenceHelper.isShowInterstitialAd(activity)) return
    // Cleared before showing, so a second call made while the ad is up returns at the first check.
    // It becomes true again only after a successful reload.
    activity.interstitialAdLoaded = false
    UnityAds.show(activity, BuildConfig.UNITY_INTERSITIAL_ID, object : IUnityAdsShowListener {
        override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) {
            Timber.w("onUnityAdsShowFailure($placementId) $error $message")
            loadInterstitial(activity)
        }

        override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
            Timber.d("onUnityAdsShowComplete($placementId) $state")
            loadInterstitial(activity)
        }
    })
}

fun attemptToShowRewarded(activity: MainActivity) {
    // This path reads no loaded flag. It clears rewardedAdLoaded and shows the ad at once.
    activity.rewardedAdLoaded = false
    UnityAds.show(activity, BuildConfig.UNITY_REWARDED_ID, object : IUnityAdsShowListener {
        override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) {
            Timber.w("onUnityAdsShowFailure($placementId) $error $message")
            loadRewarded(activity)
        }

        override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
            Timber.d("onUnityAdsShowComplete($placementId) $state")
            // startHideADs runs only for an ad watched to the end. A skipped ad reloads without
            // it.
            if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                activity.startHideADs()
            }
            loadRewarded(activity)
        }
    })
}

/**
 * Only flips the flag that attemptToShowInterstitial reads. A failed load is logged and leaves the
 * flag false, with no retry here.
 */
private fun loadInterstitial(activity: MainActivity) {
    UnityAds.load(BuildConfig.UNITY_INTERSITIAL_ID, object : IUnityAdsLoadListener {
        override fun onUnityAdsAdLoaded(placementId: String) {
            activity.interstitialAdLoaded = true
        }

        override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
            Timber.w("onUnityAdsFailedToLoad($placementId) $error $message")
            activity.interstitialAdLoaded = false
        }
    })
}

private fun loadRewarded(activity: MainActivity) {
    UnityAds.load(BuildConfig.UNITY_REWARDED_ID, object : IUnityAdsLoadListener {
        override fun onUnityAdsAdLoaded(placementId: String) {
            activity.rewardedAdLoaded = true
        }

        override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
            Timber.w("onUnityAdsFailedToLoad($placementId) $error $message")
            activity.rewardedAdLoaded = false
        }
    })
}
