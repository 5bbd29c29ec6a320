/*
 * Callback that only hides the time picker and leaves the stored duration unchanged.
 */
package com.landara.dreamtunes.views.home

import androidx.compose.runtime.MutableState

class DismissTimePickerAction(private val showTimePickerDelegate: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        setShowTimePicker(showTimePickerDelegate, false)
    }

}
