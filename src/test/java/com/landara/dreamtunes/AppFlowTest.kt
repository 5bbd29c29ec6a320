/*
 * Drives MainActivity through Compose and Robolectric from the splash to home, the tabs, the
 * player, the unlock dialog and the ad, checking the route, the texts on screen and what was
 * stored. HostRule sits outermost in the RuleChain, so the content server address, the media
 * player and the providers exist before the activity starts. The catalogue and covers arrive from
 * the content server on other threads. For that reason most tests start with home(), and await
 * keeps idling compose and the main looper until its condition holds or 15 seconds pass.
 */
package com.landara.dreamtunes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.landara.dreamtunes.data.OfflineMusicRepository
import com.landara.dreamtunes.navigation.MUSIC_ROUTE
import com.landara.dreamtunes.navigation.PROFILE_ROUTE
import com.landara.dreamtunes.`object`.Assets
import com.landara.dreamtunes.`object`.NavControllerHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppFlowTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostRule()).around(compose)

    /**
     * Null until a destination exists, and compared against route patterns such as
     * music_play_screen/{musicId}, not against filled-in paths.
     */
    private val route get() = NavControllerHolder.navController.currentDestination?.route

    private fun waitForText(text: String) =
        compose.await { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun home() = waitForText("Rain on Leaves")

    /**
     * Used where one title can show on more than one pager page at the same time.
     */
    private fun count(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size

    @Test
    fun startShowsTheNavGraphOfTheApplication() {
        // With the clock held, the splash cannot move on, so the route is still the splash route.
        compose.mainClock.autoAdvance = false
        val app = compose.activity.application as SleepSoundApplication
        assertTrue(app.container.musicRepository is OfflineMusicRepository)
        assertEquals("animate_splash_screen", route)
        compose.onNodeWithText("Sleep Sound").assertExists()
    }

    @Test
    fun splashReplacesItselfWithHome() {
        compose.mainClock.autoAdvance = false
        compose.onNodeWithContentDescription("Logo Icon").assertExists()
        // Advancing 2,100 ms is expected to pass the splash's wait. Home must then replace the
        // splash rather than stack on it, leaving no previous back stack entry.
        compose.mainClock.advanceTimeBy(2_100)
        compose.waitForIdle()
        assertEquals("home_screen", route)
        assertNull(NavControllerHolder.navController.previousBackStackEntry)
    }

    @Test
    fun homeShowsHeaderTabsAndCardsWithLocks() {
        compose.mainClock.autoAdvance = true
        home()
        listOf("Sleep Sound", "All", "Nature", "Ocean", "Night Crickets", "Gentle Waves").forEach {
            compose.onNodeWithText(it).assertExists()
        }
        // each cover comes from the content server; a locked card also shows a lock, both named by the title
        fun images(title: String) = compose.onAllNodesWithContentDescription(title, useUnmergedTree = true).fetchSemanticsNodes().size
        // Awaited rather than asserted, since covers download asynchronously; a free card gives 1
        // image and a locked one 2.
        compose.await { images("Rain on Leaves") == 1 && images("Forest Birds") == 2 }
    }

    @Test
    fun tabShowsItsCategoryAndAllShowsEveryTrack() {
        home()
        // mid-swipe, the next page already shows its own category beside page 0
        val card = compose.onNodeWithText("Gentle Waves")
        card.performTouchInput { down(center); moveBy(Offset(-width.toFloat(), 0f)) }
        // A count of 2 means the page after All also holds Rain on Leaves. Gentle Waves staying at
        // 1 shows that the next page filters by category.
        compose.await { count("Rain on Leaves") == 2 }
        assertEquals(1, count("Gentle Waves"))
        card.performTouchInput { up() }
        // Once Ocean is selected, only that category's cards remain, so Rain on Leaves goes and
        // Gentle Waves stays.
        compose.onNodeWithText("Ocean").performClick()
        compose.await { count("Rain on Leaves") == 0 }
        assertEquals(1, count("Gentle Waves"))
        compose.onNodeWithText("All").performClick()
        home()
    }

    @Test
    fun freeCardOpensItsPlayerAndBackReturnsHome() {
        home()
        compose.onNodeWithText("Rain on Leaves").performClick()
        // Waiting for a single Rain on Leaves text makes sure home has left composition and only
        // the player's title remains.
        compose.await { route == "music_play_screen/{musicId}" && count("Rain on Leaves") == 1 }
        // Rain on Leaves is expected to carry id 1 as the musicId argument.
        assertEquals(1, NavControllerHolder.navController.currentBackStackEntry?.arguments?.getInt("musicId"))
        compose.onNodeWithContentDescription("back").performClick()
        compose.await { route == "home_screen" }
    }

    @Test
    fun playerPlaysTheTrackFromTheContentServerAndToggles() {
        home()
        compose.onNodeWithText("Night Crickets").performClick()
        waitForText("Pause")
        // HostRule's media info provider records every source the player prepares; exactly one is
        // expected, the wav at output/3.wav under the content server root.
        assertEquals(listOf(DataSource.toDataSource(Assets.staticCDN + "output/3.wav")), HostRule.mediaSources)
        compose.onNodeWithText("Pause").performClick()
        waitForText("Play")
        compose.onNodeWithText("Play").performClick()
        waitForText("Pause")
    }

    @Test
    fun lockedCardOpensTheUnlockDialogWhichClosesAndOpensAgain() {
        home()
        compose.onNodeWithText("Forest Birds").performClick()
        // A locked card opens the dialog over home instead of navigating, which the route check at
        // the end confirms.
        waitForText("Free unlocking")
        compose.onNodeWithContentDescription("Close").performClick()
        compose.await { count("Free unlocking") == 0 }
        compose.onNodeWithText("Forest Birds").performClick()
        waitForText("Free unlocking")
        assertEquals("home_screen", route)
    }

    @Test
    fun watchingTheAdUnlocksStoresAndPlaysTheTrack() {
        home()
        compose.onNodeWithText("Forest Birds").performClick()
        waitForText("WATCH ADS")
        // The ad callbacks are posted to the main looper, so await keeps idling until the unlock
        // navigates to the player for track 2.
        compose.onNodeWithText("WATCH ADS").performClick()
        compose.await { route == "music_play_screen/{musicId}" }
        assertEquals(2, NavControllerHolder.navController.currentBackStackEntry?.arguments?.getInt("musicId"))
        waitForText("Pause")
        val app = compose.activity.application as SleepSoundApplication
        // Reads the stored row for id 2 to prove the unlock was saved, not only shown.
        assertFalse(runBlocking { app.container.musicRepository.getMusic(2).first() }.is_lock)
    }

    @Test
    fun firstLaunchEventIsLoggedOncePerInstall() {
        home()
        // The lock file in filesDir marks the first-launch event as logged. Recreating the
        // activity must not log the event again, so its tag appears once while the lock tag is
        // logged.
        assertTrue(File(compose.activity.filesDir, "facebookEventLock").exists())
        compose.activityRule.scenario.recreate()
        home()
        assertEquals(1, ShadowLog.getLogsForTag("fb_mobile_first_app_launch_event").size)
        assertTrue(ShadowLog.getLogsForTag("fb_mobile_first_app_launch_event_lock").isNotEmpty())
    }

    @Test
    fun musicAndProfileScreensOpenByTheirRoutes() {
        home()
        // navigate has to run on the UI thread; these two routes are reached only this way, and
        // their screens show the texts MusicScreen and ProfileScreen.
        compose.runOnUiThread { NavControllerHolder.navController.navigate(MUSIC_ROUTE) }
        waitForText("MusicScreen")
        compose.runOnUiThread { NavControllerHolder.navController.navigate(PROFILE_ROUTE) }
        waitForText("ProfileScreen")
    }
}
