/*
 * Plays a timed splash animation and then hands control back through onSplashFinished. One
 * coroutine steps a SplashState value through Intro, OutroLogo and OutroApp. Each animated float
 * derives its own target from that state, so changing the state is the only trigger the animations
 * need. The callback runs after the last step.
 */
package live.vync.features.splash

import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.ui.rememberSafeDrawablePainter

@Composable
fun SplashScreen(
    onSplashFinished: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Comparisons such as currentState >= SplashState.Intro use the enum's declaration order, so
    // the stages must stay declared in the order the sequence visits them.
    var currentState by remember { mutableStateOf(SplashState.Initial) }
    var animationStarted by remember { mutableStateOf(false) }

    // Start animation sequence immediately
    LaunchedEffect(Unit) {
        // Keyed on Unit, the sequence runs once per entry into composition; summing the delays
        // gives Intro at about 0 ms, OutroLogo at 700 ms, OutroApp at 1100 ms and onSplashFinished
        // at 1300 ms.
        animationStarted = true
        delay(0)
        currentState = SplashState.Intro
        delay(700)
        currentState = SplashState.OutroLogo
        delay(400)
        currentState = SplashState.OutroApp
        delay(200)
        onSplashFinished()
    }

    // Intro animation
    val introProgress by animateFloatAsState(
        targetValue = if (currentState >= SplashState.Intro) 1f else 0f,
        animationSpec = tween(durationMillis = 800, easing = EaseInOutCubic),
        label = "intro"
    )

    // Logo scale
    val logoScale by animateFloatAsState(
        targetValue = when {
            // The duration below is read in the same recomposition that changes the target, so the
            // grow to 2.0 uses 1200 ms while earlier stages use 800 ms; before OutroLogo both
            // branches keep the scale at 0.4.
            currentState >= SplashState.OutroLogo -> 2.0f
            currentState >= SplashState.Intro -> 0.4f
            else -> 0.4f
        },
        animationSpec = tween(
            durationMillis = if (currentState >= SplashState.OutroLogo) 1200 else 800,
            easing = EaseInOutCubic
        ),
        label = "logoScale"
    )

    // Logo opacity
    val logoOpacity by animateFloatAsState(
        targetValue = when {
            // OutroApp is checked first because it also satisfies >= Intro; swapping the two
            // branches would leave the logo at full opacity during the outro.
            currentState >= SplashState.OutroApp -> 0f
            currentState >= SplashState.Intro -> 1f
            else -> 0f
        },
        animationSpec = tween(durationMillis = 600, easing = EaseInOutCubic),
        label = "logoOpacity"
    )

    // The lockup is visible only during Intro and OutroLogo, fading in over 900 ms and fading out
    // once OutroApp begins.
    val bottomLabelsOpacity by animateFloatAsState(
        targetValue = if (currentState >= SplashState.Intro && currentState < SplashState.OutroApp) 1f else 0f,
        animationSpec = tween(durationMillis = 900, easing = EaseInOutCubic),
        label = "bottomOpacity"
    )

    // Background opacity
    val backgroundOpacity by animateFloatAsState(
        targetValue = if (currentState >= SplashState.OutroApp) 0f else 1f,
        animationSpec = tween(durationMillis = 500, easing = EaseInOutCubic),
        label = "backgroundOpacity"
    )

    // The graphicsLayer alpha covers the whole box, so lowering backgroundOpacity also fades the
    // logo and lockup, multiplying with their own alpha; at 0.5 background and 0.5 logo opacity
    // the logo shows at 0.25.
    Box(
        modifier = modifier
            .fillMaxSize()
            .graphicsLayer { alpha = backgroundOpacity }
            .background(
                color = AppColors.Secondary
            ),
        contentAlignment = Alignment.Center
    ) {
        // Branding image: scale starts at 0.4 then grows to 2.0
        Image(
            painter = painterResource(id = R.drawable.logo_kite),
            contentDescription = "Logo",
            modifier = Modifier
                .alpha(logoOpacity)
                .scale(logoScale)
                .fillMaxSize(),
            colorFilter = ColorFilter.tint(Color.White)
        )

        // Bottom lockup, shown only when the drawable can be loaded
        val lockupPainter = rememberSafeDrawablePainter(R.drawable.logo_lockup_silhouette)
        // When rememberSafeDrawablePainter returns null, no lockup is drawn and the rest of the
        // animation is unchanged.
        lockupPainter?.let {
            Image(
                painter = it,
                contentDescription = "Nolvex",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset(y = (-80).dp)
                    .alpha(bottomLabelsOpacity)
                    .size(width = 78.dp, height = 40.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    }
}
