/*
 * Turns the time picker's confirm step into a plain () -> Unit callback. Each call launches a
 * coroutine in the given scope, because confirmTimePickerCloseDrawer suspends while the drawer
 * closes, and passes it all the held state.
 */
package com.landara.dreamtunes.views.home

import android.media.MediaPlayer
import androidx.compose.material3.DrawerState
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConfirmTimePickerAction(private val scope: CoroutineScope, private val drawerState: DrawerState, private val state: TimePickerState, private val showTimePickerDelegate: MutableState<Boolean>, private val durationInSecondsDelegate: MutableState<Long>, private val mediaPlayerDelegate: MutableState<MediaPlayer?>, private val isPlayDelegate: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        scope.launch {
            confirmTimePickerCloseDrawer(drawerState, state, showTimePickerDelegate, durationInSecondsDelegate, mediaPlayerDelegate, isPlayDelegate)
        }
    }

}
