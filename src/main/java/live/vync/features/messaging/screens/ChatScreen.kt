package live.vync.features.messaging.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.chat.model.ContentRules
import app.chat.model.ModerationPermissions
import app.chat.model.RoleChecks
import app.chat.model.TypingRowIdentity
import java.util.Locale
import kotlinx.coroutines.launch
import live.social.R
import live.vync.features.messaging.components.atoms.TypingIndicatorRow
import live.vync.features.messaging.components.molecules.MessageActionList
import live.vync.features.messaging.components.molecules.VoiceReviewBar
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.ConversationType
import live.social.features.messaging.models.Message
import live.vync.features.messaging.pinned.PinnedMessagesUiState
import live.vync.features.messaging.pinned.PinnedViewModel
import live.vync.features.messaging.viewmodel.ChatUiState
import live.vync.features.messaging.viewmodel.ChatViewModel
import live.vync.features.messaging.viewmodel.SuccessState
import app.chat.support.h0_2
import app.voice.RecordedVoice

@Composable
private fun LazyItemScope.TypingIndicatorItem(
    uiState: ChatUiState,
    showTyping: Boolean,
    currentUserId: MutableState<String>,
) {
    // Callers must only show this item while the state is a SuccessState; any other state throws a
    // ClassCastException here.
    val success = uiState as SuccessState
    val conversation = success.conversation
    // Recomputed only when the typing set, the participant list or the current user's id changes.
    val identity = remember(success.typingUserIds, conversation?.participants, currentUserId.value) {
        val typingUserIds = success.typingUserIds
        val participants = conversation?.participants ?: emptyList()
        val selfId = currentUserId.value
        var resolved = TypingRowIdentity.EMPTY
        if (typingUserIds.isNotEmpty()) {
            // Prefer someone other than the current user; fall back to every typist.
            val others = typingUserIds.filter { it != selfId }
            // The first typist with a matching participant wins. Typists missing from the
            // participant list are skipped, so the result stays EMPTY if none of them match.
            for (userId in others.ifEmpty { typingUserIds.toList() }) {
                val participant = participants.firstOrNull { it.actualUserId == userId }
                if (participant != null) {
                    resolved = TypingRowIdentity(
                        participant.avatarUrl,
                        participant.fullName ?: participant.username,
                        true,
                    )
                    break
                }
            }
        }
        resolved
    }
    // Hidden unless the caller allows typing display and a typist was actually resolved.
    TypingIndicatorRow(showTyping && identity.isVisible, identity.avatarUrl, identity.displayName)
}

@Composable
private fun AnimatedVisibilityScope.ScrollToBottomButton(
    coroutineScope: h0_2,
    listState: LazyListState,
) {
    Box(
        modifier = Modifier
            .size(44.dp)
            .shadow(4.dp, CircleShape)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surface)
            .clickable { coroutineScope.launch { listState.animateScrollToItem(0) } },
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_arrow_down),
            contentDescription = stringResource(R.string.messaging_scroll_to_bottom),
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
        )
    }
}

@Composable
private fun ColumnScope.VoiceReviewSection(
    voice: RecordedVoice,
    waveform: List<Float>,
    viewModel: ChatViewModel,
    reviewingVoice: MutableState<RecordedVoice?>,
    voiceSent: MutableState<Boolean>,
) {
    VoiceReviewBar(
        voice,
        waveform,
        {
            // Discarding removes the recording from disk before the review bar closes.
            voice.file.delete()
            reviewingVoice.value = null
        },
        {
            viewModel.sendVoiceMessage(voice, waveform)
            // Set before the review is cleared, so the sent flag is in place when the bar
            // disappears.
            voiceSent.value = true
            reviewingVoice.value = null
        },
        Modifier.padding(vertical = 6.dp),
    )
}

@Composable
private fun MessageActionMenu(
    message: Message,
    viewModel: ChatViewModel,
    pinnedState: State<PinnedMessagesUiState>,
    pinnedViewModel: PinnedViewModel,
    conversationType: ConversationType,
    conversation: Conversation?,
    isMine: Boolean,
    canDelete: Boolean,
    context: Context,
    onDismiss: () -> Unit,
    memberRoles: State<Map<String, String>>,
    muteTarget: MutableState<Message?>,
    forwardTarget: MutableState<Message?>,
    deleteTarget: MutableState<Message?>,
    expandUpward: Boolean,
    maxHeight: Dp,
) {
    // A null action hides the entry, so translation is offered only for messages with non-blank
    // text.
    val translate: (() -> Unit)? = if (!message.content.isNullOrBlank()) {
        {
            viewModel.translateMessage(message)
            onDismiss()
        }
    } else {
        null
    }
    val togglePin: (() -> Unit)? = if (pinnedState.value.canPin) {
        {
            // Pin state is re-read at click time rather than reusing the isPinned value captured
            // during composition.
            val alreadyPinned = pinnedState.value.pinnedMessages.any { it.messageId == message.id }
            if (alreadyPinned) pinnedViewModel.unpin(message.id) else pinnedViewModel.pin(message.id)
            onDismiss()
        }
    } else {
        null
    }
    val isPinned = pinnedState.value.pinnedMessages.any { it.messageId == message.id }
    val assignableRoles = ModerationPermissions.ASSIGNABLE_ROLES
    val permissions = conversation?.viewerPermissions
    val viewerRole = conversation?.viewerRole
    val senderRole = memberRoles.value[message.senderId]
    // Without viewer permissions, muting falls back to a community-room role check with no target
    // role. With them, it needs a message from someone else, the mute permission, and a sender who
    // is not "owner" in any letter case. A privileged sender can be muted only by a viewer who can
    // manage moderators.
    val canMute = if (permissions == null) {
        conversationType == ConversationType.COMMUNITY_ROOM && ContentRules.canChangeRole(viewerRole, null, isMine)
    } else {
        !isMine && permissions.canMute &&
            senderRole?.lowercase(Locale.ROOT) != "owner" &&
            (permissions.canManageModerators || !RoleChecks.isPrivilegedRole(senderRole))
    }
    val mute: (() -> Unit)? = if (canMute) {
        {
            muteTarget.value = message
            onDismiss()
        }
    } else {
        null
    }
    // The unnamed lambdas are passed by position: forward, copy, reply, then delete.
    MessageActionList(
        isMine,
        canDelete,
        {
            forwardTarget.value = message
            onDismiss()
        },
        {
            val clipboard = context.getSystemService(ClipboardManager::class.java)
            // A message with no text copies an empty string. If the clipboard service is
            // unavailable, nothing is copied, but the menu still closes.
            clipboard?.setPrimaryClip(ClipData.newPlainText("message", message.content ?: ""))
            onDismiss()
        },
        {
            viewModel.startReply(message)
            onDismiss()
        },
        {
            deleteTarget.value = message
            onDismiss()
        },
        onTogglePin = togglePin,
        onTranslate = translate,
        isPinned = isPinned,
        expandUpward = expandUpward,
        maxHeight = maxHeight,
        onMute = mute,
    )
}

@Composable
private fun DeleteMessageConfirmButton(
    deleteForEveryone: Boolean,
    viewModel: ChatViewModel,
    message: Message,
    pendingDelete: MutableState<Message?>,
) {
    // Both buttons clear pendingDelete after the request, which closes the confirmation.
    if (deleteForEveryone) {
        TextButton(onClick = {
            viewModel.deleteForEveryone(message)
            pendingDelete.value = null
        }) {
            Text(stringResource(R.string.messaging_delete_for_everyone))
        }
    } else {
        TextButton(onClick = {
            viewModel.deleteForMe(message)
            pendingDelete.value = null
        }) {
            Text(stringResource(R.string.messaging_delete_for_me))
        }
    }
}
