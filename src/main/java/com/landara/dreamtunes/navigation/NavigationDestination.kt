/*
 * Route and title resource that every navigation destination must supply.
 */
package com.landara.dreamtunes.navigation

interface NavigationDestination {
    val route: String
    val titleRes: Int
}
