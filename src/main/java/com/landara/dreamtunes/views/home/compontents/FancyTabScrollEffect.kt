/*
 * Jumps the pager to the given page at once, without animation.
 */
package com.landara.dreamtunes.views.home.compontents

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@ExperimentalPagerApi
suspend fun PagerState.scrollToFancyTabPage(index: Int) {
    return scrollToPage(index, 0f)
}
