// Stand-in for the AppLovin MAX error handed to a listener.
package com.applovin.mediation

class MaxError(val message: String)
