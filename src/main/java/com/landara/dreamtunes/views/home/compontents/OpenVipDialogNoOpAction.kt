package com.landara.dreamtunes.views.home.compontents

/**
 * Fits wherever a no-argument callback is required but nothing should happen.
 */
fun openVipDialogNoOpAction() {
    // Intentionally does nothing
}
