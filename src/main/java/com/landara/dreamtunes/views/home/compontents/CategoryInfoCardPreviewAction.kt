/*
 * Defines an empty action with no parameters; calling it does nothing.
 */
package com.landara.dreamtunes.views.home.compontents

fun categoryInfoCardPreviewAction() {
}
