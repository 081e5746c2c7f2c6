/*
 * Turns chat-settings events into UI effects: a toast when the conversation is left or deleted,
 * and onBack for ExitToList.
 */
package live.vync.features.messaging.screens

import android.content.Context
import live.social.R
import live.vync.features.messaging.viewmodel.ChatSettingsViewModel

private suspend fun collectChatSettingsEvents(
    viewModel: ChatSettingsViewModel,
    context: Context,
    onBack: () -> Unit,
) {
    // Events are handled one at a time, in emission order, while this call stays suspended.
    viewModel.eventsFlow.collect { event ->
        when (event) {
            ChatSettingsEvent.ToastLeft -> toast(context, R.string.message_conversation_left)
            ChatSettingsEvent.ToastDeleted -> toast(context, R.string.message_conversation_deleted)
            ChatSettingsEvent.ExitToList -> onBack()
        }
    }
}
