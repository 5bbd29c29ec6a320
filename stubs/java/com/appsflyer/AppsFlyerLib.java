/* Stand-in for the AppsFlyer attribution SDK, which no registry here serves: it keeps the dev key
 * and logs that tracking started; nothing is sent. */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private String devKey;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void start(Context context) {
        Log.d("AppsFlyerLib", "tracking started for " + devKey);
    }
}
