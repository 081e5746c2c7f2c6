package live.vync.features.messaging.events

import app.chat.model.ChatListItem
import app.chat.model.MessageRow
import app.chat.model.UnreadDivider
import kotlinx.serialization.json.JsonBuilder
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.ConversationBan
import live.social.features.messaging.models.ConversationEvent
import live.social.features.messaging.models.GroupInvite
import live.social.features.messaging.models.Participant
import live.social.features.messaging.models.PinnedMessage
import live.social.features.messaging.models.Poll
import live.vync.features.messaging.viewmodel.GroupCandidateUser

/** Extracts the stable identity key from each [ConversationEvent]. */
internal val eventKey: (ConversationEvent) -> String = { it.id }

/** Turns on ignoreUnknownKeys, isLenient and prettyPrint. */
internal val jsonSettings: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
    prettyPrint = true
}

/**
 * Falls back from actualUserId to username to fullName; a participant with none of these gets an
 * empty key, so all such participants share one key.
 */
internal val participantKey: (Participant) -> String = { p ->
    p.actualUserId ?: p.username ?: p.fullName ?: ""
}

internal val pinnedKey:
        (PinnedMessage) -> String = { it.id }

internal val pollKey: (Poll) -> String = { it.id }

internal val groupCandidateKey: (GroupCandidateUser) -> String =
    { it.id }

internal val stringKey: (String) -> String = { it }

/** Accepts a string and does nothing with it. */
internal val ignoreString: (String) -> Unit = { }

internal val conversationKey:
        (Conversation) -> String = { it.id }

/**
 * Keyed by user, so the list can hold only one ban per user.
 */
internal val banKey: (ConversationBan) -> String = { it.userId }

internal val feedItemKey: (ChatListItem) -> Any = { it.key }

/** Content type of a feed row: the message's type name, or a fixed value for the unread divider. */
internal val feedContentType: (ChatListItem) -> String = { item ->
    when (item) {
        is MessageRow -> item.message.type.name
        // There is no else branch, so adding a ChatListItem subtype stops this from compiling until it
        // is handled.
        UnreadDivider -> "unread-divider"
    }
}

/**
 * The index keeps each placeholder row distinct, e.g. index 3 gives "loading-skeleton-3".
 */
internal val skeletonKey: (Int) -> String = { "loading-skeleton-$it" }

/**
 * All skeleton rows share one content type, whatever their index.
 */
internal val skeletonContentType: (Int) -> String = { "loading-skeleton-row" }

/**
 * Two invites to the same conversation get the same key.
 */
internal val groupInviteKey: (GroupInvite) -> String =
    { "invite_${it.conversationId}" }
