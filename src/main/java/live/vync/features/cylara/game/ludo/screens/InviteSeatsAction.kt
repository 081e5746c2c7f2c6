/*
 * Works as a no-argument callback. Each call reads the seats from the current game state and
 * filters them into a list of ids. It then passes that list, with the context, result map,
 * navigator, room id and flag, to inviteSeats in a coroutine on the given scope.
 */
package live.vync.features.cylara.game.ludo.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.social.AppComponent
import live.vync.features.cylara.game.ludo.model.LudoGameState

// Collects the ids of the other human players, each once, and launches the invite while the flag is unset.
class InviteSeatsAction(
    val currentUserId: String,
    val scope: CoroutineScope,
    val gameState: State<LudoGameState?>,
    val invitedFlag: MutableState<Boolean>,
    val context: Context,
    val resultMap: LinkedHashMap<String, Any>,
    val navigator: AppComponent,
    val roomId: String
) : Function0<Unit> {

override fun invoke() {
        // A null game state gives no seats, so the list is empty, but the invite can still launch.
        val seats = gameState.value?.seats.orEmpty()
        val seen = mutableSetOf<String>()
        val emptyUserIds = buildList {
            seats.forEach { seat ->
                val seatUserId = seat.userId
                // seen.add runs last, so an id is only recorded after the other checks pass. For
                // example, with current user "me" and non-bot seats "a", "", "a", "me", the result
                // is ["a"].
                if (seatUserId.isNotEmpty() && seatUserId != currentUserId && !seat.bot && seen.add(seatUserId)) {
                    add(seatUserId)
                }
            }
        }
        if (!invitedFlag.value) {
            // The flag is set before launching, so a second call before the coroutine starts does
            // not launch another invite.
            invitedFlag.value = true
            scope.launch { inviteSeats(context, resultMap, navigator, roomId, emptyUserIds, invitedFlag) }
        }
    }
}
