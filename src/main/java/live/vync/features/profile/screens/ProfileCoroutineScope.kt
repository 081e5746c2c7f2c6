package live.vync.features.profile.screens

import androidx.compose.runtime.MutableState

/**
 * The sheet or dialog the profile screen shows (menu, share, QR code, report, repost, delete,
 * about, conversation picker); [DismissedSheet] when none is open.
 */
sealed interface ProfileCoroutineScope

/** No sheet is open. */
data object DismissedSheet : ProfileCoroutineScope

/** Closes whatever sheet the state holds. */
fun MutableState<Any?>.clearState() {
    value = DismissedSheet
}
