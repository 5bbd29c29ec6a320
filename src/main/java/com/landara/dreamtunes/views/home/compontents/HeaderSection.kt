/*
 * Shows the app name from string resources as a bold headline with 15dp horizontal padding in
 * TextWhite; the explicit color and weight override those of the theme's headlineMedium style.
 */
package com.landara.dreamtunes.views.home.compontents

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.landara.dreamtunes.R
import com.landara.dreamtunes.ui.theme.TextWhite

@Composable
fun HeaderSection() {
    Text(
        text = stringResource(R.string.app_name),
        modifier = Modifier.padding(horizontal = 15.dp),
        color = TextWhite,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.headlineMedium
    )
}
