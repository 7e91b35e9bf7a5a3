// Stand-ins for Google Mobile Ads' AdRequest and AdView (com.google.android.gms:play-services-ads,
// not served here): MainActivity only declares fields of these types.
package com.google.android.gms.ads

class AdRequest

/**
 * A plain class here, not a View as in Google Mobile Ads.
 */
class AdView
