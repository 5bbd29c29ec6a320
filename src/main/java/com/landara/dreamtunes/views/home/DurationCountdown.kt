package com.landara.dreamtunes.views.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Counts the remaining seconds down once per second and stops playback when it reaches zero.
suspend fun runDurationCountdown(
    durationInSeconds: MutableState<Long>,
    isPlay: MutableState<Boolean>
) {
    // A count of zero or less returns at once and leaves isPlay unchanged.
    if (durationInSeconds.value <= 0L) return
    delay(1000)

    while (true) {
        // From 3 this ticks 2, 1, 0 a second apart, then stops playback.
        durationInSeconds.value--
        if (durationInSeconds.value <= 0L) {
            durationInSeconds.value = 0
            isPlay.value = false
        }
        if (durationInSeconds.value <= 0L) break
        delay(1000)
    }
}
