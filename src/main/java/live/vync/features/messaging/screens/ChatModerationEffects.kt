package live.vync.features.messaging.screens

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import app.chat.model.ModerationPermissions
import live.social.R
import live.social.features.messaging.models.Conversation
import live.vync.features.messaging.pinned.PinnedViewModel

/** Pushes the viewer permissions to the pinned view model and shows its refusal toasts. */
@Composable
internal fun ChatModerationEffects(
    conversation: Conversation?,
    pinnedViewModel: PinnedViewModel,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // The collector below outlives recompositions, so it reads onDismiss through this state to
    // call the latest lambda without restarting collection.
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    // Re-runs only when the viewer permissions change.
    LaunchedEffect(conversation?.viewerPermissions) {
        // A null conversation sends null permissions.
        pinnedViewModel.updatePermissions(conversation?.viewerPermissions)
    }
    // Tied to the VM (not the current conversation).
    LaunchedEffect(pinnedViewModel) {
        // Collection runs until the effect is cancelled, when this leaves composition or a
        // different view model is passed.
        pinnedViewModel.refusalsFlow.collect { refusal ->
            // The view model emits the server's moderation refusal; its reason picks the text and
            // any other refusal shows the generic pin failure.
            Toast.makeText(context,
                context.getString(ModerationPermissions.refusalMessage(refusal, R.string.error_pin_failed)),
                Toast.LENGTH_SHORT).show()
            currentOnDismiss()
        }
    }
}
