/*
 * Checks that on a first start, with the system clock already 13 hours on, one foreground return
 * shows exactly one app-open ad and no Unity ad. Ads are counted by log lines: one under the
 * ad-hidden tag and none under the Unity example tag.
 */
package com.landara.dreamtunes

import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Beside ForegroundAdsTest, in a JVM of its own: its process lifecycle holds only this Application's listeners. */
@RunWith(AndroidJUnit4::class)
class FirstStartAdsTest {
    @get:Rule
    val host = HostRule()

    @Test
    fun aFirstStartOnADeviceUpOver12HoursShowsOneAdOnly() {
        // Thirteen hours is more than the 12-hour gap in the other ad test, so elapsed time alone
        // would allow an ad.
        ShadowSystemClock.advanceBy(Duration.ofHours(13))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            idle()
            scenario.foreground()
            assertEquals(1, ShadowLog.getLogsForTag("app open onAdHidden").size)
            assertTrue(ShadowLog.getLogsForTag("UnityAdsExample").isEmpty())
        }
    }
}
