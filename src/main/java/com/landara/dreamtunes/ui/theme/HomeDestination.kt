/*
 * Navigation entry for the home screen, giving its route string and app-name title resource.
 */
package com.landara.dreamtunes.ui.theme

import com.landara.dreamtunes.R
import com.landara.dreamtunes.navigation.NavigationDestination

object HomeDestination : NavigationDestination {
    override val route = "home_screen"
    override val titleRes = R.string.app_name
}
