/*
 * A callback that sets the shared time-picker flag to true and never clears it.
 */
package com.landara.dreamtunes.views.home

import androidx.compose.runtime.MutableState

class ShowTimePickerAction(
    private val showTimePicker: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showTimePicker.value = true
    }
}
