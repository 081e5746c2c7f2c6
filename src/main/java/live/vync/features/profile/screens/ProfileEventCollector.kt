/*
 * Collects profile events and shows a short toast for each block or unblock result. Success
 * messages are built by passing the username into a format string, and error messages are fixed
 * strings. After any non-null event the view model's currentUserIdState is reset to null.
 */
package live.vync.features.profile.screens

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector
import live.vync.features.profile.viewmodel.BlockError
import live.vync.features.profile.viewmodel.BlockSuccess
import live.vync.features.profile.viewmodel.ProfileEvent
import live.vync.features.profile.viewmodel.UnblockError
import live.vync.features.profile.viewmodel.UnblockSuccess
import live.vync.features.profile.viewmodel.UserProfileViewModel

internal class ProfileEventCollector(
    private val context: Context,
    private val formatMessage: String,
    private val viewModel: UserProfileViewModel,
    private val simpleMessage: String,
    private val formatErrorMessage: String,
    private val fallbackMessage: String,
) : FlowCollector<ProfileEvent?> {
    override suspend fun emit(value: ProfileEvent?): Unit {
        // The state reference is read before branching and is cleared only after a toast has been
        // shown.
        val state = viewModel.currentUserIdState

        // Each handled event shows a toast and then clears the pending state.
        when (value) {
            is BlockSuccess -> Toast.makeText(
                context,
                formatMessage.format(value.username),
                Toast.LENGTH_SHORT
            ).show()
            is BlockError -> {
                // Block failures show the fixed message with no username.
                Toast.makeText(context, simpleMessage, Toast.LENGTH_SHORT).show()
            }
            is UnblockSuccess -> Toast.makeText(
                context,
                formatErrorMessage.format(value.username),
                Toast.LENGTH_SHORT
            ).show()
            is UnblockError -> {
                Toast.makeText(context, fallbackMessage, Toast.LENGTH_SHORT).show()
            }
            // A null event returns early, so the state is left untouched and no toast appears.
            null -> return
        }
        state.value = null
    }
}
