/*
 * Checks the main activity's ad start-up through the Ads log. The first launch initialises Mobile
 * Ads on the calling thread and requests a banner, and a later launch in the same process finds it
 * already initialised. A failed interstitial load is logged with its message and clears the
 * activity's interstitial.
 */
package com.torvolin.LiveMic

import ads.AdError
import app.ui.InterstitialAdListener
import com.google.android.gms.internal.ads.aa
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AdsTest : AppTest() {
    @Test
    fun firstStartInitialisesAdsAndLoadsTheBannerAndInterstitial() {
        M0.E0.f().c = false
        val activity = launch().get()
        assertEquals(listOf("Initializing on calling thread", "Mobile Ads initialized", "Banner ad requested"), logs("Ads"))
        assertNotNull((activity.interstitialAd as aa).c.callback)

        launch()
        assertTrue(logs("Ads").contains("Mobile Ads already initialized"))
    }

    @Test
    fun failedInterstitialIsLoggedAndCleared() {
        val activity = launch().get()
        idle()
        InterstitialAdListener(activity).onAdFailedToLoad(AdError("No fill"))
        assertNull(activity.interstitialAd)
        assertTrue(logs("com.torvolin.LiveMic.MainActivity").contains("Interstitial ad failed to load: No fill"))
    }
}
