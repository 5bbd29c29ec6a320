/*
 * Unlocks a track after an ad. It calls load on the application, then shows an ad. In the ad
 * callback it clears the track's lock flag, reports false to the caller and hides the dialog, then
 * saves the change through the view model.
 */
package com.landara.dreamtunes.views.home.compontents

import android.content.Context
import androidx.compose.runtime.MutableState
import com.landara.dreamtunes.SleepSoundApplication
import com.landara.dreamtunes.UnityAdsUtil
import com.landara.dreamtunes.data.Music
import com.landara.dreamtunes.view_model.MusicViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun openVipDialogUnlockAction(
    music: Music,
    showDialog: MutableState<Boolean>,
    onUnLock: (Boolean) -> Unit,
    context: Context,
    viewModel: MusicViewModel,
    scope: CoroutineScope,
    appInstance: SleepSoundApplication
) {
    appInstance.load(context, true)
    // Everything in this block runs only if showAds invokes its callback; otherwise the track
    // stays locked.
    UnityAdsUtil.getInstance().showAds {
        music.is_lock = false
        onUnLock(false)
        showDialog.value = false
        // The in-memory flag changes first, so the UI updates before this suspend save finishes.
        scope.launch {
            openVipDialogUpdateLock(viewModel, music)
        }
    }
}
