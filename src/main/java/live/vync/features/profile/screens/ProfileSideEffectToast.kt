/*
 * Turns the cover side effect from EditProfileViewModel into a short toast, choosing one of three
 * caller-supplied messages, and then asks the model to clear the event.
 */
package live.vync.features.profile.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import live.vync.features.profile.viewmodel.CoverRemoved
import live.vync.features.profile.viewmodel.ImageProcessFailed
import live.vync.features.profile.viewmodel.CoverUploadSuccess
import live.vync.features.profile.viewmodel.EditProfileViewModel
import live.vync.features.profile.viewmodel.ProfileSideEffect

@Composable
fun HandleProfileSideEffects(
    model: EditProfileViewModel,
    sideEffectState: State<ProfileSideEffect?>,
    context: Context,
    coverTargetMessage: String,
    bioErrorMessage: String,
    coverEventDoneMessage: String
) {
    LaunchedEffect(sideEffectState.value) {
        // Each of the three known events maps to one message parameter; null or any other side
        // effect gives no message, so nothing is shown and the event is not cleared.
        val msg = when (sideEffectState.value) {
            CoverUploadSuccess -> coverTargetMessage
            CoverRemoved -> bioErrorMessage
            ImageProcessFailed -> coverEventDoneMessage
            else -> null
        }

        // Show the message once, then clear the consumed event
        if (msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            model.clearCoverEvent()
        }
    }
}
