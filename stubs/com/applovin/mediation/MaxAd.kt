// Stand-in for the AppLovin MAX ad: a loaded ad of one ad unit.
package com.applovin.mediation

class MaxAd(private val adUnitId: String) {
    fun getAdUnitId(): String = adUnitId
}
