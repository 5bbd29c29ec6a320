/*
 * Callback for the 30-minute preset. It stores 1800 seconds at once, then launches
 * sleep30MinCloseDrawer in a coroutine. Because the duration is set before the launch, it stays
 * set even if closing is cancelled.
 */
package com.landara.dreamtunes.views.home

import android.media.MediaPlayer
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class Sleep30MinAction(private val scope: CoroutineScope, private val durationInSecondsDelegate: MutableState<Long>, private val drawerState: DrawerState, private val mediaPlayerDelegate: MutableState<MediaPlayer?>, private val isPlayDelegate: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        setDurationInSeconds(durationInSecondsDelegate, 30L * 60)
        scope.launch {
            sleep30MinCloseDrawer(drawerState, mediaPlayerDelegate, isPlayDelegate)
        }
    }

}
