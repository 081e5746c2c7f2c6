/*
 * Tracks the backend private flag in lastPrivate and, when a toggle is pending outside edit mode,
 * raises privacyChanged if the flag differs from the last value seen.
 */
package live.vync.features.profile.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.features.auth.models.User

@Composable
fun PrivateToggleSync(
    user: User,
    isPrivateChecked: MutableState<Boolean>,
    isEditing: State<Boolean>,
    lastPrivate: MutableState<Boolean?>,
    privacyChanged: MutableState<Boolean?>
) {
    LaunchedEffect(isPrivateChecked.value, isEditing.value, lastPrivate.value) {
        // 1) Original backend value: default to false if null/missing
        val original = (user.is_private ?: false)

        // 2) Detect a change of the private flag since the last known value
        if (isPrivateChecked.value && !isEditing.value) {
            // Example: lastPrivate false, is_private true, toggle checked, not editing:
            // privacyChanged becomes true, the toggle resets and lastPrivate becomes true, so the
            // relaunched effect finds no difference.
            if (lastPrivate.value != null && lastPrivate.value != original) {
                privacyChanged.value = true
                isPrivateChecked.value = false
            }
            lastPrivate.value = original
        } else if (lastPrivate.value == null) {
            lastPrivate.value = original
        }
    }
}
