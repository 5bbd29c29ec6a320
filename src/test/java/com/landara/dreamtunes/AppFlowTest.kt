package com.landara.dreamtunes

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.landara.dreamtunes.`object`.NavControllerHolder
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AppFlowTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostRule()).around(compose)

    private fun home() {
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Rain on Leaves").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun splashGivesWayToHomeWithTheDownloadedCards() {
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("Sleep Sound").assertExists()
        assertEquals("animate_splash_screen", NavControllerHolder.navController.currentDestination?.route)
        compose.mainClock.autoAdvance = true
        home()
        assertEquals("home_screen", NavControllerHolder.navController.currentDestination?.route)
        compose.onNodeWithText("Ocean").assertExists()
    }
}
