/*
 * Covers the Pro purchase and the ad rules on the main screen, where a banner and the rewarded
 * button show until the user is Pro or has earned an ad-free window. Purchases go through
 * BillingClient and succeed only after approveNextPurchaseForTest. A rewarded ad needs automatic
 * time on, an ad loaded and a completed showing, and the test prepares the last two before a
 * restart. The ad-free window survives a restart, while each dialog's countdown ends with its
 * screen. Switching automatic time off ends the window at the next resume.
 */
package com.zenletia.arduinocar

import android.app.AlertDialog
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.android.billingclient.api.BillingClient
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import com.zenletia.arduinocar.billing4.BuyStatus
import com.zenletia.arduinocar.instrumentation.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProAndAdsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs everything posted to the main looper, such as billing callbacks and dialog updates.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Writes the global AUTO_TIME setting, 1 for on and 0 for off, which the rewarded flow checks
     * before offering an ad.
     */
    private fun setAutomaticTime(on: Boolean) =
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, if (on) 1 else 0)

    private fun latestDialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()

    /**
     * Used to tell which of the rewarded flow's dialogs is showing.
     */
    private fun latestTitle() = shadowOf(latestDialog()).title.toString()

    /**
     * Pending data bindings are run first so the container's visibility is current; a banner
     * counts only if the container is visible and holds a BannerView.
     */
    private fun hasBanner(activity: MainActivity): Boolean {
        val container = activity.bind.adViewContainer
        activity.bind.executePendingBindings()
        return container.visibility == View.VISIBLE && (0 until container.childCount).any { container.getChildAt(it) is BannerView }
    }

    @Test
    fun proButtonBuysOnlyWhatATestApproved() {
        val activity = startMain().get()
        activity.bind.vPro.performClick()
        idle()
        // Without an approval the purchase ends FAILED and nothing changes: not Pro, rewarded
        // button and banner still shown.
        assertEquals(BuyStatus.FAILED, activity.billingVM.buyStatus.value)
        assertFalse(PreferenceHelper.isPro(app))
        assertEquals(View.VISIBLE, activity.bind.vRewarded.visibility)
        assertTrue(hasBanner(activity))

        // Approves the next purchase, so the second click goes through.
        BillingClient.approveNextPurchaseForTest(app)
        activity.bind.vPro.performClick()
        idle()
        // Bindings must run before the visibilities are read, or they would still show the non-Pro
        // state.
        activity.bind.executePendingBindings()
        assertTrue(PreferenceHelper.isPro(app))
        assertEquals(View.GONE, activity.bind.vRewarded.visibility)
        assertEquals(View.GONE, activity.bind.adViewContainer.visibility)
    }

    @Test
    fun rewardedAdGivesThirtyMinutesWithoutAds() {
        var controller = startMain()
        var activity = controller.get()
        assertTrue(hasBanner(activity))

        activity.bind.vRewarded.performClick()
        // With automatic time off, the rewarded button asks the user to enable it instead of
        // offering an ad.
        assertEquals(app.getString(R.string.enable_automatic_time_title), latestTitle())

        setAutomaticTime(true)
        activity.bind.vRewarded.performClick()
        assertEquals(app.getString(R.string.hide_ads), latestTitle())
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Confirming with no rewarded ad loaded ends in a toast, and the banner stays.
        assertEquals(app.getString(R.string.no_rewarded_ad_loaded_yet), ShadowToast.getTextOfLatestToast())

        // The ad stand-in only fills and completes an ad when the test says so.
        controller.pause().stop().destroy()
        // Both are set before startMain, so the next rewarded load is filled and its showing
        // completes.
        UnityAds.fillNextLoadForTest(BuildConfig.UNITY_REWARDED_ID)
        UnityAds.setNextShowCompletionStateForTest(UnityAds.UnityAdsShowCompletionState.COMPLETED)
        controller = startMain()
        activity = controller.get()
        activity.bind.vRewarded.performClick()
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // A completed ad starts the ad-free window, and the banner goes away.
        assertFalse(hasBanner(activity))
        activity.bind.vRewarded.performClick()
        // 600 ms is less than a second, so the countdown still reads 30:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(app.getString(R.string.free_ads_time), latestTitle())
        assertEquals(app.getString(R.string.free_ad_time, "30:00"), shadowOf(latestDialog()).message.toString())

        // After a restart the window is still running; the closed screen's countdown has stopped.
        val closedScreensDialog = latestDialog()
        // The old screen is closed while its countdown dialog is kept, so that dialog can be
        // checked after time passes.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Two seconds later the closed screen's dialog still reads 30:00, so its countdown stopped
        // with the activity.
        assertEquals(app.getString(R.string.free_ad_time, "30:00"), shadowOf(closedScreensDialog).message.toString())
        controller = startMain()
        activity = controller.get()
        // The new screen still has no banner, so the window outlived the restart.
        assertFalse(hasBanner(activity))
        activity.bind.vRewarded.performClick()
        assertEquals(app.getString(R.string.free_ads_time), latestTitle())
        // Dismissed so the next check sees the banner again rather than this dialog.
        latestDialog().dismiss()

        // Turning automatic time off ends it.
        setAutomaticTime(false)
        // The pause and resume make the activity check automatic time again; with it off the
        // window ends and the banner returns.
        controller.pause().resume()
        idle()
        assertTrue(hasBanner(activity))
    }
}
