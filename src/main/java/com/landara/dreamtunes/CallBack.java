/*
 * Single no-argument hook that UnityAdsUtil runs after an ad finishes showing.
 */
package com.landara.dreamtunes;

public interface CallBack {
    void callback();
}
