/*
 * Root composable: draws the app's navigation graph using the navigation controller its caller
 * supplies.
 */
package com.landara.dreamtunes

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.landara.dreamtunes.navigation.SleepSoundNavGraph

@Composable
fun SleepSoundApp(navController: NavHostController) {
    SleepSoundNavGraph(navController = navController)
}
