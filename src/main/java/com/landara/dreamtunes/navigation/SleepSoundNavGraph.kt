/*
 * Builds the app's navigation host, which maps each route string to its screen composable. The
 * graph opens on the animated splash screen. Every transition fades in or out over 250 ms. Screens
 * that move on to other screens receive the shared controller, but the home screen gets none. The
 * music-play route carries an integer music id as a typed argument.
 */
package com.landara.dreamtunes.navigation

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.landara.dreamtunes.ui.theme.HomeDestination
import com.landara.dreamtunes.ui.theme.HomeScreen
import com.landara.dreamtunes.views.home.AnimateSplashDestination
import com.landara.dreamtunes.views.home.AnimateSplashScreen
import com.landara.dreamtunes.views.home.MusicPlayDestination
import com.landara.dreamtunes.views.home.MusicPlayScreen
import com.landara.dreamtunes.views.music.MusicScreen
import com.landara.dreamtunes.views.profile.ProfileScreen

@Composable
fun SleepSoundNavGraph(
    navController: NavHostController,
){
    NavHost(
    navController = navController,
    startDestination = AnimateSplashDestination.route,
        enterTransition = {
        fadeIn(animationSpec = tween(250))
    }, exitTransition = {
        fadeOut(animationSpec = tween(250))
    },){
        composable(AnimateSplashDestination.route) {
            AnimateSplashScreen(navController)
        }
        composable(HomeDestination.route) {
            HomeScreen()
        }
        // The id segment is declared as an Int, so a route whose segment isn't an integer won't
        // match this destination.
        composable(
            MusicPlayDestination.routeWithArgs,
            arguments = listOf(navArgument(MusicPlayDestination.musicIdArg) { type = NavType.IntType })
        ) {
            MusicPlayScreen(navController)
        }
        composable(MUSIC_ROUTE) {
            MusicScreen(navController)
        }
        composable(PROFILE_ROUTE) {
            ProfileScreen(navController)
        }
    }
}

/**
 * These are plain route strings for screens that have no destination object, and navigate calls
 * must use these exact values.
 */
const val MUSIC_ROUTE = "music_screen"
const val PROFILE_ROUTE = "profile_screen"
