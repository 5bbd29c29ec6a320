package com.landara.dreamtunes.views.home.compontents

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.landara.dreamtunes.data.Music

/**
 * index must lie within musicList's bounds, or the lookup throws.
 */
@Composable
fun LazyGridItemScope.CategorySectionItemContent(musicList: List<Music>, index: Int) {
    CategoryItem(musicList[index])
}
