package live.vync.features.messaging.screens

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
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
            when (refusal) {
                PinnedViewModel.Refusal.NOT_PERMITTED ->
                    Toast.makeText(context,
                        context.getString(R.string.error_pin_permission), Toast.LENGTH_SHORT).show()
                PinnedViewModel.Refusal.MESSAGE_DELETED ->
                    Toast.makeText(context,
                        context.getString(R.string.error_message_deleted), Toast.LENGTH_SHORT).show()
                // The only refusal that also calls onDismiss after its toast.
                PinnedViewModel.Refusal.CHAT_DELETED -> {
                    Toast.makeText(context,
                        context.getString(R.string.error_chat_deleted), Toast.LENGTH_SHORT).show()
                    currentOnDismiss()
                }
                PinnedViewModel.Refusal.UNKNOWN ->
                    Toast.makeText(context,
                        context.getString(R.string.error_pin_failed), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
