// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms:play-services-ads, not
// served here): MainActivity only declares a field of this type.
package com.google.android.gms.ads.interstitial

/**
 * No members here, unlike the library's class, which loads and shows ads.
 */
class InterstitialAd
