/*
 * Suspending pass-through that hands the changed track to the view model's updateMusicLock.
 */
package com.landara.dreamtunes.views.home.compontents

import com.landara.dreamtunes.data.Music
import com.landara.dreamtunes.view_model.MusicViewModel

suspend fun openVipDialogUpdateLock(viewModel: MusicViewModel, updatedMusic: Music) {
    viewModel.updateMusicLock(updatedMusic)
}
