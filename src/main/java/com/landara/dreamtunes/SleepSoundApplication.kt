/*
 * Sets up the process and runs two ad flows. onCreate builds the shared AppContainer, registers
 * two process lifecycle observers and starts AppsFlyer. The first load() call initializes
 * AppLovin, then creates an interstitial and an app-open ad; adstatus tracks the interstitial, so
 * a later load(c, true) can show it once it is ready. On each foreground start, both observers
 * read and write the same lastLoadTime and isStart, which keeps them to at most one ad per 12
 * hours.
 */
package com.landara.dreamtunes

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.support.multidex.MultiDex
import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.appsflyer.AppsFlyerLib
import com.landara.dreamtunes.data.AppContainer
import com.landara.dreamtunes.data.AppDataContainer

import java.util.Random

class SleepSoundApplication : Application() {
    /** Application공유 객체 */
    lateinit var container: AppContainer
    private var lastLoadTime: Long = 0
    /**
     * Interstitial state read by load(): -2 means the SDK is not initialized, -3 initialization is
     * under way, 0 an ad is loading, 1 an ad is loaded and can be shown, and -1 a new load is
     * needed.
     */
    private var adstatus = -2
    /**
     * Compose state set true after an interstitial is dismissed, so composables that read it
     * recompose.
     */
    var adLoadState by mutableStateOf(false)
    private var isShowingAd = false
    /**
     * Shared by both observers; once it is true, a start within 12 hours of lastLoadTime shows no
     * ad.
     */
    var isStart by mutableStateOf(false)

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Must run before classes from secondary dex files load, which is why it sits in
        // attachBaseContext.
        MultiDex.install(this)

    }

    override fun onCreate() {
        super.onCreate()
        Log.d("app create","==========")
        container = AppDataContainer(this)
        // ON_START of the whole process fires each time the app comes back to the foreground.
        ProcessLifecycleOwner.get().lifecycle
            .addObserver(AppLovinLifecycleListener())
        ProcessLifecycleOwner.get().lifecycle
            .addObserver(UnityAdsLifecycleListener())

        val appsFlyerKey = "YOUR_APPSFLYER_DEV_KEY"
        AppsFlyerLib.getInstance().init(appsFlyerKey, null, this)
        AppsFlyerLib.getInstance().start(this)
    }

    // AppLovin SDK 初始化
    private var adinst: MaxInterstitialAd? = null
    fun load(c: Context, showad: Boolean) {
        when (adstatus) {
            -2 -> {
                // -3 matches no branch, so calls made before the SDK callback arrives return
                // without doing anything.
                adstatus = -3
                AppLovinSdk.getInstance(c).setMediationProvider("max")
                AppLovinSdk.initializeSdk(c) { configuration ->
                    adstatus = 0
                    // Picks one of the two listed ad unit ids at random, index 0 or 1.
                    val adUnitId = listOf("YOUR_MAX_INTERSTITIAL_AD_UNIT_A", "YOUR_MAX_INTERSTITIAL_AD_UNIT_B")[Random().nextInt(2)]
                    adinst = MaxInterstitialAd(adUnitId, applicationContext)
                    //打开应用时初始化
                    fetchAd()
                    loadad(c)
                }
            }
            -1 -> {
                // Moving to 0 before loading means calls made during the load fall into the empty
                // branch.
                adstatus = 0
                loadad(c)
            }
            0 -> {}
            1 -> {
                // With showad false, a loaded ad stays at state 1 for a later call.
                if (showad) {
                    adinst!!.showAd()
                }
            }

        }
    }


    private var appOpenAd: MaxAppOpenAd? = null

    private fun fetchAd() {
        // AppLovin SDK is initialized, start loading ads
        appOpenAd = MaxAppOpenAd("YOUR_MAX_APP_OPEN_AD_UNIT", applicationContext)
        appOpenAd!!.loadAd()
        appOpenAd!!.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                isShowingAd = true
                Log.d("app open onAdLoaded","================")
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                Log.d("app open onAdLoadFailed","================"+adUnitId+error.message)
            }

            override fun onAdDisplayed(ad: MaxAd) {
                Log.d("app open onAdDisplayed","================")
            }

            override fun onAdClicked(ad: MaxAd) {
                Log.d("app open onAdClicked","================")
            }

            override fun onAdHidden(ad: MaxAd) {
                Log.d("app open onAdHidden","================")

                //重新加载广告
                isShowingAd = false
                appOpenAd!!.loadAd()
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                Log.d("app open onAdDisplayFailed","================")

                isShowingAd = false
                //重新加载广告
                appOpenAd!!.loadAd()
            }
        })
    }

    fun loadad(c: Context) {
        // A failed load, a dismissal or a failed display sets adstatus to -1 and reloads, so the
        // ad refreshes without another load() call; only a successful load sets 1.
        adinst!!.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                adstatus = 1
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                adstatus = -1
                adinst!!.loadAd()
            }

            override fun onAdDisplayed(ad: MaxAd) {
            }

            override fun onAdHidden(ad: MaxAd) {
                Log.d("加载onAdHidden","=============================")
                adLoadState = true
                adstatus = -1
                adinst!!.loadAd()
            }

            override fun onAdClicked(ad: MaxAd) {
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                adstatus = -1
                Log.d("加载失败","=============================")
                adinst!!.loadAd()
            }
        })
        adinst!!.loadAd()
    }


    private fun showAdIfReady() {
        Log.d("onStart","================"+(appOpenAd==null||!AppLovinSdk.getInstance(applicationContext).isInitialized))

        // Nothing to do until the ad exists and the SDK is initialized.
        if (appOpenAd == null || !AppLovinSdk.getInstance(applicationContext).isInitialized) {
            return
        }

        // If the ad is ready, show it; otherwise load it again
        if (appOpenAd!!.isReady) {
            Log.d("app open isReady","================")
            appOpenAd!!.showAd()
        }else{
            Log.d("app open no isReady","================")
            //重新加载广告
            appOpenAd!!.loadAd()
        }
    }

    inner class AppLovinLifecycleListener : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            if (appOpenAd == null) {
                return
            }
            // An ad that is not ready is only requested, and lastLoadTime and isStart stay as they
            // were, so the next start can still show it.
            if (!appOpenAd!!.isReady) {
                Log.d("app open no isReady","================")
                //重新加载广告
                appOpenAd!!.loadAd()
                return
            }
            val currentTime = SystemClock.elapsedRealtime()
            // 1000*60*60*12 = 43,200,000 ms, or 12 hours. lastLoadTime starts at 0 and
            // elapsedRealtime counts from boot, so on a device booted 2 hours ago 7,200,000 <
            // 43,200,000, and the !isStart branch decides instead.
            if (currentTime - lastLoadTime >= 1000 * 60 * 60 * 12) {
                isStart = true
                // Set before showing, so that if the other observer runs afterwards on this start,
                // it sees almost no time elapsed and isStart true, and shows nothing.
                lastLoadTime = SystemClock.elapsedRealtime()
                // Show the ad (if available) when the app moves to foreground.
                showAdIfReady()
            } else if (!isStart && appOpenAd!!.isReady) {
                isStart = true
                lastLoadTime = SystemClock.elapsedRealtime()
                showAdIfReady()
            }
        }
    }

    inner class UnityAdsLifecycleListener : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            // Applies the same 12-hour and first-start rule to UnityAdsUtil's interstitial, and
            // only when that instance reports ready.
            if (UnityAdsUtil.getInstance().isReady) {
                val currentTime = SystemClock.elapsedRealtime()
                if (currentTime - lastLoadTime >= 1000 * 60 * 60 * 12) {
                    isStart = true
                    lastLoadTime = SystemClock.elapsedRealtime()
                    UnityAdsUtil.getInstance().showInter()
                } else if (!isStart) {
                    isStart = true
                    lastLoadTime = SystemClock.elapsedRealtime()
                    UnityAdsUtil.getInstance().showInter()
                }
            }
        }
    }
}
