/*
 * Messaging for the replacement of the app's server (not the real service): conversations (one-to-one, groups),
 * messages with media, voice notes and documents as the app's metadata carries them, reactions, reads, typing, message
 * requests, group invites, members and roles, bans and restrictions, the moderation log, pins, polls, events, and each
 * member's own settings (archive, mute, pin) (`MessagingApi`). What changes is published on the realtime channels the
 * app subscribes to: `conversation:<id>` for the open chat and `user:<id>` for each member.
 */
package vync.server

import java.time.Instant
import java.time.temporal.ChronoUnit

class Conversation(val id: String, val type: String, var name: String?, val createdBy: String, val createdAt: String) {
    /** Member ids to roles ("owner", "admin", "member"), in joining order. */
    val members = linkedMapOf<String, String>()
    /** Each member's own settings (`ConversationSettings` keys). */
    val settings = mutableMapOf<String, MutableMap<String, Any?>>()
    var iconUrl: String? = null
    var updatedAt: String = createdAt
    /** A one-to-one chat the other side has not accepted: "pending", "accepted" or "declined". */
    var requestState: String? = null
    val invited = linkedMapOf<String, String>() // invited user id to inviter id
    val banned = mutableSetOf<String>()
    val restrictions = mutableMapOf<String, MutableSet<String>>() // "mute" / "allow" to user ids
    val roomSettings = mutableMapOf<String, Any?>()
    val moderatorPermissions = mutableMapOf<String, Any?>()
    val log = mutableListOf<Map<String, Any?>>()
    /** When each member last cleared the chat (deleting it for themselves). */
    val clearedAt = mutableMapOf<String, String>()
    val pins = mutableListOf<Triple<String, String, String>>() // message id, pinned by, pinned at
}

class ChatMessage(
    val id: String, val conversationId: String, val senderId: String, var content: String?, val type: String,
    val metadata: Any?, val replyToId: String?, val createdAt: String, val clientMessageId: String?,
) {
    var editedAt: String? = null
    var deleted = false
    val hiddenFor = mutableSetOf<String>()
    val reactions = mutableListOf<Map<String, Any?>>()
    val readBy = mutableSetOf<String>()
}

class MessagingState {
    val conversations = linkedMapOf<String, Conversation>()
    val messages = linkedMapOf<String, ChatMessage>()
    val polls = linkedMapOf<String, MutableMap<String, Any?>>()
    val votes = mutableMapOf<String, MutableMap<String, String>>() // poll id to voter to option id
    val events = linkedMapOf<String, MutableMap<String, Any?>>()
    val rsvps = mutableMapOf<String, MutableMap<String, String>>() // event id to user to status
    private var last = Instant.EPOCH

    /** A timestamp in one fixed form, later than the last one given, so that the app's string order is time order. */
    fun stamp(): String {
        var now = Instant.now().truncatedTo(ChronoUnit.MILLIS)
        if (!now.isAfter(last)) now = last.plusMillis(1)
        last = now
        return timestamp(now)
    }
}

val Store.messaging: MessagingState get() = area("messaging") { MessagingState() }

/** A member's `Participant` shape. */
fun Store.participantJson(userId: String, role: String? = null): Map<String, Any?> {
    val a = account(userId)
    return mapOf(
        "id" to a.id, "user_id" to a.id, "username" to a.username, "full_name" to a.fullName,
        "avatar_url" to a.avatarUrl, "role" to role, "is_verified" to false, "is_online" to false,
    )
}

/** The `MessageSender` shape. */
fun Store.senderJson(userId: String): Map<String, Any?> {
    val a = account(userId)
    return mapOf("id" to a.id, "username" to a.username, "full_name" to a.fullName, "avatar_url" to a.avatarUrl, "is_verified" to false)
}

fun Store.messageJson(m: ChatMessage, viewer: String): Map<String, Any?> {
    val reply = m.replyToId?.let { messaging.messages[it] }
    val read = m.readBy.filter { it != m.senderId }
    return mapOf(
        "id" to m.id, "conversation_id" to m.conversationId, "sender_id" to m.senderId,
        "content" to (if (m.deleted) null else m.content), "message_type" to m.type, "metadata" to m.metadata,
        "is_edited" to (m.editedAt != null), "is_deleted" to m.deleted, "created_at" to m.createdAt,
        "updated_at" to (m.editedAt ?: m.createdAt), "sender" to senderJson(m.senderId),
        "reply_to" to reply?.let {
            val s = account(it.senderId)
            mapOf("id" to it.id, "content" to it.content, "sender_id" to s.id, "sender_name" to s.fullName,
                "sender_username" to s.username, "sender_full_name" to s.fullName, "message_type" to it.type, "metadata" to it.metadata)
        },
        "reactions" to m.reactions, "status" to if (m.senderId == viewer) (if (read.isNotEmpty()) "read" else "delivered") else null,
        "read_by" to if (m.senderId == viewer) read else null, "reply_to_id" to m.replyToId, "client_message_id" to m.clientMessageId,
    )
}

/** The messages [viewer] sees in [c], oldest first. */
fun Store.visibleMessages(c: Conversation, viewer: String): List<ChatMessage> {
    val cleared = c.clearedAt[viewer]
    return messaging.messages.values.filter {
        it.conversationId == c.id && viewer !in it.hiddenFor && (cleared == null || it.createdAt > cleared)
    }
}

fun Store.settingsJson(c: Conversation, viewer: String): Map<String, Any?> = mapOf(
    "is_pinned" to false, "is_muted" to false, "is_archived" to false, "notification_preference" to "all",
    "auto_delete_messages" to false, "read_receipts_enabled" to true, "allow_calls" to true,
) + c.settings[viewer].orEmpty()

/** The `Conversation` shape as [viewer] sees it. */
fun Store.conversationJson(c: Conversation, viewer: String): Map<String, Any?> {
    val visible = visibleMessages(c, viewer)
    val last = visible.lastOrNull { !it.deleted }
    val other = if (c.type == "individual") c.members.keys.firstOrNull { it != viewer } else null
    val requestedByMe = c.requestState != null && c.createdBy == viewer
    val pendingForViewer = c.requestState == "pending" || c.requestState == "declined"
    return mapOf(
        "id" to c.id, "conversation_type" to c.type, "name" to c.name, "icon_url" to c.iconUrl, "is_active" to true,
        "created_at" to c.createdAt, "updated_at" to c.updatedAt,
        // A community's room (messaging/communities/{id}/room) names its community, whose slug is its id.
        "community_slug" to if (c.type == "community_room") c.id.removePrefix("community:") else null,
        "participants" to c.members.map { (id, role) -> participantJson(id, role) },
        "last_message" to last?.let {
            val s = account(it.senderId)
            mapOf("content" to it.content, "message_type" to it.type, "sender_id" to s.id, "sender_username" to s.username,
                "sender_full_name" to s.fullName, "created_at" to it.createdAt)
        },
        "settings" to settingsJson(c, viewer),
        "unread_count" to visible.count { it.senderId != viewer && viewer !in it.readBy && !it.deleted },
        "other_user" to other?.let { participantJson(it, c.members[it]) },
        "can_reply" to (viewer in c.members && viewer !in c.restrictions["mute"].orEmpty()),
        "can_send_media" to !(requestedByMe && pendingForViewer),
        "viewer_role" to c.members[viewer],
        "moderator_permissions" to moderatorPermissionsJson(c),
        "viewer_permissions" to viewerPermissionsJson(c, viewer),
        "invited" to c.invited.keys.toList(),
        "request_state" to c.requestState, "requested_by_me" to requestedByMe,
    )
}

fun moderatorPermissionsJson(c: Conversation): Map<String, Any?> = mapOf(
    "can_add_members" to false, "can_remove_members" to false, "can_ban" to false,
    "can_pin" to true, "can_delete_messages" to true, "can_mute" to true,
) + c.moderatorPermissions

/**
 * Whether [userId]'s role here lets them do [permission] (a `ViewerPermissions` key): an owner anything; an admin all
 * but changing roles (`can_manage_moderators`, which the owner alone does); a moderator what the moderators'
 * permissions allow; a member nothing.
 */
fun Conversation.allows(userId: String, permission: String): Boolean = when (members[userId]) {
    "owner" -> true
    "admin" -> permission != "can_manage_moderators"
    "moderator" -> moderatorPermissionsJson(this)[permission] == true
    else -> false
}

/** What [viewer] may do in [c], in `ViewerPermissions`' shape. */
fun viewerPermissionsJson(c: Conversation, viewer: String): Map<String, Any?> = listOf(
    "can_add_members", "can_remove_members", "can_ban", "can_pin", "can_delete_messages", "can_mute",
    "can_manage_moderators", "can_edit_permissions",
).associateWith { c.allows(viewer, it) }

val Messaging = Area { r ->
    val s = r.store
    val state = s.messaging

    fun Call.conversation(id: String = path("id")): Conversation {
        val c = state.conversations[id] ?: notFound("Conversation not found.")
        if (me.id !in c.members) fail(403, "not_a_member", "You are not a member of this conversation.")
        return c
    }

    fun Call.message(): ChatMessage = state.messages[path("id")] ?: notFound("Message not found.")

    /** [me] runs [c]: its owner or an admin, or a moderator whose permissions allow [permission]. */
    fun Call.manager(c: Conversation, permission: String? = null) {
        if (c.members[me.id] !in setOf("owner", "admin") && (permission == null || !c.allows(me.id, permission))) fail(403, "permission_denied", "Only the group's admins can do this.")
    }

    fun publish(c: Conversation, type: String, fields: Map<String, Any?>, toUsers: Boolean = false) {
        val payload = mapOf("type" to type, "timestamp" to state.stamp(), "conversation_id" to c.id) + fields
        s.bus.publish("conversation:${c.id}", payload)
        if (toUsers) c.members.keys.forEach { s.bus.publish("user:$it", payload) }
    }

    fun toUser(userId: String, type: String, fields: Map<String, Any?>) =
        s.bus.publish("user:$userId", mapOf("type" to type, "timestamp" to state.stamp()) + fields)

    fun logAction(c: Conversation, actor: String, action: String, target: String? = null, detail: Any? = null) {
        fun user(id: String) = s.account(id).let { mapOf("id" to it.id, "username" to it.username, "full_name" to it.fullName, "avatar_url" to (it.avatarUrl ?: "")) }
        c.log += mapOf("id" to s.nextNumber(), "action" to action, "actor" to user(actor), "target" to target?.let(::user),
            "detail" to detail, "created_at" to state.stamp())
    }

    fun conversationsOf(me: Account) = state.conversations.values.filter { me.id in it.members }
        .sortedByDescending { c -> s.visibleMessages(c, me.id).lastOrNull()?.createdAt ?: c.updatedAt }

    /** A cursor page (`next_cursor` = the offset of the next page). */
    fun Call.cursorPage(items: List<Any?>, default: Int, extra: Map<String, Any?> = emptyMap()): Map<String, Any?> {
        val limit = query("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: default
        val from = query("cursor")?.toIntOrNull()?.coerceIn(0, items.size) ?: 0
        val to = (from + limit).coerceAtMost(items.size)
        return mapOf("results" to items.subList(from, to), "count" to items.size, "has_more" to (to < items.size),
            "next_cursor" to (if (to < items.size) to.toString() else null)) + extra
    }

    r.get("messaging/conversations") {
        val mine = conversationsOf(me)
        val requestsForMe = mine.filter { it.requestState == "pending" && it.createdBy != me.id }
        val listed = when {
            query("requests") == "true" -> requestsForMe
            query("archived") == "true" -> mine.filter { s.settingsJson(it, me.id)["is_archived"] == true }
            else -> mine
        }.filter { c -> query("q")?.let { q -> s.conversationJson(c, me.id).toString().contains(q, true) } ?: true }
        cursorPage(listed.map { s.conversationJson(it, me.id) }, 20, mapOf("request_count" to requestsForMe.size))
    }

    r.post("messaging/conversations") {
        val type = body.str("conversation_type") ?: "individual"
        val others = body.list("participant_ids").orEmpty().map { it.toString() }.filter { it != me.id }.distinct()
        others.forEach { s.account(it) }
        if (type == "individual") {
            val other = others.singleOrNull() ?: fail(400, "one_participant", "A direct chat takes one other participant.")
            state.conversations.values.firstOrNull { it.type == "individual" && it.members.keys == setOf(me.id, other) }
                ?.let { c -> return@post s.conversationJson(c, me.id) }
        } else if (body.str("name").isNullOrBlank()) fail(400, "name_required", "name: A group needs a name.")
        val c = Conversation(s.newId(), type, body.str("name")?.trim(), me.id, state.stamp())
        c.members[me.id] = if (type == "individual") "member" else "owner"
        others.forEach { c.members[it] = "member" }
        // A direct chat with someone who does not follow its starter waits for their accept.
        if (type == "individual" && me.id !in s.following(others.single())) c.requestState = "pending"
        state.conversations[c.id] = c
        if (type != "individual") others.forEach { toUser(it, "group_invited", mapOf("conversation_id" to c.id, "invited_by" to me.id)) }
        Answer(201, s.conversationJson(c, me.id))
    }

    r.get("messaging/conversations/{id}") { s.conversationJson(conversation(), me.id) }

    r.delete("messaging/conversations/{id}") {
        val c = conversation()
        c.clearedAt[me.id] = state.stamp()
        Unit
    }

    r.post("messaging/conversations/{id}/leave") {
        val c = conversation()
        c.members.remove(me.id)
        if (c.members.isNotEmpty() && "owner" !in c.members.values) c.members[c.members.keys.first()] = "owner"
        publish(c, "conversation_updated", emptyMap(), toUsers = true)
        Unit
    }

    r.get("messaging/conversations/{id}/messages") {
        val c = conversation()
        val limit = query("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 50
        val before = query("cursor")
        val older = s.visibleMessages(c, me.id).filter { before == null || it.createdAt < before }
        val page = older.takeLast(limit)
        val firstUnread = page.firstOrNull { it.senderId != me.id && me.id !in it.readBy }?.id
        mapOf("results" to page.map { s.messageJson(it, me.id) }, "has_more" to (older.size > page.size),
            "next_cursor" to (if (older.size > page.size) page.first().createdAt else null), "first_unread_message_id" to firstUnread)
    }

    r.post("messaging/conversations/{id}/messages") {
        val c = conversation()
        val type = body.str("message_type") ?: "text"
        val content = body.str("content")
        if (type == "text" && content.isNullOrBlank()) fail(400, "empty_message", "content: A message can't be empty.")
        if (me.id in c.banned || me.id in c.restrictions["mute"].orEmpty()) fail(403, "cannot_send", "You can't send messages here.")
        if (c.requestState != null && c.requestState != "accepted" && c.createdBy != me.id) c.requestState = "accepted"
        val m = ChatMessage(s.newId(), c.id, me.id, content, type, body.map["metadata"], body.str("reply_to_id"), state.stamp(),
            body.str("client_message_id"))
        m.readBy += me.id
        state.messages[m.id] = m
        c.updatedAt = m.createdAt
        val payload = mapOf("type" to "new_message", "timestamp" to m.createdAt, "message" to s.messageJson(m, ""))
        s.bus.publish("conversation:${c.id}", payload)
        c.members.keys.forEach { id ->
            s.notify(id, me, "sent_you_a_message", "sent you a message", c.id, "conversation")
            s.bus.publish("user:$id", payload)
            s.bus.publish("user:$id", mapOf("type" to "conversation_updated", "timestamp" to m.createdAt, "conversation_id" to c.id,
                "unread_count" to s.conversationJson(c, id)["unread_count"], "last_message_at" to m.createdAt,
                "last_message" to mapOf("content" to m.content, "created_at" to m.createdAt, "sender_id" to m.senderId,
                    "sender" to s.senderJson(m.senderId), "message_type" to m.type)))
        }
        Answer(201, s.messageJson(m, me.id))
    }

    r.put("messaging/messages/{id}") {
        val m = message()
        if (m.senderId != me.id) fail(403, "not_sender", "Only the sender can edit a message.")
        m.content = body.text("content")
        m.editedAt = state.stamp()
        publish(state.conversations[m.conversationId]!!, "message_updated", mapOf("message_id" to m.id, "content" to m.content, "edited_at" to m.editedAt))
        s.messageJson(m, me.id)
    }

    r.delete("messaging/messages/{id}") {
        val m = message()
        val c = conversation(m.conversationId)
        if (query("for_all") == "true") {
            if (m.senderId != me.id && !c.allows(me.id, "can_delete_messages")) fail(403, "not_sender", "You can't delete this message for everyone.")
            m.deleted = true
            publish(c, "message_deleted", mapOf("message_id" to m.id))
        } else m.hiddenFor += me.id
        Unit
    }

    r.post("messaging/messages/{id}/pin") {
        val m = message()
        val c = conversation(m.conversationId)
        if (c.pins.none { it.first == m.id }) c.pins += Triple(m.id, me.id, state.stamp())
        logAction(c, me.id, "pin_message", m.senderId, mapOf("message_id" to m.id))
        publish(c, "conversation_updated", emptyMap())
        mapOf("pinned_message" to pinJson(s, c, c.pins.first { it.first == m.id }))
    }

    r.delete("messaging/messages/{id}/pin") {
        val m = message()
        conversation(m.conversationId).pins.removeIf { it.first == m.id }
        Unit
    }

    r.get("messaging/conversations/{id}/pinned-messages") {
        val c = conversation()
        mapOf("results" to c.pins.map { pinJson(s, c, it) })
    }

    r.post("messaging/messages/{id}/reactions") {
        val m = message()
        val c = conversation(m.conversationId)
        val type = body.text("reaction_type")
        m.reactions.removeIf { it["user_id"] == me.id && it["reaction_type"] == type }
        val reaction = mapOf("id" to s.newId(), "message_id" to m.id, "user_id" to me.id, "user" to s.senderJson(me.id),
            "reaction_type" to type, "created_at" to state.stamp())
        m.reactions += reaction
        publish(c, "reaction_added", mapOf("message_id" to m.id, "user_id" to me.id, "emoji" to type, "created_at" to reaction["created_at"]))
        Answer(201, reaction)
    }

    r.delete("messaging/messages/{id}/reactions/{type}") {
        val m = message()
        val type = path("type")
        m.reactions.removeIf { it["user_id"] == me.id && it["reaction_type"] == type }
        publish(conversation(m.conversationId), "reaction_removed", mapOf("message_id" to m.id, "user_id" to me.id, "emoji" to type))
        Unit
    }

    r.post("messaging/conversations/{id}/read") {
        val c = conversation()
        val ids = body.list("message_ids").orEmpty().map { it.toString() }
        val read = s.visibleMessages(c, me.id).filter { it.id in ids || ids.isEmpty() }.filter { me.id !in it.readBy }
        read.forEach { it.readBy += me.id }
        if (read.isNotEmpty()) {
            publish(c, "read_receipt", mapOf("user_id" to me.id, "message_ids" to read.map { it.id }, "read_at" to state.stamp()), toUsers = true)
        }
        Unit
    }

    r.post("messaging/conversations/{id}/typing") {
        val c = conversation()
        val typing = body.bool("is_typing") ?: true
        publish(c, if (typing) "typing_started" else "typing_stopped",
            mapOf("user_id" to me.id, "username" to me.username, "is_typing" to typing))
        Unit
    }

    r.post("messaging/presence/heartbeat") { Unit }

    r.get("messaging/unread-count") {
        mapOf("unread_count" to conversationsOf(me).sumOf { s.conversationJson(it, me.id)["unread_count"] as Int })
    }

    fun participants(c: Conversation, viewer: String, skipped: List<String> = emptyList()) = mapOf(
        "participants" to c.members.map { (id, role) -> s.participantJson(id, role) }, "count" to c.members.size,
        "current_user_role" to c.members[viewer], "skipped_banned" to skipped, "invited" to c.invited.keys.toList(),
    )

    r.get("messaging/conversations/{id}/participants") { participants(conversation(), me.id) }

    r.post("messaging/conversations/{id}/participants") {
        val c = conversation()
        if (c.type == "individual") fail(400, "not_a_group", "Members are added to groups only.")
        val ids = body.list("participant_ids").orEmpty().map { it.toString() }.filter { it !in c.members }
        val skipped = ids.filter { it in c.banned }
        // Someone who follows the adder joins at once; anyone else gets an invite to answer.
        ids.filter { it !in skipped }.forEach { id ->
            s.account(id)
            if (me.id in s.following(id)) c.members[id] = "member" else c.invited[id] = me.id
            toUser(id, "group_invited", mapOf("conversation_id" to c.id, "invited_by" to me.id))
            logAction(c, me.id, "add_member", id)
        }
        publish(c, "conversation_updated", emptyMap(), toUsers = true)
        participants(c, me.id, skipped)
    }

    r.delete("messaging/conversations/{id}/participants/{userId}") {
        val c = conversation()
        val target = path("userId")
        if (target != me.id) manager(c, "can_remove_members")
        c.members.remove(target) ?: notFound("Not a member.")
        logAction(c, me.id, "remove_member", target)
        toUser(target, "removed_from_conversation", mapOf("conversation_id" to c.id))
        publish(c, "conversation_updated", emptyMap(), toUsers = true)
        Unit
    }

    r.patch("messaging/conversations/{id}/group") {
        val c = conversation()
        manager(c)
        body.str("name")?.takeIf { it.isNotBlank() }?.let { c.name = it.trim() }
        if (body.has("icon_url")) c.iconUrl = body.str("icon_url")
        c.updatedAt = state.stamp()
        logAction(c, me.id, "update_group", detail = mapOf("name" to c.name))
        publish(c, "conversation_updated", emptyMap(), toUsers = true)
        s.conversationJson(c, me.id)
    }

    r.patch("messaging/conversations/{id}/settings") {
        val c = conversation()
        val mine = c.settings.getOrPut(me.id) { mutableMapOf() }
        listOf("is_pinned", "is_muted", "is_archived", "auto_delete_messages", "read_receipts_enabled", "allow_calls")
            .forEach { key -> body.bool(key)?.let { mine[key] = it } }
        body.str("notification_preference")?.let { mine["notification_preference"] = it }
        s.settingsJson(c, me.id)
    }

    r.post("messaging/communities/{id}/room") {
        val community = s.communityOrNull(path("id")) ?: notFound("Community not found.")
        val key = "community:" + community.id
        val c = state.conversations.getOrPut(key) { Conversation(key, "community_room", null, community.creator, state.stamp()) }
        // The room carries its community's name, and whoever opens it the role they hold in the community.
        c.name = community.fields["name"] as? String
        c.members.putIfAbsent(me.id, community.members[me.id] ?: "member")
        mapOf("status" to "ok", "conversation" to s.conversationJson(c, me.id))
    }

    r.patch("messaging/conversations/{id}/moderator-permissions") {
        val c = conversation()
        manager(c)
        body.map.forEach { (k, v) -> if (v is Boolean) c.moderatorPermissions[k] = v }
        logAction(c, me.id, "update_moderator_permissions", detail = body.map)
        moderatorPermissionsJson(c)
    }

    r.post("messaging/conversations/{id}/participants/{userId}/role") {
        val c = conversation()
        if (c.members[me.id] != "owner") fail(403, "permission_denied", "Only the owner changes roles.")
        val target = path("userId")
        if (target !in c.members) notFound("Not a member.")
        c.members[target] = body.text("role")
        logAction(c, me.id, "change_role", target, mapOf("role" to c.members[target]))
        mapOf("role" to c.members[target])
    }

    r.get("messaging/can_message") {
        val target = s.account(query("user_id") ?: fail(400, "user_id_required", "user_id: This field is required."))
        mapOf("can_message" to (target.id != me.id), "reason" to null, "as_request" to (me.id !in s.following(target.id)))
    }

    fun Call.decide(decision: String): Map<String, Any?> {
        val c = conversation()
        if (c.createdBy == me.id || c.requestState == null) fail(400, "not_a_request", "This chat is not a request to you.")
        val changed = c.requestState != decision
        c.requestState = decision
        c.members.keys.forEach { toUser(it, "message_request", mapOf("conversation_id" to c.id, "request_state" to decision)) }
        return mapOf("conversation_id" to c.id, "request_state" to decision, "changed" to changed)
    }
    r.post("messaging/conversations/{id}/request/accept") { decide("accepted") }
    r.post("messaging/conversations/{id}/request/decline") { decide("declined") }

    r.get("messaging/conversations/{id}/messages/search") {
        val c = conversation()
        val q = query("q").orEmpty()
        val found = s.visibleMessages(c, me.id).filter { m ->
            !m.deleted && m.content.orEmpty().contains(q, true) && (query("from") == null || m.senderId == query("from")) &&
                (query("after") == null || m.createdAt > query("after")!!) && (query("before") == null || m.createdAt < query("before")!!)
        }.reversed().take(query("limit")?.toIntOrNull() ?: 30)
        mapOf("messages" to found.map { s.messageJson(it, me.id) }, "hit_scan_limit" to false)
    }

    r.get("messaging/conversations/{id}/files") {
        val c = conversation()
        val files = s.visibleMessages(c, me.id).filter { !it.deleted && it.type in setOf("image", "video", "audio", "file") }.reversed()
            .map { mapOf("id" to it.id, "sender_id" to it.senderId, "message_type" to it.type, "content" to it.content.orEmpty(),
                "created_at" to it.createdAt, "metadata" to it.metadata) }
        mapOf("files" to files, "next_cursor" to null)
    }

    r.get("messaging/conversations/{id}/links") {
        val c = conversation()
        val url = Regex("""https?://\S+""")
        val links = s.visibleMessages(c, me.id).filter { !it.deleted && it.type == "text" }.reversed().flatMap { m ->
            url.findAll(m.content.orEmpty()).map { mapOf("id" to "${m.id}:${it.range.first}", "message_id" to m.id, "url" to it.value,
                "sender" to s.participantJson(m.senderId), "created_at" to m.createdAt) }.toList()
        }
        mapOf("links" to links, "next_cursor" to null)
    }

    fun eventJson(e: Map<String, Any?>, viewer: String): Map<String, Any?> {
        val answers = state.rsvps[e["id"]].orEmpty()
        return e + mapOf("creator" to s.participantJson(e["creator_id"] as String), "going_count" to answers.values.count { it == "going" },
            "interested_count" to answers.values.count { it == "interested" }, "my_rsvp" to (answers[viewer] ?: ""))
    }

    r.get("messaging/conversations/{id}/events") {
        val c = conversation()
        mapOf("events" to state.events.values.filter { it["conversation_id"] == c.id }.map { eventJson(it, me.id) })
    }

    r.post("messaging/conversations/{id}/events") {
        val c = conversation()
        val e = mutableMapOf<String, Any?>("id" to s.newId(), "kind" to "custom", "conversation_id" to c.id,
            "title" to body.text("title").trim(), "description" to (body.str("description") ?: ""), "starts_at" to body.text("starts_at"),
            "is_canceled" to false, "created_at" to state.stamp(), "creator_id" to me.id)
        state.events[e["id"] as String] = e
        publish(c, "conversation_updated", emptyMap())
        Answer(201, mapOf("event" to eventJson(e, me.id)))
    }

    fun Call.event(): MutableMap<String, Any?> = state.events[path("id")]?.also { conversation(it["conversation_id"] as String) }
        ?: notFound("Event not found.")

    r.post("messaging/events/{id}/rsvp") {
        val e = event()
        state.rsvps.getOrPut(e["id"] as String) { mutableMapOf() }[me.id] = body.text("status")
        mapOf("event" to eventJson(e, me.id))
    }

    r.post("messaging/events/{id}/cancel") {
        val e = event()
        if (e["creator_id"] != me.id) fail(403, "not_creator", "Only the event's creator can cancel it.")
        e["is_canceled"] = true
        mapOf("event" to eventJson(e, me.id))
    }

    fun pollJson(p: Map<String, Any?>, viewer: String): Map<String, Any?> {
        val votes = state.votes[p["id"]].orEmpty()
        @Suppress("UNCHECKED_CAST")
        val options = (p["options"] as List<Map<String, Any?>>).map { o -> o + ("votes" to votes.values.count { it == o["id"] }) }
        return p + mapOf("creator" to s.participantJson(p["creator_id"] as String), "options" to options,
            "total_votes" to votes.size, "my_option_id" to votes[viewer])
    }

    r.post("messaging/conversations/{id}/polls") {
        val c = conversation()
        val options = body.list("options").orEmpty().map { it.toString().trim() }.filter { it.isNotEmpty() }
        if (options.size < 2) fail(400, "options_required", "options: A poll needs at least two options.")
        val p = mutableMapOf<String, Any?>("id" to s.newId(), "conversation_id" to c.id, "question" to body.text("question").trim(),
            "is_closed" to false, "created_at" to state.stamp(), "creator_id" to me.id,
            "options" to options.mapIndexed { i, text -> mapOf("id" to s.newId(), "text" to text, "position" to i) })
        state.polls[p["id"] as String] = p
        publish(c, "conversation_updated", emptyMap())
        Answer(201, mapOf("poll" to pollJson(p, me.id)))
    }

    r.get("messaging/conversations/{id}/polls") {
        val c = conversation()
        mapOf("polls" to state.polls.values.filter { it["conversation_id"] == c.id }.map { pollJson(it, me.id) })
    }

    fun Call.poll(): MutableMap<String, Any?> = state.polls[path("id")]?.also { conversation(it["conversation_id"] as String) }
        ?: notFound("Poll not found.")

    r.post("messaging/polls/{id}/vote") {
        val p = poll()
        if (p["is_closed"] == true) fail(400, "poll_closed", "This poll is closed.")
        val option = body.text("option_id")
        @Suppress("UNCHECKED_CAST")
        if ((p["options"] as List<Map<String, Any?>>).none { it["id"] == option }) notFound("Option not found.")
        state.votes.getOrPut(p["id"] as String) { mutableMapOf() }[me.id] = option
        mapOf("poll" to pollJson(p, me.id))
    }

    r.post("messaging/polls/{id}/close") {
        val p = poll()
        if (p["creator_id"] != me.id) fail(403, "not_creator", "Only the poll's creator can close it.")
        p["is_closed"] = true
        mapOf("poll" to pollJson(p, me.id))
    }

    fun inviteJson(c: Conversation): Map<String, Any?> {
        val inviter = s.account(c.invited[c.invited.keys.first()]!!)
        return mapOf("conversation_id" to c.id, "name" to (c.name ?: ""), "icon_url" to c.iconUrl, "member_count" to c.members.size,
            "invited_by" to mapOf("username" to inviter.username, "full_name" to inviter.fullName), "created_at" to c.updatedAt)
    }

    r.get("messaging/group-invites") {
        mapOf("items" to state.conversations.values.filter { me.id in it.invited }.map { c ->
            inviteJson(c) + ("invited_by" to s.account(c.invited[me.id]!!).let { mapOf("username" to it.username, "full_name" to it.fullName) })
        })
    }

    fun Call.answerInvite(answer: String): Conversation {
        val c = state.conversations[path("conversationId")] ?: notFound("Group not found.")
        val inviter = c.invited.remove(me.id) ?: notFound("No invite to this group.")
        if (answer == "accepted") c.members[me.id] = "member"
        toUser(inviter, "group_invite_answered", mapOf("conversation_id" to c.id, "user_id" to me.id, "answer" to answer))
        if (answer == "accepted") publish(c, "conversation_updated", emptyMap(), toUsers = true)
        return c
    }
    r.post("messaging/group-invites/{conversationId}/accept") { mapOf("conversation_id" to answerInvite("accepted").id) }
    r.post("messaging/group-invites/{conversationId}/decline") { answerInvite("declined"); Unit }

    r.get("messaging/conversations/{id}/invites") {
        val c = conversation()
        mapOf("items" to c.invited.keys.map { id -> s.account(id).let {
            mapOf("user_id" to it.id, "username" to it.username, "full_name" to it.fullName, "avatar_url" to (it.avatarUrl ?: ""))
        } })
    }

    r.delete("messaging/conversations/{id}/invites/{userId}") {
        val c = conversation()
        manager(c)
        c.invited.remove(path("userId")) ?: notFound("No invite for this user.")
        Unit
    }

    fun restrict(c: Conversation, kind: String, userId: String, on: Boolean, actor: String) {
        val set = c.restrictions.getOrPut(kind) { mutableSetOf() }
        if (on) set += userId else set -= userId
        logAction(c, actor, (if (on) "" else "un") + kind, userId)
        publish(c, "send_policy_updated", emptyMap())
    }

    r.put("messaging/conversations/{id}/restrictions/mute/{userId}") {
        val c = conversation(); manager(c, "can_mute"); restrict(c, "mute", path("userId"), true, me.id); Unit
    }
    r.put("messaging/conversations/{id}/restrictions/allow/{userId}") {
        val c = conversation(); manager(c); restrict(c, "allow", path("userId"), true, me.id); Unit
    }
    r.delete("messaging/conversations/{id}/restrictions/{kind}/{userId}") {
        val c = conversation(); manager(c, "can_mute".takeIf { path("kind") == "mute" }); restrict(c, path("kind"), path("userId"), false, me.id); Unit
    }

    r.get("messaging/conversations/{id}/restrictions") {
        val c = conversation()
        mapOf("items" to c.restrictions[query("kind")].orEmpty().map { id -> s.account(id).let {
            mapOf("user_id" to it.id, "username" to it.username, "full_name" to it.fullName, "avatar_url" to (it.avatarUrl ?: ""))
        } })
    }

    r.post("messaging/conversations/{id}/bans/{userId}") {
        val c = conversation()
        manager(c, "can_ban")
        val target = path("userId")
        c.banned += target
        val removed = c.members.remove(target) != null
        c.invited.remove(target)
        logAction(c, me.id, "ban", target, mapOf("reason" to body.str("reason")))
        if (removed) toUser(target, "removed_from_conversation", mapOf("conversation_id" to c.id))
        mapOf("user_id" to target, "removed" to removed)
    }

    r.delete("messaging/conversations/{id}/bans/{userId}") {
        val c = conversation(); manager(c, "can_ban")
        c.banned -= path("userId")
        logAction(c, me.id, "unban", path("userId"))
        Unit
    }

    r.get("messaging/conversations/{id}/bans") { mapOf("items" to conversation().banned.map { mapOf("user_id" to it) }) }

    r.patch("messaging/conversations/{id}/room-settings") {
        val c = conversation()
        manager(c)
        listOf("media_permission", "post_permission", "allowed_content").forEach { key -> if (body.map[key] != null) c.roomSettings[key] = body.map[key] }
        logAction(c, me.id, "update_room_settings", detail = c.roomSettings.toMap())
        publish(c, "room_rules_updated", emptyMap())
        mapOf("media_permission" to c.roomSettings["media_permission"], "post_permission" to c.roomSettings["post_permission"],
            "allowed_content" to c.roomSettings["allowed_content"])
    }

    r.get("messaging/conversations/{id}/moderation-log") {
        val c = conversation()
        val limit = query("limit")?.toIntOrNull() ?: 30
        val from = query("cursor")?.toIntOrNull() ?: 0
        val items = c.log.reversed().drop(from).take(limit)
        mapOf("items" to items, "next_cursor" to (if (from + limit < c.log.size) (from + limit).toString() else null))
    }

    r.get("messaging/conversations/{id}/mentions/search") {
        val c = conversation()
        val q = query("q").orEmpty()
        c.members.keys.filter { it != me.id }.map { s.account(it) }
            .filter { it.username.contains(q, true) || it.fullName.contains(q, true) }
            .take(query("limit")?.toIntOrNull() ?: 10)
            .map { mapOf("id" to it.id, "username" to it.username, "full_name" to it.fullName, "avatar_url" to it.avatarUrl, "is_verified" to false) }
    }
}

/** The `PinnedMessage` shape of a pin. */
private fun pinJson(s: Store, c: Conversation, pin: Triple<String, String, String>): Map<String, Any?> {
    val m = s.messaging.messages[pin.first]!!
    return mapOf("id" to "${c.id}:${m.id}", "conversation_id" to c.id, "message_id" to m.id, "content" to (m.content ?: ""),
        "message_type" to m.type, "message_sent_at" to m.createdAt, "sender" to s.participantJson(m.senderId),
        "pinned_by" to s.participantJson(pin.second), "pinned_at" to pin.third, "order" to c.pins.indexOf(pin))
}
