/*
 * Plays the selected track and builds the player screen, with a time-picker dialog for the sleep
 * duration and a side drawer. The composable keeps the play flag, the MediaPlayer reference and
 * the duration in remembered MutableState holders. It passes the holders themselves to the helper
 * composables and actions so they can read and write the same values. After the view model
 * supplies a track, the holder loads its path and hands back the player. Each recomposition then
 * pauses or starts that player to match the flag, and formTime turns a seconds count into hh:mm:ss
 * text.
 */
package com.landara.dreamtunes.views.home

import android.media.MediaPlayer
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDrawerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.landara.dreamtunes.`object`.MediaPlayerHolder
import com.landara.dreamtunes.ui.theme.LightRed
import com.landara.dreamtunes.view_model.AppViewModelProvide
import com.landara.dreamtunes.view_model.MusicPlayViewModel
import java.util.concurrent.TimeUnit

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MusicPlayScreen(
    navController: NavController,
    model: MusicPlayViewModel = viewModel(factory = AppViewModelProvide.factory)
) {
    // The holder objects are kept as well as the delegated vars, because the helpers below take
    // the MutableState instances rather than plain values.
    val isPlayState = remember{	mutableStateOf(false)}
    var isPlay by isPlayState
    val mediaPlayerState = remember{mutableStateOf<MediaPlayer?>(null)}
    var mediaPlayer by mediaPlayerState
    val musicPlayUiState = model.musicPlayUiState.collectAsState()
    val uiState by musicPlayUiState
    // While mid is zero or negative the composable emits nothing, so the screen stays empty until
    // the view model's state carries a track.
    if(uiState.musicItem.mid>0){
        Log.d("mp3Path",uiState.musicItem.toString())
        val mp3Path=uiState.musicItem.path

        // When the callback delivers a non-null player it is stored and isPlay becomes true, and
        // the check below then starts playback.
        MediaPlayerHolder.AudioPlayer(mp3Path,onMediaPlayerReady = {
            Log.d("加载","done")
            mediaPlayer = it
            if (mediaPlayer != null) {
                isPlay=true
            }
        })
        // This check and the next one run on every recomposition and bring the player in line with
        // isPlay. The isPlaying test stops pause from being called on a player that is not
        // playing.
        if(!isPlay){
            if(mediaPlayer != null&&mediaPlayer!!.isPlaying){
                mediaPlayer!!.pause()
                Log.d("暂停","done")
            }

        }
        if(isPlay){
            // A null player passes this test, but the safe call then skips start, so nothing
            // happens until the ready callback has stored a player.
            if(mediaPlayer == null||!mediaPlayer!!.isPlaying){
                mediaPlayer?.start()
                Log.d("暂停","开始")
            }
        }

        // The default of 1800 seconds equals 30 minutes, which matches the picker's starting value
        // of 00:30.
        val durationInSecondsState = remember{
            mutableStateOf(1800L)
        }
        var durationInSeconds by durationInSecondsState
        val drawerState = rememberDrawerState(DrawerValue.Closed)

        val scope = rememberCoroutineScope()
        val showTimePickerState = remember { mutableStateOf(false) }
        var showTimePicker by showTimePickerState

        // Material 3 time picker state, starting at 00:30 in 24-hour mode
        val timePickerState = rememberTimePickerState(
            initialHour = 0,
            initialMinute = 30,
            is24Hour = true
        )


        // The dialog exists only while showTimePicker is true. Dismissing it or pressing the
        // second button only hides it and leaves durationInSeconds unchanged.
        if (showTimePicker) {
            Dialog(
                onDismissRequest = {
                    showTimePicker = false
                },
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(15.dp))
                        .background(Color.White)
                        .padding(15.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column (
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ){
                        TimePicker(
                            state = timePickerState
                        )

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceAround,
                            verticalAlignment = Alignment.Top
                        ) {
                            // ConfirmTimePickerAction returns a function that is invoked at once.
                            // It receives the picker state together with the drawer, duration,
                            // player and play-flag holders.
                            ElevatedButton(onClick = {
                                ConfirmTimePickerAction(scope,drawerState,timePickerState,showTimePickerState,durationInSecondsState,mediaPlayerState,isPlayState)()
                            }) {
                                confirmButtonContent()
                            }
                            ElevatedButton(onClick = {
                                showTimePicker = false
                            },colors = ButtonDefaults.buttonColors(containerColor = LightRed)) {
                                cancelButtonContent()
                            }
                        }
                    }
                }
            }
        }

        // The drawer content gets the same holders as the dialog and the body, so all three act on
        // one shared duration, player and play flag.
        ModalNavigationDrawer(
            drawerContent = {
                ModalDrawerSheet(windowInsets = WindowInsets.navigationBars) {
                    MusicPlayScreenDrawerContent(showTimePickerState,scope,durationInSecondsState,drawerState,mediaPlayerState,isPlayState)
                }
            },
            drawerState = drawerState
        ) {
            Scaffold(modifier = Modifier
                .fillMaxSize(),
                topBar = {
                    MusicPlayTopBar(musicPlayUiState,navController)
                }, content = {
                        MusicPlayScreenPaddingContent(musicPlayUiState,durationInSecondsState,isPlayState,scope,drawerState,mediaPlayerState)(it)
                })

        }
    }
}

@Composable
fun formTime(timeInSeconds: Long): String {
    // For example, 3725 seconds gives hours = 1, minutes = 62 − 60 = 2 and seconds = 3725 − 3600 −
    // 120 = 5, which formats as "01:02:05". Hours are not wrapped at 24, so 90000 seconds gives
    // "25:00:00".
    val hours = TimeUnit.SECONDS.toHours(timeInSeconds)
    val minutes = TimeUnit.SECONDS.toMinutes(timeInSeconds) - TimeUnit.HOURS.toMinutes(
        hours
    )
    val seconds =
        timeInSeconds - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(
            minutes
        )
    // %02d pads each part to at least two digits and never truncates, so 100 or more hours prints
    // three digits.
    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}

/**
 * The preview body is empty, so it renders only the background.
 */
@Preview(showBackground = true)
@Composable
fun MusicPlayScreenPreview() {


}
