/*
 * Draws a placeholder screen whose only content is a fixed label naming it.
 */
package com.landara.dreamtunes.views.music

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.navigation.NavController

@Composable
fun MusicScreen(nav: NavController) {
    // Top and Start place the lone label at the column's top-start corner, not centered.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("MusicScreen")
    }
}
