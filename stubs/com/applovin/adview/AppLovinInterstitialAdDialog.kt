// Stand-in for the AppLovin SDK's interstitial dialog: only the type that ApplovinAds' field names.
package com.applovin.adview

interface AppLovinInterstitialAdDialog
