package live.vync.features.messaging.database

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import live.vync.features.auth.models.VerificationBadge
import live.social.features.messaging.models.Message
import live.social.features.messaging.models.MessageReaction
import live.social.features.messaging.models.MessageSender
import live.social.features.messaging.models.MessageStatus
import live.social.features.messaging.models.MessageType
import live.social.features.messaging.models.ReplyToMessage

/**
 * Internal key used in MessageEntity.metadata to stash readBy, which has no dedicated column
 */
private const val READ_BY_CACHE_KEY = "_read_by_cache"

/**
 * Stash keys for sender.verificationBadges and reactions, which have no dedicated columns
 * and would otherwise be lost in the Message<->MessageEntity round-trip.
 * Follows the existing "_xxx_cache" convention.
 */
private const val SENDER_BADGES_CACHE_KEY = "_sender_badges_cache"
private const val REACTIONS_CACHE_KEY = "_reactions_cache"

private val json = Json { ignoreUnknownKeys = true }

/**
 * Copies the cached readBy entry from [previous]'s metadata into this entity's metadata.
 * Returns this entity unchanged if [previous] has no such entry or if this entity's metadata
 * already carries one; the current entity's own keys take precedence.
 */
internal fun MessageEntity.keepingCachedReadersFrom(previous: MessageEntity?): MessageEntity {
    // A null previous row or null previous metadata leaves this entity as it is.
    val prevMetadata = previous?.metadata ?: return this
    val prevKeys =
        runCatching { json.parseToJsonElement(prevMetadata) }.getOrNull() as? JsonObject
    // Previous metadata that fails to parse or is not a JSON object carries nothing over.
    val previousPart = prevKeys?.get(READ_BY_CACHE_KEY) ?: return this
    val currentMetadata = metadata
    val currentKeys =
        if (currentMetadata != null) {
            runCatching { json.parseToJsonElement(currentMetadata) }.getOrNull() as? JsonObject
        } else {
            null
        } ?: JsonObject(emptyMap())
    // The current row's own readBy entry wins over the previous one.
    if (currentKeys.containsKey(READ_BY_CACHE_KEY)) return this
    // Current metadata that is missing, unparseable or not an object becomes an object holding
    // only the carried readBy entry.
    return copy(metadata = json.encodeToString(JsonObject.serializer(), JsonObject(currentKeys + (READ_BY_CACHE_KEY to previousPart))))
}

/**
 * Extension function to convert Message to MessageEntity for insertion into local database.
 * Note: Requires ownerUserId to properly determine read state
 *
 * [encryptContent] receives the plaintext `content` and returns the encrypted content
 * together with its [EncryptionMetadata] (iv, public key, message number).
 */
internal fun Message.toEntity(
    ownerUserId: String,
    encryptContent: (String) -> Pair<String, EncryptionMetadata>,
    sessionId: String? = null,
    keyVersion: Int? = null,
): MessageEntity {
    // Null content is encrypted as an empty string, so encryptContent is always called.
    val (encryptedContentValue, encryption) = encryptContent(content ?: "")
    // `session_id` + `key_version` are stored in their own columns. Resolved from the explicit
    // params first, falling back to the snake_case keys in `metadata`.
    val resolvedSessionId = sessionId ?: (metadata?.get("session_id") as? JsonPrimitive)?.content
    // A key_version that is not an integer string resolves to null.
    val resolvedKeyVersion = keyVersion
        ?: (metadata?.get("key_version") as? JsonPrimitive)?.content?.toIntOrNull()
    // Store readBy, sender badges and reactions in metadata since they don't have dedicated columns
    val mutableMetadata = (metadata ?: emptyMap()).toMutableMap()
    // Only cache readBy for messages sent by the owner of this cache row.
    if (sender.id == ownerUserId && !readBy.isNullOrEmpty()) {
        // toMessage restores readBy only when senderId equals ownerUserId, so both checks must
        // change together. An empty list is not stored and reads back as null.
        mutableMetadata[READ_BY_CACHE_KEY] = json.encodeToJsonElement(ListSerializer(String.serializer()), readBy)
    }
    // Null badges write no key and read back as null, but an empty list is stored and reads back
    // as empty.
    sender.verificationBadges?.let { badges ->
        mutableMetadata[SENDER_BADGES_CACHE_KEY] = json.encodeToJsonElement(ListSerializer(VerificationBadge.serializer()), badges)
    }
    // Empty reactions write no key; toMessage restores a missing key as an empty list.
    if (reactions.isNotEmpty()) {
        mutableMetadata[REACTIONS_CACHE_KEY] = json.encodeToJsonElement(ListSerializer(MessageReaction.serializer()), reactions)
    }

    return MessageEntity(
        id = id,
        ownerUserId = ownerUserId,
        conversationId = conversationId,
        senderId = sender.id,
        encryptedContent = encryptedContentValue,
        encryptionIv = encryption.iv,
        encryptionPublicKey = encryption.publicKey,
        encryptionMessageNumber = encryption.messageNumber,
        messageType = messageType.name.lowercase(),
        status = status?.name?.lowercase(),
        metadata = json.encodeToString(JsonObject.serializer(), JsonObject(mutableMetadata)),
        replyToId = replyToId,
        replyToSnapshot = replyTo?.let {
            // If the snapshot cannot be encoded, only replyToId survives and toMessage returns
            // replyTo as null.
            try {
                json.encodeToString(ReplyToMessage.serializer(), it)
            } catch (e: Exception) {
                null
            }
        },
        isEdited = isEdited,
        isDeleted = isDeleted,
        createdAt = createdAt,
        updatedAt = updatedAt ?: createdAt,
        senderUsername = sender.username,
        senderFullName = sender.fullName ?: sender.username,
        senderAvatarUrl = sender.avatarUrl,
        senderIsVerified = sender.isVerified,
        sessionId = resolvedSessionId,
        keyVersion = resolvedKeyVersion
        // lastAccessedAt keeps its default
    )
}

/**
 * Extension function to convert MessageEntity to Message
 * Restores replyTo snapshot, readBy, sender verification badges, and reactions from metadata
 *
 * [decryptContent] receives the stored encrypted content, iv, public key and message number
 * and returns the plaintext `content`.
 */
internal fun MessageEntity.toMessage(decryptContent: (encryptedContent: String?, iv: String?, senderPublicKey: String?, messageNumber: Int?) -> String): Message {
    // The stored encryption fields are passed through as they are, nulls included.
    val decryptedContentValue = decryptContent(encryptedContent, encryptionIv, encryptionPublicKey, encryptionMessageNumber)
    val allMetadata = try {
        metadata?.let { metadataJson ->
            json.parseToJsonElement(metadataJson).jsonObject.toMap()
        } ?: emptyMap()
    } catch (e: Exception) {
        // Malformed or non-object metadata yields an empty map, dropping every cached field
        // instead of failing the read.
        emptyMap()
    }

    // Restore reactions from cache
    val restoredReactions = allMetadata[REACTIONS_CACHE_KEY]?.let { element ->
        runCatching {
            // A reactions entry that fails to decode becomes an empty list.
            json.decodeFromJsonElement(ListSerializer(MessageReaction.serializer()), element)
        }.getOrNull()
    } ?: emptyList()

    // Restore readBy from cache
    val restoredReadBy = allMetadata[READ_BY_CACHE_KEY]?.takeIf { senderId == ownerUserId }?.let { element ->
        runCatching {
            // A readBy entry that fails to decode gives null.
            json.decodeFromJsonElement(ListSerializer(String.serializer()), element)
        }.getOrNull()
    }

    // Restore sender verification badges from cache
    val restoredSenderBadges = allMetadata[SENDER_BADGES_CACHE_KEY]?.let { element ->
        runCatching {
            json.decodeFromJsonElement(ListSerializer(VerificationBadge.serializer()), element)
        }.getOrNull()
    }

    // Strip internal cache keys out of the metadata map returned to callers
    val publicMetadata = allMetadata - READ_BY_CACHE_KEY - SENDER_BADGES_CACHE_KEY - REACTIONS_CACHE_KEY

    // Fold the session_id/key_version columns back into the returned metadata map.
    val metadataWithColumns: Map<String, JsonElement> = buildMap {
        putAll(publicMetadata)
        // putAll runs first, so the column values replace any session_id or key_version still in
        // the stored metadata.
        sessionId?.let { put("session_id", JsonPrimitive(it)) }
        keyVersion?.let { put("key_version", JsonPrimitive(it)) }
    }

    // MessageType.valueOf and MessageStatus.valueOf throw for a stored name that matches no
    // constant; toEntity wrote them lowercased.
    val message =
        Message(
            id = id,
            conversationId = conversationId,
            senderId = senderId,
            content = decryptedContentValue,
            messageType = MessageType.valueOf(messageType.uppercase()),
            metadata = metadataWithColumns,
            isEdited = isEdited,
            isDeleted = isDeleted,
            createdAt = createdAt,
            updatedAt = updatedAt,
            sender =
                MessageSender(
                    id = senderId,
                    username = senderUsername,
                    fullName = senderFullName,
                    avatarUrl = senderAvatarUrl,
                    isVerified = senderIsVerified,
                    verificationBadges = restoredSenderBadges
                ),
            replyTo = null,
            reactions = restoredReactions,
            status = status?.let { MessageStatus.valueOf(it.uppercase()) },
            readBy = restoredReadBy,
            replyToId = replyToId
        )

    // Restore replyTo from the stored snapshot if available
    return if (message.replyTo == null && !replyToSnapshot.isNullOrBlank()) {
        // replyTo is always null here, so a non-blank snapshot decides; a snapshot that fails to
        // decode keeps the message without replyTo.
        try {
            message.copy(
                replyTo =
                    json.decodeFromString(
                        ReplyToMessage.serializer(),
                        replyToSnapshot
                    )
            )
        } catch (e: Exception) {
            message
        }
    } else {
        message
    }
}
