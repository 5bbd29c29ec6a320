/*
 * Closes a drawer from a plain no-argument callback by launching the suspending close on the
 * supplied scope.
 */
package com.landara.dreamtunes.views.home

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CloseDrawerAction(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState
): () -> Unit {
    override fun invoke() {
        scope.launch {
            drawerState.close()
        }
    }
}
