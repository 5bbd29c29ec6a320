/* Stand-in for the Unity Ads SDK, which no registry here serves: it shows no ad. Initialisation
 * completes, a load fills the placement, a show starts and completes it; each callback is posted
 * to the main thread after the call that caused it returns. */
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
