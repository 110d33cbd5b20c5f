// Stand-in for the AppLovin MAX interstitial (an ad service, not served to this build): a load
// answers on the main looper, and a shown ad is a plain placeholder dialog.
package com.applovin.mediation.ads

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinSdk

class MaxInterstitialAd(private val adUnitId: String, private val activity: Activity) {
    private var listener: MaxAdListener? = null
    private var ad: MaxAd? = null

    val isReady: Boolean get() = ad != null

    fun setListener(listener: MaxAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        val network = (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        val error = when {
            !AppLovinSdk.isInitialized -> "SDK not initialized"
            network?.isConnected != true -> "No network"
            else -> null
        }
        Handler(Looper.getMainLooper()).post {
            if (error != null) listener?.onAdLoadFailed(adUnitId, MaxError(error))
            else MaxAd(adUnitId).let { ad = it; listener?.onAdLoaded(it) }
        }
    }

    fun showAd() {
        val shown = ad ?: return
        ad = null
        AlertDialog.Builder(activity).setMessage("Ad")
            .setOnDismissListener { listener?.onAdHidden(shown) }.show()
        listener?.onAdDisplayed(shown)
    }
}
