/*
 * Builds the left-side drawer panel of the music play screen, holding a title, four timer buttons,
 * a customization button and a dismiss button. Each timer button passes the caller's coroutine
 * scope, drawer state, duration, media player and play flag into its own action object, so the
 * click behaviour sits in those objects rather than here. The customization button receives only
 * showTimePicker, and this composable never reads any of the passed states itself. A trailing
 * clickable spacer turns every tap beside the panel into a close request.
 */
package com.landara.dreamtunes.views.home

import android.media.MediaPlayer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.landara.dreamtunes.ui.theme.ButtonBlue
import com.landara.dreamtunes.ui.theme.LightRed
import com.landara.dreamtunes.ui.theme.MusicPlayColor
import kotlinx.coroutines.CoroutineScope

/**
 * Drawer sheet content with the timed-shutdown options; tapping the area
 * beside the panel closes the drawer.
 */
@Composable
internal fun ColumnScope.MusicPlayScreenDrawerContent(
    showTimePicker: MutableState<Boolean>,
    scope: CoroutineScope,
    durationInSeconds: MutableState<Long>,
    drawerState: DrawerState,
    mediaPlayer: MutableState<MediaPlayer?>,
    isPlay: MutableState<Boolean>
) {
    // The panel must come before the Spacer in this Row: with Arrangement.Start the panel takes
    // its share first and the Spacer's fillMaxSize then claims only the width that is left.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // fillMaxWidth(0.8f) takes 80% of the row, so on a 400dp-wide row the panel is 320dp and
        // the tap-to-close area is 80dp. Only the end corners are rounded, and the start corners
        // stay square against the row's start edge.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(0.8f)
                .background(
                    ButtonBlue, shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 16.dp,
                        bottomEnd = 16.dp,
                        bottomStart = 0.dp
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 50dp horizontal padding is applied on both sides before the buttons fill the
            // width, so a 320dp panel gives buttons 220dp wide. Arrangement.Center keeps the whole
            // group vertically centred at any screen height.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 50.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "Timed shutdown", color = Color.White)
                // padding(10.dp) on an unsized Spacer pads all four sides, which gives a 20dp by
                // 20dp box and so a 20dp vertical gap in this Column. The same gap is repeated
                // between every pair of buttons.
                Spacer(modifier = Modifier.padding(10.dp))
                // onClick has the type () -> Unit, so Sleep15MinAction must be callable as that
                // function type. A new instance is built on every recomposition because it is not
                // wrapped in remember.
                Button(
                    onClick = Sleep15MinAction(
                        scope = scope,
                        durationInSecondsDelegate = durationInSeconds,
                        drawerState = drawerState,
                        mediaPlayerDelegate = mediaPlayer,
                        isPlayDelegate = isPlay
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = MusicPlayColor),
                    contentPadding = ButtonDefaults.TextButtonContentPadding,
                    content = sleep15MinLabel
                )
                Spacer(modifier = Modifier.padding(10.dp))
                // Takes the same five arguments as the 15-minute button, so a change to one
                // action's constructor likely needs matching edits in each of these calls.
                Button(
                    onClick = Sleep30MinAction(
                        scope = scope,
                        durationInSecondsDelegate = durationInSeconds,
                        drawerState = drawerState,
                        mediaPlayerDelegate = mediaPlayer,
                        isPlayDelegate = isPlay
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = MusicPlayColor),
                    contentPadding = ButtonDefaults.TextButtonContentPadding,
                    content = sleep30MinLabel
                )
                Spacer(modifier = Modifier.padding(10.dp))
                Button(
                    onClick = Sleep60MinAction(
                        scope = scope,
                        durationInSecondsDelegate = durationInSeconds,
                        drawerState = drawerState,
                        mediaPlayerDelegate = mediaPlayer,
                        isPlayDelegate = isPlay
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = MusicPlayColor),
                    contentPadding = ButtonDefaults.TextButtonContentPadding,
                    content = sleep60MinLabel
                )
                Spacer(modifier = Modifier.padding(10.dp))
                // Unlike the three buttons above, this action's constructor uses the parameter
                // names durationInSeconds, mediaPlayer and isPlay, without the Delegate suffix. It
                // is paired with sleep120MinLabel, so the label and the action must be changed
                // together.
                Button(
                    onClick = SetDurationAndStopAction(
                        scope = scope,
                        durationInSeconds = durationInSeconds,
                        drawerState = drawerState,
                        mediaPlayer = mediaPlayer,
                        isPlay = isPlay
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = MusicPlayColor),
                    contentPadding = ButtonDefaults.TextButtonContentPadding,
                    content = sleep120MinLabel
                )
                Spacer(modifier = Modifier.padding(10.dp))
                // remember is keyed on the MutableState holder, not on its Boolean value. The same
                // action instance therefore survives recompositions and toggles, and it is rebuilt
                // only if a different state object is passed in.
                Button(
                    onClick = remember(showTimePicker) { ShowTimePickerAction(showTimePicker) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = MusicPlayColor),
                    contentPadding = ButtonDefaults.TextButtonContentPadding,
                    content = customizationLabel
                )
                Spacer(modifier = Modifier.padding(10.dp))
                // DrawerState.close is a suspend function, so closing needs the coroutine scope as
                // well as the drawer state. The LightRed container marks this as the dismiss
                // action rather than a timer choice.
                ElevatedButton(
                    onClick = CloseDrawerAction(
                        scope = scope,
                        drawerState = drawerState
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = LightRed),
                    contentPadding = ButtonDefaults.TextButtonContentPadding,
                    content = closeDrawerButtonContent
                )
            }
        }
        // indication = null removes the ripple, so the area stays invisible when tapped. Its
        // action is CloseDrawerIfOpenAction, a different type from the dismiss button's
        // CloseDrawerAction. The MutableInteractionSource is not remembered, so a fresh one is
        // created on each recomposition.
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = CloseDrawerIfOpenAction(
                        scope = scope,
                        drawerState = drawerState
                    )
                )
        )
    }
}
