/*
 * A no-argument callback that, inside a coroutine on the given scope, closes the drawer only if it
 * is open.
 */
package com.landara.dreamtunes.views.home

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CloseDrawerIfOpenAction(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState
): () -> Unit {
    override fun invoke() {
        scope.launch {
            if(drawerState.isOpen)
                drawerState.close()
        }
    }

}
