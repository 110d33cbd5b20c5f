// Stand-in for the AppLovin MAX banner view: only the type that ApplovinAds' field names.
package com.applovin.mediation.ads

class MaxAdView
