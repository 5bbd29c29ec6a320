/*
 * Shows a 40 dp playback icon. While isPlay is true it shows the pause drawable, and otherwise it
 * shows the play arrow.
 */
package com.landara.dreamtunes.views.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.landara.dreamtunes.R

@Composable
fun RowScope.PlayPauseIcon(
    isPlay: MutableState<Boolean>
) {
    // Reading isPlay.value here makes the icon and its description recompose whenever the flag
    // flips.
    Icon(
        painter = painterResource(
            if (isPlay.value) R.drawable.ic_pause else R.drawable.ic_play_arrow
        ),
        contentDescription = if (isPlay.value) "Pause" else "Play",
        modifier = Modifier.size(40.dp)
    )
}
