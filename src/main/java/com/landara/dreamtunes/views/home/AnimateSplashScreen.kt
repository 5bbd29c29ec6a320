/*
 * Shows a splash screen whose logo fades in, then swaps it for the home screen.
 * AnimateSplashScreen owns the fade state and timing and feeds the current alpha to Splash, which
 * only draws. Navigation starts 2000 ms after launch, while the fade runs for 3000 ms.
 */
package com.landara.dreamtunes.views.home

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.landara.dreamtunes.R
import com.landara.dreamtunes.ui.theme.DeepBlue
import com.landara.dreamtunes.ui.theme.HomeDestination
import kotlinx.coroutines.delay

@Composable
fun AnimateSplashScreen(nav: NavHostController) {
    // Starts false so the first frame has alpha 0; setting it true retargets the animation to 1.
    var startAnimation by remember { mutableStateOf(false) }
    // Reading alpha here recomposes Splash on every animation frame.
    val alpha by animateFloatAsState(
        targetValue = if(startAnimation) 1f else 0f,
        animationSpec = tween(3000)
    )

    //RUN FUNCTION WHEN SPLASH SCREEN APPEAR
    LaunchedEffect(key1 = true) {
        // The constant key means this block runs once when the screen enters composition, not on
        // each recomposition.
        startAnimation = true
        // At 2000 ms the 3000 ms fade is unfinished, so the logo leaves before full opacity.
        delay(2000)

        //Replace the splash screen with the home screen
        nav.popBackStack()
        // Popping first keeps the splash off the back stack, so Back from home does not return
        // here.
        nav.navigate(HomeDestination.route)

    }

    Splash(alpha)
}

/**
 * Only the logo takes alpha; background and title are drawn fully opaque from the start.
 */
@Composable
fun Splash(alpha: Float) {
    // Check if the system is in dark mode
    val isDarkTheme = isSystemInDarkTheme()
    // Choose background color based on theme
    val backgroundColor = if (isDarkTheme) Color.Black else DeepBlue

    Box(
        //Full page background
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The column wraps its height, so the Box centres the logo and title as one group.
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //IMAGE
            Image(
                painter = painterResource(id = R.mipmap.logo2),
                contentDescription = "Logo Icon",
                modifier = Modifier
                    .size(120.dp)
                    .clip(CircleShape)
                    .alpha(alpha),
            )

            //TEXT
            Text(
                text = "Sleep Sound",
                modifier = Modifier.padding(vertical = 15.dp),
                color = Color.White,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
