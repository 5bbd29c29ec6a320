/*
 * A no-argument callback that sets the shared duration state to 7200 seconds, then passes the
 * drawer, player and play-flag states to sleepCloseDrawer in a coroutine on the given scope.
 */
package com.landara.dreamtunes.views.home

import android.media.MediaPlayer
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Set the duration to 2 hours, then close the drawer
class SetDurationAndStopAction(
    private val scope: CoroutineScope,
    private val durationInSeconds: MutableState<Long>,
    private val drawerState: DrawerState,
    private val mediaPlayer: MutableState<MediaPlayer?>,
    private val isPlay: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        // This write happens before the launch, so code run by the coroutine already sees the new
        // duration.
        durationInSeconds.value = 7200L // 2 hours
        scope.launch { sleepCloseDrawer(drawerState, mediaPlayer, isPlay) }
    }
}
