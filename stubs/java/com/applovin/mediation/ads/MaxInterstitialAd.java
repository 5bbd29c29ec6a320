/* Stand-in for the AppLovin MAX SDK, which no registry here serves: it shows no ad. Initialisation
 * completes, a load fills, a show displays and closes the ad; each callback is posted to the main
 * thread after the call that caused it returns. */
package com.applovin.mediation.ads;

import android.content.Context;

public class MaxInterstitialAd extends MaxFullscreenAd {
    public MaxInterstitialAd(String adUnitId, Context context) {
    }
}
