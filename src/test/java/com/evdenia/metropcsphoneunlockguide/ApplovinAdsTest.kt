/*
 * Checks interstitial behaviour under Robolectric through what it leaves behind: ad dialogs still
 * showing, log lines under the tag "TAG", and toasts. Each test launches MainActivity and then
 * advances the paused main looper by hand, since load results arrive as posted messages and land
 * only when the looper is idled.
 */
package com.evdenia.metropcsphoneunlockguide

import android.net.ConnectivityManager
import android.os.Looper
import android.widget.ListView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ApplovinAdsTest {
    /**
     * Moves the main looper's clock forward and runs every message due by then; with 0 it runs
     * only what is already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    private fun adsShown() = ShadowDialog.getShownDialogs().count { it.isShowing }
    private fun logs(prefix: String) = ShadowLog.getLogsForTag("TAG").count { it.msg.startsWith(prefix) }

    @Test
    fun launchAndEvenRowsShowAnAd() {
        val list = launch().findViewById<ListView>(R.id.listViewa)
        assertEquals(1, adsShown())
        // Expects launch to show one ad, row 1 to add none and row 2 to add a second.
        list.performItemClick(null, 1, 0)
        idle()
        assertEquals(1, adsShown())
        list.performItemClick(null, 2, 0)
        idle()
        assertEquals(2, adsShown())
    }

    @Test
    fun failedLoadIsTriedAgainAfterTwoThenFourSeconds() {
        // With no active network every load fails, so no ad shows; log counts of 1, 2 and 3 at
        // about 0, 2000 and 6000 ms mean waits of two, then four seconds.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        launch()
        assertEquals(1, logs("Inter:"))
        // Times are 100 ms off the retries: setup itself moves the clock a little after the failure.
        idle(1900)
        assertEquals(1, logs("Inter:"))
        idle(200)
        assertEquals(2, logs("Inter:"))
        idle(3800)
        assertEquals(2, logs("Inter:"))
        idle(200)
        assertEquals(3, logs("Inter:"))
        assertEquals(0, adsShown())
    }

    @Test
    fun tabPreloadsAndReloadsAfterTheShownAdIsHidden() {
        val ads = ApplovinAds(launch())
        ads.show_Applovin_Interstitial()
        ads.load_Applovin_Interstitial_Tab()
        // This show finds nothing ready, because the load answers only when the looper is idled.
        ads.show_Applovin_Interstitial()
        idle()
        assertEquals(1, adsShown())
        ads.show_Applovin_Interstitial()
        assertEquals(2, adsShown())
        // After the dismiss, a show before idle adds nothing and a show after idle adds an ad, so
        // hiding is expected to start a fresh load.
        ShadowDialog.getLatestDialog().dismiss()
        ads.show_Applovin_Interstitial()
        assertEquals(1, adsShown())
        idle()
        ads.show_Applovin_Interstitial()
        assertEquals(2, adsShown())
    }

    @Test
    fun toastPicksToastOrLog() {
        val activity = launch()
        val adUnit = activity.getString(R.string.Max_interstitial)
        assertEquals(0, ShadowToast.shownToastCount())
        assertEquals(1, logs(adUnit))
        // At launch, with toast off, the ad unit was only logged; with toast on, it is expected as
        // the toast text.
        ApplovinAds(activity).apply { toast = true }.load_Applovin_Interstitial("")
        idle()
        assertEquals(adUnit, ShadowToast.getTextOfLatestToast())
        assertEquals(1, adsShown())
    }
}
