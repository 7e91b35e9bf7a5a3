// Stand-in for the Unity Ads SDK's banner view (Unity's ad service can't be reached here): an empty
// view of the banner's size that the app puts in its ad container; load() finds no fill.
package com.unity3d.services.banners

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout

class BannerView(activity: Activity, val placementId: String, size: UnityBannerSize) : FrameLayout(activity) {
    init {
        val density = activity.resources.displayMetrics.density
        layoutParams = LayoutParams((size.width * density).toInt(), (size.height * density).toInt())
    }

    /**
     * The real SDK fetches an ad here; this only logs.
     */
    fun load() {
        Log.d("BannerView", "load($placementId): no ad can be fetched here")
    }
}

class UnityBannerSize(val width: Int, val height: Int)
