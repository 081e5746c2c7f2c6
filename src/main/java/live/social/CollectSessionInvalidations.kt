package live.social

import androidx.compose.runtime.MutableState

/**
 * Collects session-invalidation events from [live.vync.core.session.UserSessionService] for the
 * lifetime of [MainActivity] and sends the user back to Login with a notice.
 */
public suspend fun collectSessionInvalidations(
    activity: MainActivity,
    screen: MutableState<Screen>,
    sessionNotice: MutableState<String?>,
) {
    // collect suspends until the calling coroutine is cancelled; each event resets to Login and
    // replaces any earlier notice.
    activity.userSessionService.sessionInvalidationsFlow.collect {
        screen.value = Screen.Login
        sessionNotice.value =
            "Your sign-in expired or was revoked on another device. " +
                "Sign in again to continue."
    }
}
