package com.landara.dreamtunes.view_model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The tab titles. "All" is there from the first frame, as the tab row indexes the current page;
 * snapshot state, so a list published from a background thread reaches the tabs.
 */
class MusicCategoryState {
    var categoryList by mutableStateOf(listOf("All"))
}
