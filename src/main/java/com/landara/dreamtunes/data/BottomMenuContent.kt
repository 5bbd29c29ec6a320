/*
 * Carries a title, icon id and route string for a bottom menu item.
 */
package com.landara.dreamtunes.data

data class BottomMenuContent(
    val title: String,
    val iconId: Int,
    val route: String
)
