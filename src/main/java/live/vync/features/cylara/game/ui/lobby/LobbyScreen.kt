/*
 * Renders the card-table lobby and routes each button press through one request gate. LobbyScreen
 * derives the user's role from the roster and selfUserId, then shows either the create-or-wait
 * branch or the roster list with LobbyActions. Every action passes a suspend API call to the local
 * request lambda, which sets the shared loading flag and hands the call to launchLobbyRequest.
 * That function runs the call in the caller's scope, shows a toast on any result other than
 * NetworkSuccess and clears loading. InviteSheet is layered on top while showInvite is true, and
 * its picks are kept in selected.
 */
@file:JvmName("LobbyScreenKt")

package live.vync.features.cylara.game.ui.lobby

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cards.compose.CardPalette
import game.store.GameEnded
import game.store.GameStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.social.R
import live.social.features.cylara.game.model.LobbyRoster
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls
import live.vync.features.cylara.game.api.CreateLobbyRequest
import live.vync.features.cylara.game.api.GameApi
import live.vync.features.cylara.game.api.StartGameRequest
import live.vync.features.cylara.models.AudioParticipantInfo
import lobby.LobbyPhase

/**
 * The card table's lobby: the room host opens a table and invites people from the room, the
 * invited join or decline, the seated see who sits, and the lobby's host starts the match once
 * enough have sat down (or cancels it). What the server answers comes back through the room's game
 * channel, so this screen only sends the requests.
 */
@Composable
fun LobbyScreen(
    roster: LobbyRoster,
    status: GameStatus,
    selfUserId: String,
    isHost: Boolean,
    participants: List<AudioParticipantInfo>,
    api: GameApi,
    roomId: String,
    scope: CoroutineScope,
    isMicOn: Boolean,
    canMuteSelf: Boolean,
    onToggleMic: () -> Unit,
    onBackPressed: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Read here because LocalContext can only be read during composition; the coroutine launched
    // later uses this context for its toast.
    val context = LocalContext.current
    // One request at a time: every button is disabled while one is on its way.
    val loading = remember { mutableStateOf(false) }
    // The sheet's visibility and the picked participant identities survive recomposition;
    // dismissing the sheet hides it but keeps the picks, and only creating a lobby clears them.
    var showInvite by remember { mutableStateOf(false) }
    var selected by remember { mutableStateOf(emptySet<String>()) }
    // Resolved during composition because stringResource is composable, while launchLobbyRequest
    // runs outside composition and needs a plain string.
    val errorText = stringResource(R.string.common_error_generic)
    // A tap made while loading is true is dropped, not queued. The flag is set before the launch,
    // so a second tap in the same frame is also rejected.
    val request: (suspend () -> BaseResult<*>) -> Unit = { call ->
        if (!loading.value) {
            loading.value = true
            launchLobbyRequest(scope, loading, context, errorText, call)
        }
    }
    // STARTING counts as open, so the roster and buttons stay on screen while the match is being
    // started; any other phase falls to the create-or-wait branch.
    val lobbyOpen = roster.phase == LobbyPhase.OPEN || roster.phase == LobbyPhase.STARTING
    // This is the lobby's host from the roster, not the room host in isHost. A room host who is
    // not roster.hostId gets no Start or Cancel buttons.
    val isLobbyHost = lobbyOpen && roster.hostId == selfUserId
    val seated = selfUserId in roster.seated
    val invited = selfUserId in roster.pending
    // Does a linear search of participants for each row and falls back to the raw user id when
    // that user is not in the list.
    fun nameOf(userId: String) = participants.firstOrNull { it.identity == userId }?.name ?: userId

    Column(
        modifier
            .fillMaxSize()
            .background(CardPalette.backgroundColor)
            .padding(16.dp)
            .testTag("cards_lobby"),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            LobbyLabel(stringResource(R.string.cylara_cards_table_title), Modifier.weight(1f))
            if (canMuteSelf) {
                TextButton(onClick = onToggleMic) {
                    Text(stringResource(if (isMicOn) R.string.room_mute else R.string.room_unmute))
                }
            }
            if (onBackPressed != null) {
                TextButton(onClick = onBackPressed) { Text(stringResource(R.string.cylara_cards_winner_close)) }
            }
        }
        // Only the exact reason "cancelled" shows this notice; other end reasons add nothing here.
        // It sits above both branches, so it can show next to the create button.
        if (status is GameEnded && status.reason == "cancelled") {
            Text(stringResource(R.string.cylara_cards_game_cancelled_result), color = Color.White)
        }
        if (!lobbyOpen) {
            // No table yet: the room's host opens one, everyone else waits for it.
            if (isHost) {
                Button(
                    onClick = { showInvite = true },
                    enabled = !loading.value,
                    modifier = Modifier.fillMaxWidth().testTag("cards_create_lobby"),
                ) { Text(stringResource(R.string.cylara_cards_create_lobby)) }
            } else {
                Text(stringResource(R.string.cylara_cards_lobby_waiting_host), color = Color.White)
            }
        } else {
            // The seated count and roster.maxSeats are passed as format arguments to the string
            // resource.
            Text(
                stringResource(R.string.cylara_game_pill_seated, roster.seated.size, roster.maxSeats),
                color = Color.White,
            )
            LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
                // Prefixes keep keys unique across the two lists when a user is both seated and
                // pending; a repeated id within one list would still make LazyColumn throw.
                items(roster.seated, key = { "seated:$it" }) { userId ->
                    LobbyLabel(nameOf(userId), Modifier.padding(vertical = 6.dp))
                }
                items(roster.pending, key = { "pending:$it" }) { userId ->
                    Text(
                        "${nameOf(userId)} · ${stringResource(R.string.cylara_game_pill_invited)}",
                        color = Color.White.copy(alpha = 0.6f),
                        modifier = Modifier.padding(vertical = 6.dp),
                    )
                }
            }
            LobbyActions(
                isLobbyHost = isLobbyHost,
                canStart = roster.canStart,
                invited = invited,
                seated = seated,
                isLoading = loading.value,
                onStart = { request { RetrofitCalls.safeApiCall { api.start(roomId, StartGameRequest()) } } },
                onCancel = { request { RetrofitCalls.safeApiCall { api.cancel(roomId) } } },
                onJoin = { request { RetrofitCalls.safeApiCall { api.acceptInvite(roomId) } } },
                onDecline = { request { RetrofitCalls.safeApiCall { api.declineInvite(roomId) } } },
                onLeave = { request { RetrofitCalls.safeApiCall { api.leave(roomId) } } },
            )
        }
    }

    if (showInvite) {
        // Self is filtered out so the host cannot invite themselves. Passing loading as canUseAll
        // disables the sheet's create button while a request is in flight, since InviteSheet is
        // ready only when canUseAll is false. With useAll left at its default, at least one pick
        // is needed.
        InviteSheet(
            invite = participants.filter { it.identity != selfUserId },
            selected = selected,
            onToggle = { id -> selected = if (id in selected) selected - id else selected + id },
            onCreate = {
                val invitees = selected.toList()
                showInvite = false
                selected = emptySet()
                request { RetrofitCalls.safeApiCall { api.createLobby(roomId, CreateLobbyRequest(invitees)) } }
            },
            onDismiss = { showInvite = false },
            canUseAll = loading.value,
        )
    }
}

/** One line of the lobby: a title or a seated player's name. */
@Composable
internal fun LobbyLabel(title: String, modifier: Modifier = Modifier) {
    Text(
        title,
        modifier = modifier,
        color = Color.White,
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.SemiBold,
        maxLines = 1,
    )
}

/** The lobby's buttons: what the lobby's host, an invited user and a seated player may do. */
@Composable
private fun LobbyActions(
    isLobbyHost: Boolean,
    canStart: Boolean,
    invited: Boolean,
    seated: Boolean,
    isLoading: Boolean,
    onStart: () -> Unit,
    onCancel: () -> Unit,
    onJoin: () -> Unit,
    onDecline: () -> Unit,
    onLeave: () -> Unit,
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The branches are checked in order, so a lobby host who is also seated sees Start and
        // Cancel but never Leave. An invited user sees Join and Decline only while not yet seated.
        // Anyone else gets an empty spacer.
        when {
            isLobbyHost -> {
                // The server says when enough have sat down to start.
                Button(onClick = onStart, enabled = canStart && !isLoading, modifier = Modifier.fillMaxWidth().testTag("cards_start")) {
                    Text(stringResource(R.string.cylara_cards_start_game))
                }
                OutlinedButton(onClick = onCancel, enabled = !isLoading, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.cylara_cards_cancel_game))
                }
            }
            invited && !seated -> Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = onJoin, enabled = !isLoading, modifier = Modifier.weight(1f).testTag("cards_join")) {
                    Text(stringResource(R.string.cylara_game_pill_join))
                }
                OutlinedButton(onClick = onDecline, enabled = !isLoading, modifier = Modifier.weight(1f)) {
                    Text(stringResource(R.string.common_decline))
                }
            }
            seated -> OutlinedButton(onClick = onLeave, enabled = !isLoading, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.cylara_cards_leave_table))
            }
            else -> Spacer(Modifier)
        }
    }
}

/** Sends one lobby request; a failure is shown as a toast, and [loading] clears either way. */
internal fun launchLobbyRequest(
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    context: Context,
    errorText: String,
    request: suspend () -> BaseResult<*>,
) {
    // The coroutine belongs to the caller's scope. If the call throws or the scope is cancelled,
    // finally still clears loading, so the buttons are enabled again.
    scope.launch {
        try {
            // Every result that is not NetworkSuccess shows the same generic error text. Success
            // shows nothing, since the new lobby state arrives through the game channel.
            if (request() !is NetworkSuccess) Toast.makeText(context, errorText, Toast.LENGTH_SHORT).show()
        } finally {
            loading.value = false
        }
    }
}
