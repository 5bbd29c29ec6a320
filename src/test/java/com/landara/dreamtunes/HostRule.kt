package com.landara.dreamtunes

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.startup.AppInitializer
import androidx.test.core.app.ActivityScenario
import androidx.startup.InitializationProvider
import cdn.CdnServer
import com.facebook.internal.FacebookInitProvider
import com.landara.dreamtunes.data.SleepSoundDatabase
import com.landara.dreamtunes.`object`.Assets
import androidx.compose.ui.test.junit4.ComposeTestRule
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/**
 * The host's part, before MainActivity starts: the content-server stand-in on 127.0.0.1, a media
 * player that can prepare its tracks, and the manifest's providers, which Android would create.
 */
class HostRule : ExternalResource() {
    override fun before() {
        // Robolectric makes a new Application for each test; process-wide singletons start over too.
        for ((type, field) in listOf(AppInitializer::class.java to "sInstance", SleepSoundDatabase::class.java to "Instance")) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        Assets.staticCDN = cdn.url()
        UnityAdsUtil.getInstance().isReady = false
        mediaSources.clear()
        ShadowMediaPlayer.setMediaInfoProvider { mediaSources += it; ShadowMediaPlayer.MediaInfo(600_000, 0) }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.landara.dreamtunes.androidx-startup")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.landara.dreamtunes.FacebookInitProvider")
    }

    companion object {
        val cdn: CdnServer by lazy { CdnServer.start() }
        val mediaSources = mutableListOf<DataSource>()
    }
}

/** Lets the main looper, compose and the app's other threads run until the condition holds. */
fun ComposeTestRule.await(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        waitForIdle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in 15 s" }
        Thread.sleep(20)
    }
}

/** Runs what the main looper has due within the next second (ad callbacks, lifecycle dispatch). */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

/** Sends the app to the background and back, as a user leaving and returning does. */
fun ActivityScenario<*>.foreground() {
    moveToState(Lifecycle.State.CREATED)
    idle()
    moveToState(Lifecycle.State.RESUMED)
    idle()
}
