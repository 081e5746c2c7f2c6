package live.vync.features.cylara.game.ludo.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import game.store.GameIdle
import game.store.GameStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.social.R
import live.social.features.cylara.game.model.LobbyRoster
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.features.cylara.game.ludo.api.LudoApi
import live.vync.features.cylara.models.AudioParticipantInfo

/**
 * The Ludo lobby of a room. With no lobby open ([GameIdle]) the host picks whom to invite and
 * creates it; once open, the table shows who is seated and who is invited: an invitee accepts or
 * declines, the host removes a player, picks the bots for the empty seats, starts or cancels.
 */
@Composable
fun LudoLobbyScreen(
    roster: LobbyRoster,
    status: GameStatus,
    selfUserId: String,
    isHost: Boolean,
    participants: List<AudioParticipantInfo>,
    api: LudoApi,
    roomId: String,
    scope: CoroutineScope,
    isMicOn: Boolean,
    canMuteSelf: Boolean,
    onToggleMic: () -> Unit,
    onBackPressed: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val inFlight = remember { mutableStateOf(false) }
    val names = remember(participants) { participants.associate { it.identity to it.name } }
    val botName = stringResource(R.string.cylara_ludo_bot_name)
    val nameOf: (String) -> String = { id -> if (id.startsWith("bot:")) botName else names[id] ?: id }
    var kickTarget by remember { mutableStateOf<String?>(null) }

    Column(
        modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()).testTag("ludo_lobby"),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.cylara_ludo_table_title),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.weight(1f),
            )
            if (canMuteSelf) {
                TextButton(onClick = onToggleMic) {
                    Text(stringResource(if (isMicOn) R.string.a11y_cylara_mute_label else R.string.a11y_cylara_unmute_label))
                }
            }
            if (onBackPressed != null) {
                TextButton(onClick = onBackPressed) { Text(stringResource(R.string.cylara_ludo_close_label)) }
            }
        }

        if (status == GameIdle) {
            if (isHost) {
                LudoInvitePicker(participants.filter { it.identity != selfUserId }, inFlight.value) { invitees ->
                    launchLudoRun(scope, inFlight, context) { createLobbyRequest(api, roomId, invitees) }
                }
            } else {
                Text(stringResource(R.string.cylara_ludo_result_waiting_host))
            }
            return@Column
        }

        Text(stringResource(R.string.cylara_ludo_lobby_seated, roster.seated.size, roster.maxSeats))
        roster.seated.forEach { userId ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(nameOf(userId), Modifier.weight(1f))
                if (isHost && userId != selfUserId && !userId.startsWith("bot:")) {
                    TextButton(onClick = { kickTarget = userId }, enabled = !inFlight.value) {
                        Text(stringResource(R.string.cylara_ludo_lobby_kick))
                    }
                }
            }
        }
        if (roster.pending.isNotEmpty()) {
            Text(stringResource(R.string.cylara_game_pill_invited), style = MaterialTheme.typography.labelLarge)
            roster.pending.forEach { Text(nameOf(it)) }
        }

        if (selfUserId in roster.pending) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(
                    onClick = { launchLudoRun(scope, inFlight, context) { acceptInviteRequest(api, roomId) } },
                    enabled = !inFlight.value,
                ) { Text(stringResource(R.string.cylara_game_pill_join)) }
                OutlinedButton(
                    onClick = { launchLudoRun(scope, inFlight, context) { declineInviteRequest(api, roomId) } },
                    enabled = !inFlight.value,
                ) { Text(stringResource(R.string.cylara_ludo_lobby_decline)) }
            }
        }

        if (isHost) {
            val bots = remember { mutableIntStateOf(0) }
            LudoBotPicker(roster, bots.intValue, { bots.intValue = it })
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(
                    onClick = {
                        val count = bots.intValue.coerceIn(0, openSeats(roster))
                        launchLudoRun(scope, inFlight, context) { startGameRequest(api, roomId, count) }
                    },
                    enabled = !inFlight.value && canStart(roster, bots.intValue),
                    modifier = Modifier.testTag("ludo_start"),
                ) { Text(stringResource(R.string.cylara_ludo_lobby_start)) }
                OutlinedButton(
                    onClick = { launchLudoRun(scope, inFlight, context) { cancelLobbyRequest(api, roomId) } },
                    enabled = !inFlight.value,
                ) { Text(stringResource(R.string.common_cancel)) }
            }
        }
    }

    kickTarget?.let { userId ->
        AlertDialog(
            onDismissRequest = { kickTarget = null },
            title = { Text(kickConfirmTitle(nameOf(userId))) },
            confirmButton = {
                TextButton(onClick = {
                    kickTarget = null
                    launchLudoRun(scope, inFlight, context) { kickPlayerSafely(api, roomId, userId) }
                }) { Text(stringResource(R.string.cylara_cards_kick_confirm_action), color = MaterialTheme.colorScheme.error) }
            },
            dismissButton = { TextButton(onClick = { kickTarget = null }) { Text(stringResource(R.string.common_cancel)) } },
        )
    }
}

@Composable
fun kickConfirmTitle(title: String): String = stringResource(R.string.cylara_ludo_lobby_kick_title, title)

/** The room's listeners and speakers the host may invite; none picked makes a table of bots. */
@Composable
private fun LudoInvitePicker(candidates: List<AudioParticipantInfo>, busy: Boolean, onCreate: (List<String>) -> Unit) {
    var picked by remember { mutableStateOf(emptySet<String>()) }
    if (candidates.isEmpty()) Text(stringResource(R.string.cylara_cards_no_invitable))
    candidates.forEach { person ->
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Checkbox(
                checked = person.identity in picked,
                onCheckedChange = { on -> picked = if (on) picked + person.identity else picked - person.identity },
            )
            Text(person.name)
        }
    }
    Button(onClick = { onCreate(picked.toList()) }, enabled = !busy, modifier = Modifier.testTag("ludo_create_lobby")) {
        Text(stringResource(R.string.cylara_cards_create_lobby))
    }
}

/** How many bots fill the empty seats: from none up to the seats the table still has. */
@Composable
fun LudoBotPicker(roster: LobbyRoster, count: Int, onSelect: (Int) -> Unit, modifier: Modifier = Modifier) {
    val max = openSeats(roster)
    Row(modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.cylara_ludo_lobby_bots, count.coerceIn(0, max)))
        TextButton(onClick = { onSelect((count - 1).coerceIn(0, max)) }, enabled = count > 0) { Text("−") }
        TextButton(onClick = { onSelect((count + 1).coerceIn(0, max)) }, enabled = count < max) { Text("+") }
    }
}

/** Seats left for bots: up to four at a Ludo table (or the lobby's own maximum when lower). */
internal fun openSeats(roster: LobbyRoster): Int {
    val seats = if (roster.maxSeats >= 2) minOf(roster.maxSeats, 4) else 4
    return (seats - roster.seated.size).coerceAtLeast(0)
}

/** The server's own word first; otherwise the table needs its minimum of players and bots. */
internal fun canStart(roster: LobbyRoster, bots: Int): Boolean =
    roster.canStart || roster.seated.size + bots.coerceIn(0, openSeats(roster)) >= maxOf(2, roster.minSeats)

/**
 * Runs one lobby request at a time: [inFlight] blocks the buttons until it answers, and a failure is
 * told in a toast. The lobby itself changes through the room's game channel.
 */
fun launchLudoRun(scope: CoroutineScope, inFlight: MutableState<Boolean>, context: Context, block: suspend () -> BaseResult<*>) {
    if (inFlight.value) return
    inFlight.value = true
    scope.launch {
        try {
            val result = block()
            if (result is ApiError2) {
                Toast.makeText(context, result.message ?: context.getString(R.string.common_error_generic), Toast.LENGTH_SHORT).show()
            }
        } finally {
            inFlight.value = false
        }
    }
}
