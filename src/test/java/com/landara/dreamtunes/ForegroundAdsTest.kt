/*
 * Follows the app-open ad across returns to the foreground, counting shows by the log lines under
 * the ad-hidden tag, and checks the gap between two shows.
 */
package com.landara.dreamtunes

import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** In a JVM of its own: the process lifecycle keeps the observers of every Application it has seen. */
@RunWith(AndroidJUnit4::class)
class ForegroundAdsTest {
    @get:Rule
    val host = HostRule()

    private val app = ApplicationProvider.getApplicationContext<SleepSoundApplication>()

    @Test
    fun appOpenAdShowsWhenTheAppComesToTheForegroundFirstThenEvery12Hours() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            idle()
            fun shown() = ShadowLog.getLogsForTag("app open onAdHidden").size
            // The first return marks the app started and shows one ad; an immediate second return
            // shows none.
            scenario.foreground()
            assertTrue(app.isStart)
            assertEquals(1, shown())
            scenario.foreground()
            assertEquals(1, shown())
            // After 12 hours on the shadow clock, the next return shows the second ad, so 12 hours
            // is enough to allow another.
            ShadowSystemClock.advanceBy(Duration.ofHours(12))
            scenario.foreground()
            assertEquals(2, shown())
        }
    }
}
