/*
 * Tests the player's sleep timer: the drawer's presets, the hour and minute picker, the hh:mm:ss
 * display and the countdown that stops playback. The UI tests open a free track's player from home
 * and then drive the Timing drawer, holding or advancing the compose clock to step the countdown
 * one second at a time. formTime and runDurationCountdown are also called directly, the latter as
 * a suspend function on plain mutable states. formTimeOf rebuilds the expected display text for a
 * number of seconds.
 */
package com.landara.dreamtunes

import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.landara.dreamtunes.views.home.formTime
import com.landara.dreamtunes.views.home.runDurationCountdown
import androidx.activity.compose.setContent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SleepTimerTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostRule()).around(compose)

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Opens a free track's player and waits until it plays. */
    private fun player() {
        compose.await { shows("Rain on Leaves") }
        compose.onNodeWithText("Rain on Leaves").performClick()
        compose.await { shows("Pause") }
    }

    private fun openDrawer() {
        compose.onNodeWithText("Timing").performClick()
        // Waits for both the drawer title and a preset, since the drawer content appears only
        // after the click has been processed.
        compose.await { shows("Timed shutdown") && shows("15 Minutes") }
    }

    @Test
    fun presetSetsTheTimeClosesTheDrawerAndCountsDownWhilePlaying() {
        player()
        openDrawer()
        compose.onNodeWithText("15 Minutes").performClick()
        // From here on, each advanceTimeBy is the only thing that moves the countdown.
        compose.mainClock.autoAdvance = false
        // 600 ms lets the drawer close and 15 minutes show as 00:15:00 before any second has been
        // counted.
        compose.mainClock.advanceTimeBy(600)
        compose.onNodeWithText("00:15:00").assertExists()
        compose.onNodeWithText("Timed shutdown").assertIsNotDisplayed()
        // One more second takes the display from 00:15:00 to 00:14:59, and playback stays on.
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("00:14:59").assertExists()
        assertTrue(shows("Pause"))
    }

    @Test
    fun timePickerConfirmStoresHoursAndMinutesAndCancelKeepsTheTime() {
        player()
        // Pausing first lets the test see that Cancel leaves playback paused, while confirming is
        // expected to show Pause again.
        compose.onNodeWithText("Pause").performClick()
        compose.await { shows("Play") }
        // Captures the single hh:mm:ss text on screen, the current timer value, so it can be shown
        // to survive Cancel.
        val time = compose.onAllNodes(hasText(":", substring = true)).fetchSemanticsNodes()
            .flatMap { it.config[SemanticsProperties.Text] }.map { it.text }.single { Regex("\\d\\d:\\d\\d:\\d\\d").matches(it) }
        fun picker() {
            compose.onNodeWithText("Customization").performClick()
            // The picker is open once two Confirm-described buttons exist; as used below, index 0
            // confirms and index 1 cancels.
            compose.await { compose.onAllNodesWithContentDescription("Confirm").fetchSemanticsNodes().size == 2 }
        }
        openDrawer()
        picker()
        compose.onAllNodesWithContentDescription("Confirm")[1].performClick() // Cancel
        compose.await { !shows("Select hour") }
        assertTrue(shows(time) && shows("Play"))
        picker() // Cancel leaves the drawer open
        // Clicks the clickable node whose child is described as 2 hours; the hour read afterwards
        // must be above 0.
        compose.onNode(hasClickAction() and hasAnyChild(hasContentDescription("2 hours")), useUnmergedTree = true)
            .performSemanticsAction(SemanticsActions.OnClick)
        // the hour and minute the picker shows
        val (hour, minute) = listOf("Select hour", "Select minutes").map {
            // Each field's text is read as a Long, so the expected total is hour*3600 + minute*60
            // seconds; for example, 2 and 0 give 7200, shown as 02:00:00.
            compose.onNodeWithContentDescription(it).fetchSemanticsNode().config[SemanticsProperties.Text].single().text.toLong()
        }
        assertTrue(hour > 0)
        compose.onAllNodesWithContentDescription("Confirm")[0].performClick()
        compose.await { shows(formTimeOf(hour * 3600 + minute * 60)) }
        compose.onNodeWithText("Pause").assertExists()
    }

    @Test
    fun formTimeSplitsHoursMinutesAndSeconds() {
        // 3725 s is 1 h, 2 min and 5 s: 3725/3600 = 1, and the remaining 125 s split into 2
        // minutes and 5 seconds.
        compose.runOnUiThread { compose.activity.setContent { Text(formTime(3725)) } }
        compose.onNodeWithText("01:02:05").assertExists()
    }

    @Test
    fun countdownStopsPlaybackAtZeroAndZeroDoesNothing() {
        val isPlay = mutableStateOf(true)
        val zero = mutableStateOf(0L)
        // A zero duration must return at once and leave playback on.
        runBlocking { runDurationCountdown(zero, isPlay) }
        assertTrue(isPlay.value)
        val one = mutableStateOf(1L)
        // A one-second duration must count down to 0 and then set isPlay to false.
        runBlocking { runDurationCountdown(one, isPlay) }
        assertEquals(0L, one.value)
        assertFalse(isPlay.value)
    }
}

/**
 * Minutes are taken modulo 60, so 3725 gives 01:02:05 and 7200 gives 02:00:00.
 */
private fun formTimeOf(seconds: Long) = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
