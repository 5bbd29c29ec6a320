package com.landara.dreamtunes.views.home.compontents

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.landara.dreamtunes.data.Music

/**
 * index must lie within musicItem's bounds, or the lookup throws.
 */
@Composable
fun LazyGridItemScope.CategorySectionItemContent(musicItem: List<Music>, index: Int) {
    CategoryItem(musicItem[index])
}
