/*
 * Defines the app's Compose colors as 32-bit ARGB literals, where the top byte is alpha (0xFF is
 * opaque). Other UI code reads them by name; for example, HomeScreen paints its background with
 * DeepBlue.
 */
package com.landara.dreamtunes.ui.theme

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

val TextWhite = Color(0xFFEEEEEE)
val DeepBlue = Color(0xFF06164C)
val ButtonBlue = Color(0xFF505CF3)

/**
 * An alpha of 0x9D over ButtonBlue's RGB gives a translucent version of that blue.
 */
val HeaderBlue = Color(0x9D505CF3)
val DarkerButtonBlue= Color(0x50566894)
val LightRed = Color(0xFFFC879A)

/**
 * The low alpha 0x2D makes this a faint white overlay rather than solid white.
 */
val MusicPlayColor = Color(0x2DFFFFFF)

val AquaBlue = Color(0xFF9AA5C4)
val OrangeYellow1 = Color(0xFFF0BD28)
val OrangeYellow2 = Color(0xFFF1C746)
val OrangeYellow3 = Color(0xFFF4CF65)
val Beige1 = Color(0xFFFDBDA1)
val Beige2 = Color(0xFFFCAF90)
val Beige3 = Color(0xFFF9A27B)
val LightGreen1 = Color(0xFF54E1B6)
val LightGreen2 = Color(0xFF36DDAB)
val LightGreen3 = Color(0xFF11D79B)
val BlueViolet1 = Color(0xFFAEB4FD)
val BlueViolet2 = Color(0xFF9FA5FE)
val BlueViolet3 = Color(0xFF8F98FD)
