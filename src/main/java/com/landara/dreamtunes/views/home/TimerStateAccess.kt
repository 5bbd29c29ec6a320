/*
 * Each function writes or reads the value of the MutableState passed in, so a caller holding only
 * the state object can change it, and a write recomposes readers.
 */
package com.landara.dreamtunes.views.home

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState

fun setShowTimePicker(showTimePickerDelegate: MutableState<Boolean>, value: Boolean) { showTimePickerDelegate.value = value }

fun setDurationInSeconds(durationInSecondsDelegate: MutableState<Long>, value: Long) { durationInSecondsDelegate.value = value }

fun setIsPlay(isPlayDelegate: MutableState<Boolean>, value: Boolean) { isPlayDelegate.value = value }

fun getMediaPlayer(mediaPlayerDelegate: MutableState<MediaPlayer?>): MediaPlayer? = mediaPlayerDelegate.value
