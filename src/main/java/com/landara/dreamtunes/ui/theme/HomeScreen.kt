/*
 * Draws the home screen as a full-size DeepBlue box holding a top-aligned column, with the header
 * section stacked above the categories section.
 */
package com.landara.dreamtunes.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi

import com.landara.dreamtunes.views.home.compontents.CategoriesSection
import com.landara.dreamtunes.views.home.compontents.HeaderSection

/**
 * The opt-in lets this function accept Accompanist's experimental pager API.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun HomeScreen() {

    // Background is applied before padding, so the 30 dp top gap is still filled with DeepBlue.
    Box(
        modifier = Modifier
            .background(DeepBlue)
            .fillMaxSize()
            .padding(top = 30.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Call order in the column sets the on-screen order, with the header first and
            // categories below it.
            HeaderSection()

            CategoriesSection()
        }

    }
}
