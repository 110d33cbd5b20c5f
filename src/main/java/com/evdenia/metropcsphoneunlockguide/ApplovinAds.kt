/*
 * Wraps an AppLovin MAX interstitial for the Activity passed in as context. Each load method
 * builds a new MaxInterstitialAd in the shared interstitialAd field, attaches a listener and
 * starts loading. Failed loads retry themselves after a growing delay, counted in the shared
 * retryAttempt field. The tab variant loads again after each ad is closed, while the flag variant
 * can show the ad the moment it loads. show_Applovin_Interstitial only shows an ad that has
 * already loaded.
 */
package com.evdenia.metropcsphoneunlockguide

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.applovin.adview.AppLovinInterstitialAdDialog
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinAd
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * Both load methods cast context to Activity, so it must be an Activity or loading throws
 * ClassCastException.
 */
class ApplovinAds (var context: Context) : AppCompatActivity() {
    private var adView: MaxAdView? = null
    /**
     * When true, showMessage raises toasts; when false, as by default, it logs instead.
     */
    var toast = false
    private var applovinterstitialAd: AppLovinInterstitialAdDialog? = null
    private var interstitialAd: MaxInterstitialAd? = null
    private val isfirst = 1
    private var retryAttempt = 0
    private var appLovinAd: AppLovinAd? = null

    /**
     * Sets a full-screen window with no title bar; requestWindowFeature has to come before
     * setContentView or Android throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_main)

    }

    /**
     * Each call replaces interstitialAd with a new ad object, so a pending retry or a later show
     * acts on the newest one.
     */
    fun load_Applovin_Interstitial_Tab() {

        interstitialAd = MaxInterstitialAd(
                context.getString(R.string.Max_interstitial),
                context as Activity
        )
        interstitialAd!!.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                showMessage(ad.getAdUnitId())

            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                // Interstitial ad failed to load
                // We recommend retrying with exponentially higher delays up to a maximum delay (in this case 64 seconds)
                showMessage("Inter:" + error.message)
                // retryAttempt is shared with load_Applovin_Interstitial and is only ever
                // incremented, so failures from either method raise the delay for both. Example:
                // the first failure gives 2^1 = 2 s = 2000 ms and the third gives 8000 ms. From
                // the sixth failure on, min caps the exponent at 6, giving 64000 ms.
                retryAttempt++
                val delayMillis = TimeUnit.SECONDS.toMillis(
                        2.0.pow(Math.min(6, retryAttempt).toDouble()).toLong()
                )
                // The lambda reads interstitialAd when it runs, not when it is posted, so it
                // reloads whichever ad the field holds at that time.
                Handler().postDelayed(
                        { interstitialAd!!.loadAd() }, delayMillis
                )
            }

            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdClicked(ad: MaxAd) {}
            // Calling the whole method again builds a fresh ad object and listener rather than
            // reloading the old one.
            override fun onAdHidden(ad: MaxAd) {
                // Interstitial Ad is hidden. Pre-load the next ad.
                load_Applovin_Interstitial_Tab()

            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                // Interstitial ad failed to display.

            }
        })
        interstitialAd!!.loadAd()
    }

    /**
     * With flag "show" the ad is shown as soon as it loads; any other value only loads it. Nothing
     * loads a new ad after this one is closed.
     */
    fun load_Applovin_Interstitial(flag: String) {
        interstitialAd = MaxInterstitialAd(
                context.getString(R.string.Max_interstitial),
                context as Activity
        )
        interstitialAd!!.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                showMessage(ad.getAdUnitId())
                if (flag == "show") show_Applovin_Interstitial()
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                // Interstitial ad failed to load
                // We recommend retrying with exponentially higher delays up to a maximum delay (in this case 64 seconds)
                showMessage("Inter:" + error.message)
                retryAttempt++
                val delayMillis = TimeUnit.SECONDS.toMillis(
                        2.0.pow(Math.min(6, retryAttempt).toDouble()).toLong()
                )
                Handler().postDelayed(
                        {
                            interstitialAd!!.loadAd()
                        }, delayMillis
                )
            }

            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {
                // Interstitial Ad is hidden.
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                // Interstitial ad failed to display.

            }
        })
        interstitialAd!!.loadAd()
    }

    /**
     * Does nothing if no load method has run yet or if the current ad has not finished loading; it
     * never starts a load itself.
     */
    fun show_Applovin_Interstitial() {
        if (interstitialAd != null) {
            if (interstitialAd!!.isReady) interstitialAd!!.showAd()
        }
    }

    /**
     * Logged messages go out at debug level under the tag "TAG".
     */
    private fun showMessage(msg: String) {
        if (toast) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() else Log.d(
                "TAG",
                msg
        )
    }

}
