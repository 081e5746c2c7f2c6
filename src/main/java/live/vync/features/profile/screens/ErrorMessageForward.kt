/*
 * Copies a load-error message from the profile content into errorMessageState once per pending
 * request, and only while the user is not editing.
 */
package live.vync.features.profile.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.features.profile.viewmodel.ProfileContentState
import live.vync.features.profile.viewmodel.UserLoadError

@Composable
fun ErrorMessageForward(
    contentState: State<ProfileContentState?>,
    pendingShown: MutableState<Boolean>,
    isEditing: State<Boolean>,
    errorMessageState: MutableState<String?>
) {
    // Keyed only on the content, so a change to pendingShown or isEditing alone does not re-check
    // an error that is already present.
    LaunchedEffect(contentState.value) {
        val content = contentState.value
        if (content is UserLoadError) {
            if (pendingShown.value && !isEditing.value) {
                errorMessageState.value = content.message
                // Clearing the flag means a later UserLoadError is only forwarded after a caller
                // sets it back to true.
                pendingShown.value = false
            }
        }
    }
}
