/*
 * Declares the container that hands callers a music repository.
 */
package com.landara.dreamtunes.data

interface AppContainer {
    val musicRepository: MusicRepository
}
