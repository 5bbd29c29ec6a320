/*
 * Renders the body of an ad-unlock dialog as a vertical stack on a DeepBlue background: a close
 * icon at the top end, a title, a card for the given music item, a prompt and a full-width button.
 * The caller owns visibility through the show MutableState. The close icon clears that state
 * directly. The button hands show, the callbacks, view model, scope and application instance to
 * openVipDialogUnlockAction, so any dismissal on unlock happens there. The composable keeps no
 * state of its own.
 */
package com.landara.dreamtunes.views.home.compontents

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.landara.dreamtunes.SleepSoundApplication
import com.landara.dreamtunes.data.Music
import com.landara.dreamtunes.ui.theme.ButtonBlue
import com.landara.dreamtunes.ui.theme.DeepBlue
import com.landara.dreamtunes.view_model.MusicViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Dialog that unlocks one music item by watching an ad. The dialog closes only through the close
 * icon or an unlock.
 */
@Composable
fun OpenVipDialogContent(
    show: MutableState<Boolean>,
    onClose: (vipScreen: Boolean) -> Unit,
    musicItem: Music,
    appInstance: SleepSoundApplication,
    context: Context,
    onUnlock: (unlockWithAdsTag: Boolean) -> Unit,
    scope: CoroutineScope,
    musicViewModel: MusicViewModel
) {
    // Each child Box fills the width, so its own contentAlignment places its content, not the
    // column's start alignment.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(DeepBlue)
            .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
            // The icon is the only dismiss control in this content, with a 30dp tap area in the
            // top end corner.
            Icon(
                painterResource(id = com.landara.dreamtunes.R.drawable.ic_dialog_close),
                contentDescription = "Close",
                tint = Color.White,
                modifier = Modifier
                    .size(30.dp)
                    .clickable {
                        // show is cleared before onClose runs, so the callback already sees the
                        // dialog as hidden; onClose is called with vipScreen set to false.
                        show.value = false
                        onClose(false)
                    }
            )
        }
        // The title and the prompt are fixed English literals, not string resources.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Text(
                modifier = Modifier,
                text = "Free unlocking",
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White
            )
        }
        // This Box adds 15dp of horizontal and 8dp of vertical inset on top of the column's 15dp
        // padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            CategoryInfoCard(musicItem) {

            }
        }
        // The prompt is set at 18sp in FontWeight.Black, heavier but smaller than the 26sp bold
        // title.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Text(
                modifier = Modifier,
                text = "Watch the ad to unlock this music",
                fontSize = 18.sp,
                fontWeight = FontWeight.Black,
                color = Color.White
            )
        }


        // The button has a transparent container and a 3dp ButtonBlue border, so it shows as an
        // outline over DeepBlue. Its click passes every input of this composable except onClose to
        // openVipDialogUnlockAction.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            // Every tap shows an interstitial; once it completes the track is unlocked and saved.
            ElevatedButton(
                border = BorderStroke(3.dp, ButtonBlue),
                onClick = {
                    openVipDialogUnlockAction(musicItem, show, onUnlock, context, musicViewModel, scope, appInstance)
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                contentPadding = ButtonDefaults.TextButtonContentPadding
            ) {
                // Button content
                Text(
                    text = "Watch Ads".uppercase(),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.ExtraBold,
                    color = Color.White,
                    modifier = Modifier.padding(8.dp)
                )
            }
        }
    }
}
