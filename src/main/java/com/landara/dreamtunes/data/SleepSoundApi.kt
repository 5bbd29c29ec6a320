/*
 * Declares an interface that has no members.
 */
package com.landara.dreamtunes.data

interface SleepSoundApi {
}
