package com.landara.dreamtunes

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class AdsTest {
    @get:Rule
    val host = HostRule()

    private val app = ApplicationProvider.getApplicationContext<SleepSoundApplication>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun loadDoesNothingWhileTheSdkInitialisesAndShowsALoadedAdOnlyWhenAsked() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        app.load(activity, false)
        app.load(activity, true)
        idle()
        assertFalse(app.adLoadState)
        app.load(activity, false)
        idle()
        assertFalse(app.adLoadState)
        app.load(activity, true)
        idle()
        assertTrue(app.adLoadState)
    }
}
