/*
 * Drops keyboard focus from the screen only while a message is being edited or replied to, and
 * otherwise does nothing.
 */
package live.vync.features.messaging.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope

/**
 * 편집 또는 답장 상태이면 포커스를 해제한다.
 * 입력: editingState/replyingState
 * 출력: 포커스 클리어
 */
class ClearFocusWhileEditingOrReplying(
    private val focusManager: FocusManager,
    private val editingState: MutableState<Boolean>,
    private val replyingState: MutableState<Boolean>
) {
    suspend fun CoroutineScope.execute() {
        // Either flag alone is enough; with both false the call is a no-op and focus is left where
        // it was.
        if (editingState.value || replyingState.value) {
            focusManager.clearFocus()
        }
    }
}
