/*
 * Holds the divisor that showInter uses to choose which list taps load an ad.
 */
package com.evdenia.metropcsphoneunlockguide

object CONSTANT {
    const val Show_IntersitialAd_After_ItemsButtons = 2
}
