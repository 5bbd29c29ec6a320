package com.landara.dreamtunes.`object`

import android.media.MediaPlayer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

object MediaPlayerHolder {
    /**
     * Prepares one player for the track at Assets.staticCDN + path, hands it on once prepared and
     * releases it when the screen leaves composition.
     */
    @Composable
    fun AudioPlayer(path: String, onMediaPlayerReady: (MediaPlayer) -> Unit) {
        DisposableEffect(path) {
            val mediaPlayer = MediaPlayer()
            mediaPlayer.setDataSource(Assets.staticCDN + path)
            mediaPlayer.setOnPreparedListener { onMediaPlayerReady(it) }
            mediaPlayer.prepareAsync()
            onDispose { mediaPlayer.release() }
        }
    }
}
