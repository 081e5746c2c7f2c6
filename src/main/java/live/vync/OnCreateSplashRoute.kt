package live.vync

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.social.Screen
import live.vync.features.splash.SplashRouteState
import live.vync.features.splash.SplashStatePending
import live.vync.features.splash.SplashStateSignedIn

internal suspend fun onCreateSplashRoute(visibleState: MutableState<Boolean>, splashState: State<SplashRouteState>, destinationState: MutableState<Screen>, loadingState: MutableState<Boolean>) {
    // Routing happens only while the splash is visible.
    if (!visibleState.value) {
        return
    }
    when (val state = splashState.value) {
        // SplashStatePending leaves both destination and loading unchanged.
        SplashStatePending.INSTANCE -> Unit
        else -> {
            // SplashStateSignedIn leads to Home; any other state except the first leads to Auth.
            destinationState.value = when (state) {
                is SplashStateSignedIn -> Screen.Home
                else -> Screen.Auth
            }
            loadingState.value = false
        }
    }
}
