/*
 * Saves one composer snapshot as the draft of one conversation by passing both to the view model's
 * persistDraft.
 */
package live.vync.features.messaging.screens

import app.chat.model.ComposerSnapshot
import kotlinx.coroutines.CoroutineScope
import live.vync.features.messaging.viewmodel.ChatViewModel

/**
 * 초안 저장 호출을 담당한다.
 * 입력: viewModel/conversationId/draftSnapshot
 * 출력: persistDraft 호출
 */
class PersistDraftSnapshot(
    private val viewModel: ChatViewModel,
    private val conversationId: String,
    private val snapshot: ComposerSnapshot
) {
    suspend fun CoroutineScope.execute() {
        // The ID and snapshot are fixed at construction, so every call saves the same pair.
        viewModel.persistDraft(conversationId, snapshot)
    }
}
