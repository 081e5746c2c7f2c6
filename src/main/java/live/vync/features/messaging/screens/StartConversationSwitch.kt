/*
 * Asks the view model to switch to the given conversation for the given user, and skips the
 * request when the conversation ID is empty.
 */
package live.vync.features.messaging.screens

import kotlinx.coroutines.CoroutineScope
import live.vync.features.messaging.viewmodel.ChatViewModel

/**
 * 방 전환 시작을 트리거한다.
 * 입력: conversationId/viewModel/userId
 * 출력: switchConversation 호출
 */
class StartConversationSwitch(
    private val conversationId: String,
    private val viewModel: ChatViewModel,
    private val userId: String
) {
    suspend fun CoroutineScope.execute() {
        if (conversationId.isNotEmpty()) {
            // forceFresh is always false here, so callers cannot request a forced refresh through
            // this class.
            viewModel.switchConversation(conversationId, userId, forceFresh = false)
        }
    }
}
