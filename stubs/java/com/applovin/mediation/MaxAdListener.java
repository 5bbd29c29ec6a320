/* Stand-in for the AppLovin MAX SDK, which no registry here serves: it shows no ad. Initialisation
 * completes, a load fills, a show displays and closes the ad; each callback is posted to the main
 * thread after the call that caused it returns. */
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
