/*
 * Converts between the domain Conversation model and the flat ConversationEntity row, in both
 * directions. toConversation rebuilds nested objects from the columns: the type is parsed from a
 * stored string, participants are decoded from a JSON list, a LastMessage is built only when its
 * timestamp column is set, and a ConversationSettings is built from the flag columns. toEntity
 * goes the other way for a given owner: it gathers participants from four sources, merges
 * duplicates, encodes them as JSON, stores the type name in lower case and fills missing settings
 * with fixed defaults. Both directions catch parse and encode failures instead of throwing, so a
 * bad value becomes UNKNOWN, an empty list or a null column.
 */
package live.vync.features.messaging.database

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.ConversationSettings
import live.social.features.messaging.models.ConversationType
import live.social.features.messaging.models.LastMessage
import live.social.features.messaging.models.Participant

fun ConversationEntity.toConversation(): Conversation {
    return Conversation(
        id = id,
        conversationType = try {
            // Stored names are lower case, so they are upper-cased before lookup. A string with no
            // matching constant makes valueOf throw, and the catch below maps it to UNKNOWN.
            ConversationType.valueOf(conversationType.uppercase())
        } catch (e: Exception) {
            ConversationType.UNKNOWN
        },
        name = name,
        iconUrl = iconUrl,
        isActive = isActive,
        createdAt = createdAt,
        updatedAt = updatedAt,
        participants = try {
            // A null column and a JSON string that fails to decode both give an empty list rather
            // than null.
            participantsJson?.let { Json.decodeFromString(ListSerializer(Participant.serializer()), it) } ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        },
        lastMessage = if (lastMessageCreatedAt != null) {
            // Only lastMessageCreatedAt decides whether a last message exists; the other
            // last-message columns are passed through even when null.
            LastMessage(
                content = lastMessageContent,
                messageType = lastMessageType,
                senderId = lastMessageSenderId,
                senderUsername = lastMessageSenderUsername,
                senderFullName = lastMessageSenderFullName,
                createdAt = lastMessageCreatedAt
            )
        } else null,
        settings = ConversationSettings(
            isPinned = isPinned,
            isMuted = isMuted,
            isArchived = isArchived,
            notificationPreference = notificationPreference,
            autoDeleteMessages = autoDeleteMessages,
            allowCalls = allowCalls
        ),
        unreadCount = unreadCount,
        lastMentionAt = lastMentionAt,
        lastMentionMessageId = lastMentionMessageId,
        requestState = requestState,
        requestedByMe = requestedByMe
    )
}

/**
 * ownerUserId is not taken from the Conversation; it is written into the row as given.
 */
fun Conversation.toEntity(ownerUserId: String): ConversationEntity {
    // Participants are collected from the list plus the optional otherUser, participant1 and
    // participant2, so one person can appear twice before the merge. The grouping key falls back
    // from actualUserId to username to fullName, skipping blank values, and entries with none of
    // these use their hashCode. For example, otherUser {actualUserId "u1"} and a list entry
    // {actualUserId "u1", username "ann"} share the key "u1", and the one with a username is kept.
    val participantList = ArrayList<Participant>()
    participantList.addAll(participants)
    otherUser?.let { participantList.add(it) }
    participant1?.let { participantList.add(it) }
    participant2?.let { participantList.add(it) }

    // Merge entries that refer to the same user, preferring one that carries a name
    val deduped = participantList
        .groupBy { it.actualUserId?.takeIf { id -> id.isNotBlank() } ?: it.username?.takeIf { name -> name.isNotBlank() } ?: it.fullName?.takeIf { name -> name.isNotBlank() } ?: it.hashCode().toString() }
        .map { (_, items) ->
            items.firstOrNull { !it.fullName.isNullOrBlank() || !it.username.isNullOrBlank() } ?: items.first()
        }

    // When settings is null, the row is unpinned, unmuted and unarchived, with notification
    // preference "all", no auto-delete and calls allowed. updatedAt falls back to createdAt and
    // then to an empty string.
    return ConversationEntity(
        id = id,
        ownerUserId = ownerUserId,
        conversationType = conversationType.name.lowercase(),
        name = name,
        iconUrl = iconUrl,
        isActive = isActive,
        lastMessageContent = lastMessage?.content,
        lastMessageType = lastMessage?.messageType,
        lastMessageSenderId = lastMessage?.senderId,
        lastMessageSenderUsername = lastMessage?.senderUsername,
        lastMessageSenderFullName = lastMessage?.senderFullName,
        lastMessageCreatedAt = lastMessage?.createdAt,
        isPinned = settings?.isPinned ?: false,
        isMuted = settings?.isMuted ?: false,
        isArchived = settings?.isArchived ?: false,
        notificationPreference = settings?.notificationPreference ?: "all",
        autoDeleteMessages = settings?.autoDeleteMessages ?: false,
        allowCalls = settings?.allowCalls ?: true,
        participantsJson = try {
            // An empty merged list is stored as null rather than "[]"; toConversation turns both
            // back into an empty list.
            if (deduped.isNotEmpty()) {
                Json.encodeToString(ListSerializer(Participant.serializer()), deduped)
            } else null
        } catch (e: Exception) {
            // An encode failure also stores null, which drops the participants instead of failing
            // the whole conversion.
            null
        },
        unreadCount = unreadCount,
        lastMentionAt = lastMentionAt,
        lastMentionMessageId = lastMentionMessageId,
        requestState = requestState,
        requestedByMe = requestedByMe,
        createdAt = createdAt,
        updatedAt = updatedAt ?: createdAt ?: ""
    )
}
