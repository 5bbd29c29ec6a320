/*
 * Appends a quadratic curve with from as its control point, ending at half the absolute sum of
 * from and to; for example, (2,4) and (6,8) end at (4,6).
 */
package com.landara.dreamtunes.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import kotlin.math.abs

fun Path.standardQuadFromTo(from: Offset, to: Offset) {
    quadraticBezierTo(
        from.x,
        from.y,
        abs(from.x + to.x) / 2f,
        abs(from.y + to.y) / 2f
    )
}
