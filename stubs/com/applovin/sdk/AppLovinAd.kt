// Stand-in for the AppLovin SDK's ad type: only the type that ApplovinAds' field names.
package com.applovin.sdk

interface AppLovinAd
