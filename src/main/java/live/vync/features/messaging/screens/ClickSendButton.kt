/*
 * Turns a send-button press into one call to onSendButtonClick. It passes along the draft,
 * attachments, voice recorder, context, haptics, view model and three composer states. The class
 * keeps no state of its own, so each execute call forwards whatever those state holders contain at
 * that moment.
 */
package live.vync.features.messaging.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.hapticfeedback.HapticFeedback
import kotlinx.coroutines.CoroutineScope
import live.vync.features.messaging.viewmodel.ChatViewModel
import app.voice.VoiceRecorder

/**
 * 전송 핸들러 위임을 담당한다.
 * 입력: draftState/attachment/recorder/context/haptic/viewModel/pair 상태
 * 출력: onSendButtonClick 호출
 */
class ClickSendButton(
    private val draftState: MutableState<Any?>,
    private val attachments: SnapshotStateList<Any?>,
    private val voiceRecorder: VoiceRecorder,
    private val context: Context,
    private val haptic: HapticFeedback,
    private val viewModel: ChatViewModel,
    private val floatState: MutableState<Any?>,
    private val pendingPairState: MutableState<Any?>,
    private val imageBitmapState: MutableState<Any?>
) {
    suspend fun CoroutineScope.execute() {
        // Arguments are passed by position, so their order must match the onSendButtonClick
        // parameter list. The last two flags are fixed as false and true on every call.
        onSendButtonClick(
            draftState,
            attachments,
            voiceRecorder,
            context,
            haptic,
            viewModel,
            floatState,
            pendingPairState,
            imageBitmapState,
            false,
            true
        )
    }
}
