/*
 * Wraps the Unity Ads SDK in a lazily created singleton that keeps one interstitial ad loaded and
 * shows it on request. initUnityAds stores the activity and starts the SDK, and completion
 * triggers loadAd, whose listener sets isReady and adUnitId. showInter and showAds show the ad
 * only while isReady is true, otherwise they start a load instead. The shared showListener clears
 * isReady and reloads when a show starts or fails, and on completion runs the callBack stored by
 * showAds.
 */
package com.landara.dreamtunes;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.Random;

public class UnityAdsUtil {
    private String unityGameID = "YOUR_UNITY_GAME_ID";
    private Boolean testMode = false;
    private String TAG = "xmhhh MainActivity";
    private Activity activity;
    private String adUnitId = "Interstitial_Android";
    public boolean isReady = false;
    public CallBack callBack = null;

    private UnityAdsUtil() {
    }

    private static class LazyHolder {
        /**
         * Holder idiom: the JVM builds INSTANCE when getInstance first touches LazyHolder, and
         * class initialization runs that exactly once even under concurrent calls.
         */
        private static final UnityAdsUtil INSTANCE = new UnityAdsUtil();

    }

    public static final UnityAdsUtil getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void initUnityAds(Activity activity) {
        // Stored because every later UnityAds.show call passes this activity.
        this.activity = activity;
        UnityAds.initialize(activity, unityGameID, testMode, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                Log.d(TAG, "onInitializationComplete: ");
                // The first load starts only after the SDK reports it is initialized.
                loadAd();
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
                // No retry here: isReady stays false, and a later show request calls loadAd.
                Log.d(TAG, "onInitializationFailed: ");
            }
        });
    }



    public void showInter() {
        if (isReady) {
            UnityAds.show(activity, adUnitId, new UnityAdsShowOptions(), showListener);
        }else {
            loadAd();
        }
    }

    public void showAds(CallBack callBack) {
        if (isReady) {
            this.callBack = callBack;
            UnityAds.show(activity, adUnitId, new UnityAdsShowOptions(), showListener);
        }else {
            // The callBack is kept only when an ad is shown; with none ready it is dropped unrun
            // and this request shows nothing.
            this.callBack = null;
            loadAd();
        }
    }

    private IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
            // The ad is spent: the callback is dropped unrun and a new ad is requested.
            isReady = false;
            callBack = null;
            loadAd();
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
            // Cleared at start, so a repeat show request during playback triggers a load rather
            // than showing the same ad again.
            isReady = false;
            loadAd();
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);

            // Runs the stored callBack at most once, whatever the completion state, then clears
            // it.
            if (callBack != null) {
                callBack.callback();
                callBack = null;
            }
            loadAd();
        }
    };

    // Picks one of the two interstitial placements at random before loading
    private void loadAd() {
        String placement;

        // Either placement is chosen with equal odds; nextBoolean true selects the first.
        if (new Random().nextBoolean()) {
            placement = "Interstitial_Android";
        }else {
            placement = "Interstitial_Android_2";
        }
        UnityAds.load(placement, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.d(TAG, "onUnityAdsAdLoaded: ");
                // Only a successful load sets the flag, with the placement that it filled; a failed
                // load leaves it false, so the next show request retries loading.
                adUnitId = placementId;
                isReady = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String s) {
                Log.e(TAG, "onUnityAdsFailedToLoad: " + placementId + "  err msg:" + s);
            }
        });
    }

}
