/*
 * Builds the Room-backed repository lazily on first access, then reuses it.
 */
package com.landara.dreamtunes.data

import android.content.Context

class AppDataContainer(private val context: Context) : AppContainer {

    override val musicRepository: MusicRepository by lazy {
        OfflineMusicRepository(SleepSoundDatabase.getDatabase(context).musicDao())
    }

}
