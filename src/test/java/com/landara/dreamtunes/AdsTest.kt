/*
 * Checks the app's ad wrappers on the main looper. The AppLovin and Unity classes post each
 * callback there only after the call that caused it returns, so every step is followed by idle()
 * before anything is asserted. The first test runs the application's load through SDK start-up and
 * a later show. The second checks which track the holder delivers when an ad is shown. The third
 * checks a Unity show that fails while the wrapper is marked ready. HostRule resets the content
 * server address, Unity readiness and the singletons before each test.
 */
package com.landara.dreamtunes

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.landara.dreamtunes.data.Music
import com.landara.dreamtunes.`object`.ApplovinHolder
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class AdsTest {
    @get:Rule
    val host = HostRule()

    private val app = ApplicationProvider.getApplicationContext<SleepSoundApplication>()

    @Test
    fun loadDoesNothingWhileTheSdkInitialisesAndShowsALoadedAdOnlyWhenAsked() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // Neither call has had its posted callbacks run yet, and the test expects that to leave
        // adLoadState false even after idle().
        app.load(activity, false)
        app.load(activity, true)
        idle()
        assertFalse(app.adLoadState)
        app.load(activity, false)
        idle()
        assertFalse(app.adLoadState)
        // Only a show request made after a load has had the looper run is expected to set
        // adLoadState.
        app.load(activity, true)
        idle()
        assertTrue(app.adLoadState)
    }

    @Test
    fun theHolderDeliversTheTrackOfTheCallThatShowedTheAd() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        var delivered: Music? = null
        ApplovinHolder.load(activity, false, Music(1, title = "first")) { delivered = it }
        idle()
        // This call carries track 2 and also shows the ad, so the delivered track must be 2 rather
        // than the first call's track 1.
        ApplovinHolder.load(activity, true, Music(2, title = "second")) { delivered = it }
        idle()
        assertEquals(2, delivered?.mid)
    }

    @Test
    fun aFailedUnityShowRequestsANewAdSoTheNextShowCompletes() {
        val unity = UnityAdsUtil.getInstance()
        UnityAds.initialize(app, "", false, object : IUnityAdsInitializationListener {
            override fun onInitializationComplete() {}
            override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String) {}
        })
        idle()
        // ready, but the ad cannot be shown (as when it has expired)
        unity.isReady = true
        var rewarded = false
        // The first show is expected to fail without a reward and to request a new ad, whose load
        // the next idle() completes.
        unity.showAds { rewarded = true }
        idle()
        assertFalse(rewarded)
        unity.showAds { rewarded = true }
        idle()
        assertTrue(rewarded)
    }
}
