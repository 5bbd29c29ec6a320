package com.landara.dreamtunes

import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import cdn.CdnServer
import com.facebook.internal.FacebookInitProvider
import com.landara.dreamtunes.data.SleepSoundDatabase
import com.landara.dreamtunes.`object`.Assets
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowMediaPlayer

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
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 100) }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.landara.dreamtunes.androidx-startup")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.landara.dreamtunes.FacebookInitProvider")
    }

    companion object {
        val cdn: CdnServer by lazy { CdnServer.start() }
    }
}
