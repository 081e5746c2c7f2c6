/*
 * Runs a battle request and turns its result into UI feedback. Success calls onStateChanged. Room
 * errors and generic failures show a toast. An unsupported room sets the unsupported flag, resets
 * the battle mode to NONE and shows a toast.
 */
package live.vync.features.livestream.components.organisms

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.protobuf.BattleErrorText
import live.vync.R
import live.vync.features.livestream.battle.data.BattleFailure
import live.vync.features.livestream.battle.data.BattleResult
import live.vync.features.livestream.battle.data.BattleRoomError
import live.vync.features.livestream.battle.data.BattleSuccess
import live.vync.features.livestream.battle.data.BattleUnsupported

private suspend fun runBattleAction(
    block: suspend () -> BattleResult,
    onStateChanged: () -> Unit,
    context: Context,
    unsupportedRoom: MutableState<Boolean>,
    battleMode: MutableState<BattleMode>,
    inProgress: MutableState<Boolean>,
) {
    try {
        when (val result = block()) {
            is BattleSuccess -> onStateChanged()
            is BattleRoomError -> showToast(context, BattleErrorText.from(result.message))
            is BattleUnsupported -> {
                unsupportedRoom.value = true
                battleMode.value = BattleMode.NONE
                showToast(context, R.string.battle_error_unsupported_room)
            }
            is BattleFailure -> showToast(context, R.string.battle_error_generic)
        }
    } finally {
        // This runs in finally, so the in-progress flag is cleared even when block throws or the
        // coroutine is cancelled.
        inProgress.value = false
    }
}
