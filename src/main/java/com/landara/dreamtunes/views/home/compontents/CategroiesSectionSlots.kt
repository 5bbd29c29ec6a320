/*
 * Reusable composable lambdas used as slot content: a blank slot, a small spinner typed for an
 * async image's loading callback, and the inner row of a watch button. Each is a top-level val, so
 * it is created once and every caller gets the same lambda instance.
 */
package com.landara.dreamtunes.views.home.compontents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.landara.dreamtunes.R
import com.landara.dreamtunes.ui.theme.TextWhite

/**
 * Slot content that emits nothing, for slots that must be filled but should stay blank.
 */
val emptyContent:
        @Composable () -> Unit = {
}



/**
 * Placeholder while the image loads: a 20dp spinner with a 2dp stroke in TextWhite.
 */
val coverLoadingIndicator:
        @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    CircularProgressIndicator(

        modifier = Modifier.size(20.dp),
        color = TextWhite,
        strokeWidth = 2.dp
    )
}



/**
 * Row content for a button: a 30dp play icon, a gap equal to the Material default icon spacing,
 * then the label.
 */
val watchButtonContent:
        @Composable RowScope.() -> Unit = {
    Icon(

        painter = painterResource(R.drawable.ic_play),
        contentDescription = "Localized description",
        modifier = Modifier.size(30.dp)
    )

    Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
    Text(text = "Watch")
}
