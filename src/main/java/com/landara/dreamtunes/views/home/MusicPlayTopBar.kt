/*
 * Draws the top bar of the music-play screen on a DarkerButtonBlue container. The title is the
 * music item title from the current MusicPlayUiState. It is read through State.value inside the
 * title slot, so the bar updates when that state changes. The back arrow pops the NavController
 * back stack, returning to the previous destination, and the info action is shown disabled.
 */
package com.landara.dreamtunes.views.home

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.landara.dreamtunes.ui.theme.DarkerButtonBlue
import com.landara.dreamtunes.view_model.MusicPlayUiState

@Composable
fun MusicPlayTopBar(musicPlayUiState: State<MusicPlayUiState>, navController: NavController) {
    // Every content slot is white to stand out on the DarkerButtonBlue container. The title Text
    // also sets white itself.
    val centerAlignedTopAppBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = DarkerButtonBlue,
        navigationIconContentColor = Color.White,
        titleContentColor = Color.White,
        actionIconContentColor = Color.White
    )
    // The title stays on one centered bold line and is cut with an ellipsis, so a long track name
    // cannot wrap into the icons. statusBarsPadding comes before clip, so the 30 dp rounded clip
    // applies to the bar below the status bar.
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = musicPlayUiState.value.musicItem.title,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        navigationIcon = {
            IconButton(onClick = {
                navController.popBackStack()
            }) {
                // The auto-mirrored arrow flips to point right in right-to-left layouts, and
                // "back" is its accessibility description.
                Icon(
                    Icons.AutoMirrored.Default.ArrowBack,
                    "back"
                )
            }
        },
        actions = {
            IconButton(onClick = {
            }, enabled = false) {
                Icon(
                    imageVector = Icons.Default.Info, contentDescription = "more"
                )
            }
        },
        colors = centerAlignedTopAppBarColors,
        modifier = Modifier
            .statusBarsPadding()
            .clip(shape = RoundedCornerShape(30.dp))
    )
}
