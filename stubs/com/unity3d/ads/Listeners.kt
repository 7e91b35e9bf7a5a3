// Stand-ins for the Unity Ads SDK's listener interfaces (Unity's ad service can't be reached here):
// only the callbacks the UnityAds stand-in makes.
package com.unity3d.ads

interface IUnityAdsInitializationListener {
    fun onInitializationComplete()
}

interface IUnityAdsLoadListener {
    fun onUnityAdsAdLoaded(placementId: String)
    fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String)
}

interface IUnityAdsShowListener {
    /**
     * The SDK's listener also has onUnityAdsShowStart and onUnityAdsShowClick.
     */
    fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String)
    fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState)
}
