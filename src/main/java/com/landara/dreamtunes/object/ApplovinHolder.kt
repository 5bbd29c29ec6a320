/*
 * Keeps one interstitial ad for the whole app and tracks its progress as a small state machine in
 * adstatus. The first load call sets up the SDK, creates an ad for one of two unit ids chosen at
 * random, attaches the listener and starts loading. Later calls show the ad once it has loaded, or
 * restart loading after a failure or a close, and otherwise do nothing. Every call records its
 * track and callback, and closing an ad hands the latest recorded track to the latest callback.
 */
package com.landara.dreamtunes.`object`

import android.content.Context
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.landara.dreamtunes.data.Music
import java.util.Random

object ApplovinHolder {
    private var adstatus = -2 ; // -1:失败，0：正在加载，1：加载成功,-2初始化，-3正在初始化
    private var adinst: MaxInterstitialAd?=null
    // The track and callback of the latest load call, delivered when the next ad closes.
    private var endMusic: Music? = null
    private var endAction: (Music)->Unit = {}

    fun load(c: Context, showad:Boolean, music: Music?,  onEnd:(Music)->Unit) {
        endMusic = music
        endAction = onEnd

        // Example: a first call with status -2 starts setup, and a call while the status is -3 or
        // 0 only updates the stored track. Once the listener sets 1, a call with showad true shows
        // the ad, and closing it sets -1 so the next call reloads.
        when (adstatus) {
            -2 -> {
                adstatus =-3
                AppLovinSdk.getInstance(c)
                    .setMediationProvider("max");
                AppLovinSdk.initializeSdk(c) { configuration: AppLovinSdkConfiguration ->
                    adstatus=0
                    val adUnitId = listOf(
                        "YOUR_AD_UNIT_ID_1",
                        "YOUR_AD_UNIT_ID_2"
                    ).get(Random().nextInt(2))
                    adinst= MaxInterstitialAd(adUnitId, c.applicationContext);
                    // This callback reads endMusic when the ad closes, not now, so it delivers
                    // whatever track the most recent load call stored.
                    loadad(c){
                        val music = endMusic
                        if(music!=null){
                            endAction(music)
                        }
                        Log.d("onEnd","=================1"+music)
                    }
                    // AppLovin SDK is initialized, start loading ads
                }
            }
            -1 -> {
                adstatus=0
                loadad(c){
                    val music = endMusic
                    if(music!=null){
                        endAction(music)
                    }
                    Log.d("onEnd","=================2")
                }
            }
            1 -> {
                //正常显示广告
                if(showad){
                    adinst!!.showAd()
                }

            }
            else -> {// 0, -3

            }
        }
    }
    fun loadad(
        c: Context?,
        onEnd:()->Unit,
    ) {
        // The listener is attached before loadAd so that the outcome of this load updates
        // adstatus.
        adinst!!.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                adstatus=1
                Log.d("加载onAdLoaded","=============================")

            }

            override fun onAdDisplayed(ad: MaxAd) {
                Log.d("加载displayed","=============================")
            }

            override fun onAdHidden(ad: MaxAd) {
                Log.d("加载onAdHidden","=============================")
                adstatus=-1
                onEnd()
                adinst!!.loadAd()

            }

            override fun onAdClicked(ad: MaxAd) {
                Log.d("加载clicked","=============================")
            }

            // A failed load marks -1 and retries at once, just as a closed ad reloads right after
            // running onEnd.
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                Log.d("加载onAdLoadFailed","=============================")
                // Failed to load an ad
                adstatus=-1
                adinst!!.loadAd()

            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                adstatus=-1
                Log.d("加载失败","=============================")
                adinst!!.loadAd()
            }
        })
        adinst!!.loadAd()
    }
}
