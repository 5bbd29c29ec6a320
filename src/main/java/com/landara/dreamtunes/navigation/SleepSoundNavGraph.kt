package com.landara.dreamtunes.navigation

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.landara.dreamtunes.ui.theme.HomeScreen

@Composable
fun SleepSoundNavGraph(
    navController: NavHostController,
){
    // The start destination must be a route registered below; the 250 ms fade applies to entering
    // and leaving every destination in this graph.
    NavHost(
    navController = navController,
    startDestination = NavigationHome.route,
        enterTransition = {
        fadeIn(animationSpec = tween(250))
    }, exitTransition = {
        fadeOut(animationSpec = tween(250))
    },){
        composable(NavigationHome.route) {
            HomeScreen()
        }
    }
}
