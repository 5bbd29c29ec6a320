/*
 * Draws the body of the play screen: a cropped background image for the current item, a round
 * clock showing the seconds left, a "Timing" link that opens or closes a drawer, and a Play/Pause
 * button. The class holds state objects owned by the caller and reads their values inside invoke,
 * so each read ties that part of the UI to the state and redraws it on change. The play flag links
 * the pieces: the button flips it, and while it is true a keyed effect counts the seconds down.
 */
package com.landara.dreamtunes.views.home

import android.media.MediaPlayer
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import com.landara.dreamtunes.`object`.Assets
import com.landara.dreamtunes.ui.theme.DarkerButtonBlue
import com.landara.dreamtunes.ui.theme.MusicPlayColor
import com.landara.dreamtunes.view_model.MusicPlayUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The duration and play flag are written both here and by runDurationCountdown, while the media
 * player holder is only read, to decide whether the button is enabled.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class MusicPlayScreenPaddingContent(
    private val musicPlayUiStateDelegate: State<MusicPlayUiState>,
    private val durationInSecondsDelegate: MutableState<Long>,
    private val isPlayDelegate: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val mediaPlayerDelegate: MutableState<MediaPlayer?>
) {
    /**
     * Being an operator invoke, an instance can be called like a composable function with the
     * padding, for example as a scaffold's content lambda.
     */
    @Composable
    operator fun invoke(it: PaddingValues) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Reading the value here ties this content to the UI state, so a new musicItem changes
            // the image model and recomposes with the new picture and title.
            val musicPlayUiState = musicPlayUiStateDelegate.value
            // The image address is the CDN base joined directly to the item's background path; the
            // spinner fills the loading slot until the image arrives, and Crop fills the screen
            // without empty bands.
            SubcomposeAsyncImage(
                model = Assets.staticCDN + musicPlayUiState.musicItem.background,
                contentDescription = musicPlayUiState.musicItem.title,
                modifier = Modifier.fillMaxSize(),
                loading = {
                    CircularProgressIndicator()
                },
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.size(350.dp))
            // A second full-size Box drawn over the image, centring the clock and button column.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {

                    // A 300dp circle whose 16dp padding keeps the clock text and link inside the
                    // border.
                    Box(
                        modifier = Modifier
                            .size(300.dp)
                            .border(
                                width = 3.dp,
                                shape = CircleShape,
                                color = MusicPlayColor
                            )
                            .background(DarkerButtonBlue, CircleShape)
                            .padding(16.dp),
                        contentAlignment = Alignment.Center
                    ){
                        val durationInSeconds = durationInSecondsDelegate.value
                        // A duration of zero or less hides the clock entirely; that same test also
                        // moves the link to the centre further down.
                        if(durationInSeconds > 0){
                            Text(
                                text = formTime(durationInSeconds),
                                color = Color.White,
                                fontSize = 50.sp,
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        // When the flag turns false, the effect leaves the composition and its
                        // coroutine is cancelled, so the count stays at its current value until
                        // play resumes.
                        if (isPlayDelegate.value) {
                            // Restarts on every tick, counting the time left down once per second
                            // while playing; at zero runDurationCountdown stops playback.
                            LaunchedEffect(durationInSecondsDelegate.value) {
                                // Changing the key cancels this coroutine and launches a new one,
                                // so each launch takes at most one second off.
                                runDurationCountdown(durationInSecondsDelegate, isPlayDelegate)
                            }
                        }

                        // "Timing" sits centred alone while no time is left, and drops to the
                        // bottom once the time is shown above it.
                        val alignment = if(durationInSecondsDelegate.value > 0){
                            Alignment.BottomCenter
                        }else{
                            Alignment.Center
                        }
                        // Fills the padded circle so the chosen alignment places the link relative
                        // to the whole face.
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = alignment){
                            Text(
                                modifier = Modifier.clickable {
                                    // The drawer's open and close calls suspend while they
                                    // animate, and the click handler is not a coroutine, so they
                                    // run on the scope passed in.
                                    scope.launch {
                                        // Acts as a toggle: a closed drawer opens, and in any
                                        // other state it is asked to close.
                                        if(drawerState.isClosed){
                                            drawerState.open()
                                        }else{
                                            drawerState.close()
                                        }
                                    }
                                },
                                text = "Timing",
                                color = Color.White,
                                fontSize = 20.sp,
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight.SemiBold,
                                textDecoration = TextDecoration.Underline
                            )
                        }

                    }
                    // A 150dp-tall box with the button at its bottom edge, leaving a gap between
                    // the circle and the button.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(150.dp),
                        contentAlignment = Alignment.BottomCenter
                    ){
                        ElevatedButton(
                            colors = ButtonDefaults.buttonColors(
                                containerColor = DarkerButtonBlue
                            ),
                            modifier = Modifier.width(200.dp),
                            enabled = mediaPlayerDelegate.value != null,
                            contentPadding = ButtonDefaults.TextButtonContentPadding,
                            onClick = {
                                isPlayDelegate.value = !isPlayDelegate.value
                            }
                        ){
                            val isPlay = isPlayDelegate.value
                            // The label names the action the next press takes: "Pause" while
                            // playing, "Play" otherwise.
                            val textButton = if (isPlay) {
                                "Pause"
                            } else {
                                "Play"
                            }
                            Text(
                                text = textButton,
                                color = Color.White,
                                fontSize = 20.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
    }
}
