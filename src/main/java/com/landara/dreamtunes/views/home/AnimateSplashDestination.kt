/*
 * Gives the animated splash screen its route string and title string resource for navigation.
 */
package com.landara.dreamtunes.views.home

import com.landara.dreamtunes.R
import com.landara.dreamtunes.navigation.NavigationDestination

object AnimateSplashDestination : NavigationDestination {
    override val route: String = "animate_splash_screen"
    override val titleRes: Int = R.string.animate_splash_title
}
