/*
 * Provides one FlowCollector whose kind chooses what happens to each emitted value. First and
 * second carry the collaborators for that kind and are cast on every emit, so the values a flow
 * emits must match the kind. Kind 0 copies battle scores into the gift picker's side choice, kind
 * 1 maps room events to a connection state and a reconnect counter, and any other kind runs an
 * action when the emitted key equals a stored one.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import flow.FlowCollector
import io.livekit.android.events.RoomEvent
import live.vync.features.livestream.battle.BattleUi
import live.vync.features.livestream.battle.ui.BattleScoreUi
import live.vync.features.livestream.gift.GiftPickerViewModel
import live.vync.features.livestream.models.LivestreamConnectionState

/**
 * Collector shared by several flows; [kind] selects whether it mirrors battle scores into
 * the gift picker's side choice, tracks the room connection state, or runs an action on a matching key.
 */
class LivestreamStateSink(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
      when (kind) {
            0 -> mirrorScore(first as GiftPickerViewModel, value as BattleScoreUi, second as State<BattleUi>)
            1 -> trackConnection(first as MutableState<LivestreamConnectionState>, second as MutableState<Int>, value as RoomEvent)
            else -> runOnMatch(first as String?, second as Function0<Unit>, value as String?)
        }
    }
  private fun mirrorScore(gp:GiftPickerViewModel, score:BattleScoreUi, battleUi:State<BattleUi>):Unit {
            val hostScore = score.hostScore
            val opponentScore = score.opponentScore
            val doubleActive = battleUi.value.doubleActive
            val choice = gp.state.value.sideChoice
            // When no side choice is open, the score update is dropped instead of creating one.
            if (choice != null) {
                // Only emit a new state when something actually changed.
                if (choice.hostScore != hostScore ||
                    choice.opponentScore != opponentScore ||
                    choice.doubleActive != doubleActive
                ) {
                    // For example, an incoming score of 12 to 9 replaces a stored 10 to 9 while
                    // keeping every other field of the state and of the choice.
                    gp.state.value = gp.state.value.copy(
                        sideChoice =
                            choice.copy(
                                hostScore = hostScore,
                                opponentScore = opponentScore,
                                doubleActive = doubleActive,
                            ),
                    )
                }
            }

    }
  private fun trackConnection(connectionState:MutableState<LivestreamConnectionState>, reconnectAttempts:MutableState<Int>, event:RoomEvent):Unit {
            when (event) {
                is RoomEvent.Reconnecting -> {
                    connectionState.value = LivestreamConnectionState.RECONNECTING
                    // Each Reconnecting event adds one, so two in a row give 2, and the count
                    // stays at 2 until a Reconnected event resets it.
                    reconnectAttempts.value++
                }

                is RoomEvent.Reconnected -> {
                    connectionState.value = LivestreamConnectionState.CONNECTED
                    reconnectAttempts.value = 0
                }

                is RoomEvent.Disconnected -> {
                    // A disconnect leaves the reconnect counter unchanged.
                    connectionState.value = LivestreamConnectionState.DISCONNECTED
                }

                else -> {}
            }

    }
  private fun runOnMatch(after:String?, it:Function0<Unit>, key:String?):Unit {
            // Kotlin equality on nullable strings means a null key also matches a null stored
            // value, so the action runs in that case too.
            if (key == after) it()

    }
}
