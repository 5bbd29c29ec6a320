/*
 * One factory builds both view models; each initializer takes the application from the creation
 * extras and hands its container's musicRepository to the new model.
 */
package com.landara.dreamtunes.view_model

import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.landara.dreamtunes.SleepSoundApplication

/**
 * Creates the app's view models with the repository of the application's container.
 */
object AppViewModelProvide {
    val factory = viewModelFactory {
        initializer {
            MusicViewModel(sleepSoundApplication().container.musicRepository)
        }
        initializer {
            MusicPlayViewModel(createSavedStateHandle(), sleepSoundApplication().container.musicRepository)
        }
    }
}

/**
 * Casts the extras' application entry, so a missing entry or another Application class throws.
 */
fun CreationExtras.sleepSoundApplication(): SleepSoundApplication =
    (this[AndroidViewModelFactory.APPLICATION_KEY] as SleepSoundApplication)
