/*
 * Room database holding music_table; getDatabase returns a cached instance or builds one.
 */
package com.landara.dreamtunes.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Music::class],version = 1)
abstract class SleepSoundDatabase : RoomDatabase() {
    abstract fun musicDao() : MusicDao

    companion object {
        /**
         * Volatile makes the cached instance visible across threads.
         */
        @Volatile
        private var Instance: SleepSoundDatabase?=null

        fun getDatabase(context: Context): SleepSoundDatabase {
            return Instance ?: synchronized(this) {
                Room.databaseBuilder(context,SleepSoundDatabase::class.java,"sleep_sound_database")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { Instance = it }
            }
        }
    }
}
