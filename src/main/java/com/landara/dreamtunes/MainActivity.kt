/*
 * onCreate first calls the application's load and UnityAdsUtil's init with this activity, then
 * sets the Compose content. Inside it, setNavController runs before SleepSoundApp reads
 * navController, and the logger is set before the first event; all four run whenever that content
 * composes.
 */
package com.landara.dreamtunes

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.landara.dreamtunes.`object`.FaceBookEvent
import com.landara.dreamtunes.`object`.NavControllerHolder

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first load initialises the SDK and loads the app-open ad.
        (application as SleepSoundApplication).load(this, false)
        UnityAdsUtil.getInstance().initUnityAds(this)
        setContent {
            NavControllerHolder.setNavController()
            FaceBookEvent.setFaceBookEventsLogger(this)
            FaceBookEvent.logEvent("fb_mobile_first_app_launch", Bundle())
            SleepSoundApp(NavControllerHolder.navController)
        }
    }
}
