// Stand-in for the AppLovin SDK's entry point (an ad service, not served to this build).
package com.applovin.sdk

import android.content.Context

object AppLovinSdk {
    var isInitialized = false
        private set

    fun initializeSdk(context: Context) {
        isInitialized = true
    }
}
