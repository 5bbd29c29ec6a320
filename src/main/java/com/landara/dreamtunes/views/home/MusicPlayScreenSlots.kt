/*
 * Reusable composable lambdas that fill the slot parameters of buttons, an app bar and an
 * asynchronously loaded image. Because they are top-level values, each lambda is created once and
 * shared, not rebuilt at every call site.
 */
package com.landara.dreamtunes.views.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.landara.dreamtunes.ui.theme.TextWhite

/**
 * The RowScope receiver matches the content-slot type of row-based buttons, so this icon can be
 * passed directly as button content.
 */
internal val confirmButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Filled.Check,
        contentDescription = "Confirm"
    )
}

internal val cancelButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Confirm"
    )
}

/**
 * The body ignores the RowScope receiver, but the receiver is still needed so the label fits the
 * same slot type as the icon contents.
 */
internal val sleep15MinLabel: @Composable RowScope.() -> Unit = {
    Text(text = "15 Minutes")
}

internal val sleep30MinLabel: @Composable RowScope.() -> Unit = {
    Text(text = "30 Minutes")
}

internal val sleep60MinLabel: @Composable RowScope.() -> Unit = {
    Text(text = "1 Hour")
}

internal val sleep120MinLabel: @Composable RowScope.() -> Unit = {
    Text(text = "2 Hour")
}

internal val customizationLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Customization")
}

/**
 * The Spacer has no size of its own, so horizontal padding of 5 dp on each side leaves a 10 dp gap
 * between icon and text.
 */
internal val closeDrawerButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Close",
        modifier = Modifier.size(16.dp)
    )
    Spacer(
        modifier = Modifier.padding(horizontal = 5.dp)
    )
    Text(text = "Close")
}

/**
 * It has no RowScope receiver, so it fits slots typed as a plain composable lambda.
 */
internal val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = "Back"
    )
}

// The top app bar shows no actions.
internal val noTopBarActions: @Composable RowScope.() -> Unit = {
}

/**
 * The Loading state argument is ignored. Any image in the loading state shows the same 30 dp
 * spinner tinted TextWhite.
 */
internal val imageLoadingIndicator: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
    {
        CircularProgressIndicator(
            modifier = Modifier.size(30.dp),
            color = TextWhite
        )
    }
