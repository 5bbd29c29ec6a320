/*
 * Holds a mutable base address for static content files.
 */
package com.landara.dreamtunes.`object`

object Assets {
    var staticCDN= "https://cdn.example/"
}
