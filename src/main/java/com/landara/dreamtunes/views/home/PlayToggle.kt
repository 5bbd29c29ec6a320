/*
 * Flips the shared play flag, and Compose readers of it recompose.
 */
package com.landara.dreamtunes.views.home

import androidx.compose.runtime.MutableState

fun togglePlay(isPlay: MutableState<Boolean>) {
    isPlay.value = !isPlay.value
}
