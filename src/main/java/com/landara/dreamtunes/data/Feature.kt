/*
 * Describes a sound item; isVip is mutable and defaults to false.
 */
package com.landara.dreamtunes.data

data class Feature(
    val title: String,
    var isVip: Boolean = false,
    val iconId: Int,
    val coverId: Int,
    val audioPath: Int
)
