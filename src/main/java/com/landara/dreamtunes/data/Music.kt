/*
 * Room entity stored as one row per item in music_table.
 */
package com.landara.dreamtunes.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A mid of 0 lets Room generate the key on insert.
 */
@Entity(tableName = "music_table")
data class Music(
    @PrimaryKey(autoGenerate = true)
    val mid: Int = 0,
    var category: String = "",
    val title: String = "",
    var is_lock: Boolean = false,
    var cover: String = "",
    var background:String = "",
    var path:String = ""
)
