/*
 * Restores the message that a saved draft was replying to, once the conversation's messages have
 * loaded. The handled flag makes this a one-time step: after a match is found, later calls return
 * at once.
 */
package live.vync.features.messaging.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.chat.model.ChatDraft
import kotlinx.coroutines.CoroutineScope
import live.social.features.messaging.models.Message
import live.vync.features.messaging.viewmodel.GroupState
import live.vync.features.messaging.viewmodel.SuccessState

/**
 * 답장 대상 메시지 복원 처리를 담당한다.
 * 입력: draft/groupState/replyTargetState/handled 상태
 * 출력: replyTargetState 업데이트/handled 상태
 */
class RestoreReplyTarget(
    private val handled: MutableState<Boolean>,
    private val draftState: State<ChatDraft?>,
    private val groupState: State<GroupState?>,
    private val replyTargetState: MutableState<Message?>
) {
    suspend fun CoroutineScope.execute() {
        // Each missing piece returns early without setting handled: no draft, no reply ID, or
        // messages not yet in a SuccessState. A later call can then try again.
        if (handled.value) return
        val draft = draftState.value ?: return
        val targetId = draft.replyToMessageId ?: return
        val messages = (groupState.value as? SuccessState)?.messages ?: return
        // If the target ID is not among the loaded messages, handled stays false. For example, a
        // draft that replies to a message missing from the current list is retried on the next
        // call.
        if (messages.map { it.id }.toSet().contains(targetId)) {
            replyTargetState.value = messages.firstOrNull { it.id == targetId }
            handled.value = true
        }
    }
}
