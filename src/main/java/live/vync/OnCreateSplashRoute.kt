package live.vync

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.social.Screen
import live.vync.features.splash.SplashState2
import live.vync.features.splash.SplashStateFirst
import live.vync.features.splash.SplashStateThird

internal suspend fun onCreateSplashRoute(visibleState: MutableState<Boolean>, splashState: State<SplashState2>, destinationState: MutableState<Screen>, loadingState: MutableState<Boolean>) {
    // Routing happens only while the splash is visible.
    if (!visibleState.value) {
        return
    }
    when (val state = splashState.value) {
        // SplashStateFirst leaves both destination and loading unchanged.
        SplashStateFirst.INSTANCE -> Unit
        else -> {
            // SplashStateThird leads to Home; any other state except the first leads to Auth.
            destinationState.value = when (state) {
                is SplashStateThird -> Screen.Home
                else -> Screen.Auth
            }
            loadingState.value = false
        }
    }
}
