/*
 * Launches the drawer's suspending open() in the given scope so plain callbacks can use it.
 */
package com.landara.dreamtunes.views.home

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun openDrawer(
    scope: CoroutineScope,
    drawerState: DrawerState
) {
    scope.launch {
        drawerState.open()
    }
}
