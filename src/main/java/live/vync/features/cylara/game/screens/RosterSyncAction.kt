/*
 * Acts as a click handler: invoking it picks the seated lobby players who are present in the audio
 * room, other than the current user, and launches RosterSyncWork for them in the given scope,
 * passing on isSyncing and retryCount.
 */
package live.vync.features.cylara.game.screens

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.di.SingletonEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.social.features.cylara.game.model.LobbyRoster
import live.vync.features.cylara.manager.CylaRaParticipantsUiState

/**
 * State + action for a manual roster sync.
 *
 * Ignored while a sync is running. Otherwise syncs the seated players of the lobby roster
 * who are in the audio room, leaving out the current user.
 */
internal class RosterSyncAction(
    private val currentUserUuid: String,
    private val scope: CoroutineScope,
    private val isSyncing: MutableState<Boolean>,
    private val lobbyRoster: State<LobbyRoster?>,
    private val participants: State<CylaRaParticipantsUiState>,
    private val context: Context,
    private val resultMap: LinkedHashMap<*, *>,
    private val entryPoint: SingletonEntryPoint,
    private val gameId: String,
    private val retryCount: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        if (isSyncing.value) return
        // Set synchronously before launching, so a second invoke that arrives before the coroutine
        // runs is already rejected.
        isSyncing.value = true
        // A null roster yields an empty list, which is still passed to the work.
        val missing = lobbyRoster.value
            ?.let { roster ->
                val present = participants.value.participants.map { it.identity }.toSet()
                // Example: seated a, b, c, present b, c, d and current user c give [b]; seated
                // order and duplicates are kept.
                roster.seatedIdentities.filter { seatedIdentity ->
                    seatedIdentity != currentUserUuid && seatedIdentity in present
                }
            }
            ?: emptyList()
        scope.launch {
            RosterSyncWork(
                context = context,
                resultMap = resultMap,
                entryPoint = entryPoint,
                gameId = gameId,
                missing = missing,
                retryCount = retryCount,
                isSyncing = isSyncing,
            )
        }
    }
}
