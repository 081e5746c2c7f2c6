@file:JvmName("RoomBottomSheetKt")

package live.vync.features.cylara.components.organisms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import live.social.R
import live.social.features.cylara.chat.RoomChatTarget
import live.vync.features.cylara.components.molecules.ChatMessageMapper
import live.vync.features.cylara.components.molecules.RoomChatLongPress
import live.vync.features.cylara.components.molecules.CylaRaListeners
import live.vync.features.cylara.components.molecules.CylaRaStage
import live.vync.features.cylara.components.molecules.rememberSpotlight
import live.vync.features.cylara.game.presence.GameKind
import live.vync.features.cylara.game.presence.RoomGamePill
import live.vync.features.cylara.game.presence.RoomGameStatus
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.gifters.GiftedPill
import live.vync.features.cylara.models.CylaRaMessage
import live.vync.features.cylara.models.CylaRaRole

/**
 * The open room: its title with minimize and leave, the stage (host, speakers and the spotlight),
 * the coins gifted, the listeners, the room's chat, and the user's own control: the mic for a speaker, the raised hand for a
 * listener.
 */
@Composable
fun RoomBottomSheet(
    roomTitle: String,
    speakers: List<AudioParticipantInfo>,
    role: CylaRaRole,
    muted: Boolean,
    onLeave: () -> Unit,
    onProfileClick: (AudioParticipantInfo) -> Unit,
    onMuteClick: () -> Unit,
    onRaiseHand: () -> Unit,
    handRaised: Boolean,
    onMinimizeClick: () -> Unit,
    modifier: Modifier = Modifier,
    chatMessages: List<CylaRaMessage> = emptyList(),
    onSendMessage: ((String) -> Unit)? = null,
    /** The chat messages' long-press menu (report, delete); null leaves the messages plain. */
    chatMenu: ChatMessageMapper? = null,
    giftCoins: Long = 0L,
    onGiftersClick: () -> Unit = {},
    /** Turns the user's camera on or off in a video discussion (taking or giving back a camera seat); null hides it. */
    onCameraToggle: (() -> Unit)? = null,
    cameraOn: Boolean = false,
    /** The host's "Watch a video": opens the picker of a YouTube video to watch together; null hides it. */
    onStartVideoClick: (() -> Unit)? = null,
    /** The video the room watches together, over the stage. */
    watchPanel: @Composable () -> Unit = {},
    /** Opens the room's Ludo table; null hides the entry (Ludo switched off). */
    onLudoClick: (() -> Unit)? = null,
    onCardsEntry: (() -> Unit)? = null,
    gameStatus: RoomGameStatus? = null,
    /** Opens the room's people (its listeners, raised hands and who left). */
    onPeopleClick: () -> Unit = {},
    /** Opens the room's settings; null hides the entry. */
    onSettingsClick: (() -> Unit)? = null,
    /** A video discussion's stage (its camera grid), in place of the audio stage; null keeps the audio stage. */
    videoStage: (@Composable () -> Unit)? = null,
) {
    Column(
        modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(16.dp)
            .testTag("room_sheet"),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onMinimizeClick) { Text(stringResource(R.string.room_minimize)) }
            Text(
                roomTitle,
                style = MaterialTheme.typography.titleMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f),
            )
            // The coins gifted in the room; a tap lists who gave them.
            GiftedPill(giftCoins, onGiftersClick, Modifier.padding(end = 8.dp))
            if (onSettingsClick != null) {
                IconButton(onClick = onSettingsClick) { Icon(Icons.Filled.Settings, stringResource(R.string.room_settings_title)) }
            }
            OutlinedButton(onClick = onLeave) { Text(stringResource(R.string.room_leave)) }
        }
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            watchPanel()
            if (videoStage != null) videoStage() else CylaRaStage(speakers, onProfileClick, Modifier.fillMaxWidth(), rememberSpotlight(speakers))
            CylaRaListeners(speakers, onClick = onPeopleClick, modifier = Modifier.fillMaxWidth())
            // The room's chat, while comments are on.
            if (onSendMessage != null) {
                chatMessages.forEach { message ->
                    key(message.id) {
                        val target = RoomChatTarget(message.id, message.userId, message.username, message.avatarUrl, message.content, message.isSystemMessage)
                        RoomChatLongPress(chatMenu, target) { press -> Box(press) { ChatMessageLineContent(message, null)(null) } }
                    }
                }
            }
        }
        // The room's card game: the host starts one, the others join it.
        if (onCardsEntry != null && gameStatus?.kind == GameKind.CARDS) {
            RoomGamePill(gameStatus, onCardsEntry)
        } else if (onCardsEntry != null) {
            OutlinedButton(onClick = onCardsEntry, modifier = Modifier.fillMaxWidth().testTag("room_cards_entry")) {
                Text(stringResource(if (role == CylaRaRole.HOST) R.string.cylara_cards_entry_host else R.string.cylara_cards_entry_guest))
            }
        }
        if (onSendMessage != null) {
            var chatDraft by rememberSaveable { mutableStateOf("") }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(chatDraft, { chatDraft = it }, Modifier.weight(1f).testTag("room_chat_input"), singleLine = true)
                TextButton(onClick = { onSendMessage(chatDraft); chatDraft = "" }, enabled = chatDraft.isNotBlank()) {
                    Text(stringResource(R.string.comment_send))
                }
            }
        }
        if (onCameraToggle != null) {
            OutlinedButton(onClick = onCameraToggle, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(if (cameraOn) R.string.cylara_camera_turn_off else R.string.cylara_camera_turn_on))
            }
        }
        if (onStartVideoClick != null) {
            OutlinedButton(onClick = onStartVideoClick, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.room_watch_video)) }
        }
        if (onLudoClick != null) {
            OutlinedButton(onClick = onLudoClick, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.cylara_ludo_entry_label)) }
        }
        // Only the stage may speak: a listener asks for a seat by raising a hand.
        if (role == CylaRaRole.AUDIENCE) {
            Button(onClick = onRaiseHand, enabled = !handRaised, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(if (handRaised) R.string.cylara_hand_raised else R.string.room_raise_hand))
            }
        } else {
            Button(onClick = onMuteClick, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(if (muted) R.string.room_unmute else R.string.room_mute))
            }
        }
    }
}
