/*
 * Keeps one remembered navigation controller reachable outside composition; reading it before
 * setNavController runs throws.
 */
package com.landara.dreamtunes.`object`

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

object NavControllerHolder {
    lateinit var navController: NavHostController
        private set

    @Composable
    fun setNavController(){
        navController = rememberNavController();
    }
}
