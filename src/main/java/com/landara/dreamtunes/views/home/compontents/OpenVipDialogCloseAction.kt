package com.landara.dreamtunes.views.home.compontents

import androidx.compose.runtime.MutableState

/**
 * Hides the VIP dialog by clearing its shown flag, then reports false through onClose.
 */
fun openVipDialogCloseAction(
    showDialog: MutableState<Boolean>,
    onClose: (Boolean) -> Unit
) {
    showDialog.value = false
    onClose(false)
}
