/*
 * Livestreams and live rooms of the replacement of the app's server (not the real service): `LivestreamApi` and the
 * room, participant, chat and schedule endpoints of `CylaRaApi`, under `liverooms/`; a stream's gifts and combo gifts
 * (those of the gifts manifest, paid in coins; during a battle, to the side a gift names, else to those on the stage it names) and reactions, the host's removals and a viewer's report. The media server is not rebuilt:
 * `livekit_info` and the connection tokens name the LiveKit stand-in (stubs/libs/io/livekit) at this server's address,
 * with an unsigned JWT-shaped token whose `sub` is the user id.
 */
package vync.server

import java.util.Base64

class LiveRoom(val id: String, val hostId: String, var title: String, val type: String, val createdAt: String) {
    var description: String? = null
    var isPanel: Boolean? = null
    var format: String? = null
    var isAnonymous = false
    var cohostsCanKick = false
    var status = "live"
    var endedAt: String? = null
}

class LiveParticipant(val id: String, val roomId: String, val userId: String, var role: String, var isMuted: Boolean) {
    var leftAt: String? = null
}

/** The roles that listen or watch and publish nothing. */
val LISTENING_ROLES = setOf("AUDIENCE", "LISTENER", "VIEWER")

/** A user the host (or a co-host) removed from a room; they can't join again until let back. */
class LiveKick(val roomId: String, val userId: String, val kickedBy: String, val at: String)

class LiveChat(val id: String, val roomId: String, val userId: String, val message: String, val createdAt: String)

class ScheduledRoom(val id: Long, val roomId: String, val startTime: String, val description: String, val format: String) {
    var status = "scheduled"
    /** Who asked to be reminded, by subscription id. */
    val subscriptions = linkedMapOf<String, String>()
}

class LiveState {
    val rooms = linkedMapOf<String, LiveRoom>()
    val participants = linkedMapOf<String, LiveParticipant>()
    val chat = mutableListOf<LiveChat>()
    val schedule = linkedMapOf<Long, ScheduledRoom>()
    val kicked = mutableListOf<LiveKick>()
    val reports = mutableListOf<Map<String, Any?>>()
    /** Gift answers by giver and idempotency key: a retried send is counted once. */
    val giftsSent = mutableMapOf<String, Map<String, Any?>>()
    /** The presses each combo gift's combo has been paid for, by combo id; a batch sent again is counted once. */
    val combos = mutableMapOf<String, Int>()
    val comboBatches = mutableSetOf<String>()
    /** The reactions each room has had, by room id. */
    val reactions = mutableMapOf<String, Int>()
    /** The last sequence number of each room's realtime events. */
    val seq = mutableMapOf<String, Int>()
}

val Store.live: LiveState get() = area("live") { LiveState() }

/**
 * Publishes a room event on the room's realtime channel (`liveroom:<id>`), numbered in the room's sequence; [except]'s
 * connections don't hear it.
 */
fun Store.roomEvent(roomId: String, type: String, fields: Map<String, Any?> = emptyMap(), except: String? = null): Int {
    val seq = live.seq.merge(roomId, 1) { a, b -> a + b }!!
    bus.publish("liveroom:$roomId", mapOf("type" to type, "seq" to seq, "room_id" to roomId) + fields, except)
    return seq
}

/** The fields of a room event about [account]. */
fun Store.eventUser(account: Account) = mapOf("user_id" to account.id, "username" to account.username, "avatar_url" to account.avatarUrl)

fun Store.liveRoom(id: String): LiveRoom = live.rooms[id] ?: notFound("Room not found.")

/** Who is on [room]'s stage: the participants present in a speaking role, and its host. */
fun Store.stage(room: LiveRoom): List<String> =
    live.participants.values.filter { it.roomId == room.id && it.leftAt == null && it.role !in LISTENING_ROLES }.map { it.userId } + room.hostId

/** A gift's [receivers], as its room event names them. */
private fun Store.giftReceivers(receivers: List<String>) = receivers.map { account(it).let { a -> mapOf("user_id" to a.id, "username" to a.username) } }

/**
 * The receivers a gift names (`receiver_ids`, out of a battle) who are on the room's stage, its host among them; null
 * when it names none, and the gift goes to the host or to a battle's side.
 */
private fun Store.stageReceivers(room: LiveRoom, body: Body): List<String>? {
    val named = body.list("receiver_ids")?.map { it.toString() }?.takeIf { it.isNotEmpty() && body.str("side") == null } ?: return null
    val stage = stage(room)
    return named.distinct().filter { it in stage }.ifEmpty { fail(400, "bad_receivers", "No one named is on the stage.") }
}

fun Store.creatorJson(account: Account) = mapOf(
    "id" to account.id, "username" to account.username, "full_name" to account.fullName, "avatar_url" to account.avatarUrl,
)

fun Store.roomJson(room: LiveRoom): Map<String, Any?> {
    val host = account(room.hostId)
    val present = live.participants.values.count { it.roomId == room.id && it.leftAt == null }
    return mapOf(
        "id" to room.id, "room_id" to room.id, "type" to room.type, "title" to room.title,
        "description" to room.description, "status" to room.status, "format" to room.format,
        "created_at" to room.createdAt, "created_by" to creatorJson(host), "is_anonymous" to room.isAnonymous,
        "is_panel" to room.isPanel, "is_live" to (room.status == "live"), "host_id" to room.hostId,
        "user_full_name" to host.fullName, "current_participant_count" to present, "ended_at" to room.endedAt,
    )
}

/** A JWT-shaped connection token for the LiveKit stand-in: `sub` names the user, `video` what it may publish. */
fun liveKitToken(account: Account, room: String, canPublish: Boolean): String {
    val encode = { json: Any -> Base64.getUrlEncoder().withoutPadding().encodeToString(Json.write(json).toByteArray()) }
    // These claims carry no `iss`, `exp` or `nbf`, unlike the access tokens that LiveKit's server
    // SDKs build, which always name the API key as issuer and carry an expiry, with the room grant
    // under `video` as here.
    val claims = mapOf(
        "sub" to account.id, "name" to account.fullName,
        "video" to mapOf("room" to room, "roomJoin" to true, "canPublish" to canPublish),
    )
    // The header declares `alg` "none" and the third part is left empty, so the token has no
    // signature; LiveKit's SDKs sign access tokens with HS256 and the API secret, and a real
    // LiveKit server refuses a token it can't verify.
    return encode(mapOf("alg" to "none", "typ" to "JWT")) + "." + encode(claims) + "."
}

private fun Call.liveKitUrl() = "ws://127.0.0.1:${ctx.req().serverPort}/livekit"

fun Call.liveParticipantJson(p: LiveParticipant): Map<String, Any?> {
    val user = store.account(p.userId)
    val raise = store.pendingHandRaise(p.roomId, p.userId)
    return mapOf(
        "id" to p.id, "room_id" to p.roomId, "role" to p.role, "is_muted" to p.isMuted, "left_at" to p.leftAt,
        "user" to store.creatorJson(user), "has_raised_hand" to (raise != null), "hand_raise_id" to raise?.id,
    )
}

val Livestreams = Area { r ->
    r.post("liverooms/rooms/") {
        val owner = me
        val title = body.str("title") ?: body.str("name") ?: fail(400, "title_required", "title: This field is required.")
        val room = LiveRoom(store.newId(), owner.id, title, body.str("type") ?: "LIVESTREAM", store.now()).apply {
            description = body.str("description")
            isPanel = body.bool("is_panel")
            format = body.str("format")
            cohostsCanKick = body.bool("cohosts_can_kick") ?: false
            isAnonymous = body.bool("is_anonymous") ?: false
        }
        store.live.rooms[room.id] = room
        Answer(201, store.roomJson(room))
    }
    r.get("liverooms/rooms/trending/") {
        me
        page(store.live.rooms.values.filter { it.status == "live" }.reversed().map { store.roomJson(it) })
    }
    r.get("liverooms/rooms/{roomId}/") { store.roomJson(store.liveRoom(path("roomId"))) }
    r.patch("liverooms/rooms/{roomId}/") {
        val room = store.liveRoom(path("roomId"))
        if (room.hostId != me.id) fail(403, "not_host", "Only the host can change the room.")
        body.str("title")?.let { room.title = it }
        body.str("description")?.let { room.description = it }
        store.roomJson(room)
    }
    r.post("liverooms/rooms/{roomId}/end/") {
        val room = store.liveRoom(path("roomId"))
        if (room.hostId != me.id) fail(403, "not_host", "Only the host can end the room.")
        room.status = "ended"
        room.endedAt = store.now()
        store.live.participants.values.filter { it.roomId == room.id && it.leftAt == null }.forEach { it.leftAt = room.endedAt }
        store.roomEvent(room.id, "room_ended")
        store.roomJson(room)
    }
    r.delete("liverooms/rooms/{id}/") {
        val room = store.liveRoom(path("id"))
        if (room.hostId != me.id) fail(403, "not_host", "Only the host can delete the room.")
        store.live.rooms.remove(room.id)
        Unit
    }
    r.get("liverooms/rooms/{roomId}/livekit_info/") {
        val room = store.liveRoom(path("roomId"))
        mapOf("token" to liveKitToken(me, room.id, room.hostId == me.id), "url" to liveKitUrl(), "room_name" to room.id)
    }
    r.post("liverooms/rooms/{roomId}/observer-token/") {
        val room = store.liveRoom(path("roomId"))
        mapOf("token" to liveKitToken(me, room.id, false), "url" to liveKitUrl(), "room_name" to room.id)
    }
    r.get("liverooms/rooms/{roomId}/participants/") {
        val room = store.liveRoom(path("roomId"))
        val all = query("include_left") == "true"
        val list = store.live.participants.values.filter { it.roomId == room.id && (all || it.leftAt == null) }
        mapOf(
            "count" to list.size, "participants" to list.map { liveParticipantJson(it) }, "room_type" to room.type,
            "room_format" to room.format, "is_panel" to room.isPanel, "cohosts_can_kick" to room.cohostsCanKick,
            "present_count" to list.count { it.leftAt == null },
        )
    }

    r.post("liverooms/participants/") {
        val user = me
        val room = store.liveRoom(body.text("room_id"))
        if (room.status != "live") fail(400, "room_ended", "This room has ended.")
        if (store.live.kicked.any { it.roomId == room.id && it.userId == user.id }) fail(403, "kicked", "You were removed from this room.")
        // Without an asked role the server decides: the room's creator hosts it, anyone else joins the audience.
        val role = body.str("role") ?: if (room.hostId == user.id) "HOST" else "AUDIENCE"
        if (role == "HOST" && room.hostId != user.id) fail(403, "not_host", "Only the room's creator can host it.")
        val existing = store.live.participants.values.firstOrNull { it.roomId == room.id && it.userId == user.id }
        val p = existing?.apply { leftAt = null; this.role = role }
            ?: LiveParticipant(store.newId(), room.id, user.id, role, body.bool("is_muted") ?: false)
        store.live.participants[p.id] = p
        store.roomEvent(room.id, "participant_joined", store.eventUser(user) + mapOf("participant_id" to p.id, "role" to p.role))
        Answer(201, mapOf("id" to p.id, "room_id" to room.id, "role" to p.role, "assigned_role" to p.role))
    }
    r.delete("liverooms/participants/{participantId}/") {
        val p = store.live.participants[path("participantId")]?.takeIf { it.userId == me.id } ?: notFound("Participant not found.")
        p.leftAt = store.now()
        store.roomEvent(p.roomId, "participant_left", store.eventUser(me))
        Unit
    }
    r.get("liverooms/participants/{participantId}/connection_token/") {
        val p = store.live.participants[path("participantId")]?.takeIf { it.userId == me.id } ?: notFound("Participant not found.")
        mapOf("token" to liveKitToken(me, p.roomId, p.role !in LISTENING_ROLES))
    }

    r.post("liverooms/participants/{participantId}/kick/") {
        val p = store.live.participants[path("participantId")] ?: notFound("Participant not found.")
        val room = store.liveRoom(p.roomId)
        val mine = store.live.participants.values.firstOrNull { it.roomId == room.id && it.userId == me.id && it.leftAt == null }
        val mayKick = room.hostId == me.id || (room.cohostsCanKick && mine?.role == "COHOST")
        if (!mayKick || p.userId == room.hostId) fail(403, "forbidden", "You can't remove this person.")
        p.leftAt = store.now()
        store.live.kicked += LiveKick(room.id, p.userId, me.id, p.leftAt!!)
        val user = store.account(p.userId)
        store.roomEvent(room.id, "kicked", store.eventUser(user) + mapOf("reason" to "removed by the host"))
        mapOf("status" to 200, "detail" to "Removed.", "message" to "Removed.",
            "participant" to mapOf("id" to p.id, "room" to room.id, "role" to p.role, "left_at" to p.leftAt,
                "user" to mapOf("id" to user.id, "username" to user.username)), "penalty_info" to null)
    }
    r.get("liverooms/participants/kicked_users/") {
        val room = store.liveRoom(query("room_id") ?: fail(400, "room_id_required", "room_id: This field is required."))
        if (room.hostId != me.id) fail(403, "not_host", "Only the host can see who was removed.")
        val kicked = store.live.kicked.filter { it.roomId == room.id }.map {
            mapOf("user_id" to it.userId, "username" to store.account(it.userId).username, "kicked_by" to it.kickedBy,
                "is_in_cooldown" to true, "cooldown_expires_at" to null)
        }
        mapOf("count" to kicked.size, "kicked_users" to kicked)
    }
    r.post("liverooms/participants/unkick/") {
        val room = store.liveRoom(body.text("room_id"))
        if (room.hostId != me.id) fail(403, "not_host", "Only the host can let people back.")
        if (!store.live.kicked.removeIf { it.roomId == room.id && it.userId == body.text("user_id") }) notFound("That user was not removed.")
        mapOf("room_id" to room.id, "user_id" to body.text("user_id"))
    }
    // A report of a livestream names the room where a user would go, with its host as the category.
    r.post("auth/users/{id}/report/") {
        val target = store.live.rooms[path("id")]?.id ?: store.accountByIdOrName(path("id")).id
        store.live.reports += mapOf("by" to me.id, "target" to target, "category" to body.str("category"), "reason" to body.str("reason"),
            "description" to body.str("description"), "additional_context" to body.str("additional_context"))
        Answer(201, mapOf("detail" to "Report received."))
    }

    r.post("liverooms/rooms/{roomId}/gifts/") {
        val giver = me
        val room = store.liveRoom(path("roomId"))
        val key = body.str("idempotency_key")?.let { "${giver.id}:$it" }
        key?.let { store.live.giftsSent[it] }?.let { return@post it }
        if (room.status != "live") fail(400, "room_ended", "This room has ended.")
        val named = store.stageReceivers(room, body)
        if (giver.id in (named ?: listOf(room.hostId))) fail(400, "self_gift", "You can't send a gift to your own stream.")
        val (giftId, _, coins) = GIFTS.firstOrNull { it.first == body.text("gift_id") } ?: fail(400, "gift_not_purchasable", "Unknown gift.")
        // Each receiver gets the gift's coins.
        val spent = coins * (named?.size ?: 1)
        if (giver.coins() < spent) fail(400, "insufficient_coins", "Not enough coins.")
        val receivers = named ?: listOf(store.giftReceiver(room, body.str("side"), coins))
        giver.extra[COINS] = giver.coins() - spent
        store.record(giver, "gift", spent, giftId)
        receivers.forEach { id -> store.account(id).let { it.extra[COINS] = it.coins() + coins } }
        val eventId = store.newId()
        store.roomEvent(room.id, "gift", store.eventUser(giver) + mapOf("event_id" to eventId, "gift_id" to giftId, "asset_version" to 1, "duration_ms" to 0,
            "receivers" to store.giftReceivers(receivers)))
        val answer = mapOf(
            "event_id" to eventId, "gift_id" to giftId, "asset_version" to 1, "duration_ms" to 0, "coins_balance" to giver.coins(),
            "receivers" to receivers, "skipped" to emptyList<String>(), "coins_spent" to spent, "gifter" to null, "leveled_up" to null,
        )
        key?.let { store.live.giftsSent[it] = answer }
        answer
    }

    // A combo gift's presses come in numbered batches of one combo; each batch pays its count times the gift's price.
    r.post("liverooms/rooms/{roomId}/gifts/combo/") {
        val giver = me
        val room = store.liveRoom(path("roomId"))
        if (room.status != "live") fail(400, "room_ended", "This room has ended.")
        if (room.hostId == giver.id) fail(400, "self_gift", "You can't send a gift to your own stream.")
        val (giftId, _, price) = COMBO_GIFTS.firstOrNull { it.first == body.text("gift_id") } ?: fail(400, "gift_not_purchasable", "Unknown gift.")
        val comboId = body.text("combo_id")
        val count = body.int("count") ?: 1
        val coins = price * count
        val batch = "$comboId:${body.int("batch_seq")}"
        if (batch !in store.live.comboBatches) {
            // Beyond the balance: the code and the balance at the top too, where the combo sender reads the balance.
            if (giver.coins() < coins) fail(400, "insufficient_coins", "Not enough coins.", mapOf("code" to "insufficient_coins", "coins_balance" to giver.coins()))
            val receiver = store.giftReceiver(room, body.str("side"), coins)
            store.live.comboBatches += batch
            giver.extra[COINS] = giver.coins() - coins
            store.record(giver, "gift", coins, giftId)
            store.account(receiver).let { it.extra[COINS] = it.coins() + coins }
            store.live.combos.merge(comboId, count) { a, b -> a + b }
            store.roomEvent(room.id, "gift_combo", store.eventUser(giver) + mapOf("event_id" to store.newId(), "combo_id" to comboId,
                "gift_id" to giftId, "count" to count, "total" to store.live.combos[comboId], "receivers" to store.giftReceivers(listOf(receiver))))
        }
        mapOf(
            "event_id" to store.newId(), "combo_id" to comboId, "batch_seq" to body.int("batch_seq"), "total" to store.live.combos[comboId],
            "coins_balance" to giver.coins(), "receivers" to listOf(room.hostId), "skipped" to emptyList<String>(), "coins_spent" to coins,
            "gifter" to null, "leveled_up" to null,
        )
    }

    // A viewer's reaction taps, batched by kind; the room's viewers hear the new total.
    r.post("liverooms/rooms/{roomId}/reactions/") {
        val room = store.liveRoom(path("roomId"))
        val taps = body.obj("reactions")?.map.orEmpty().mapValues { (it.value as? Number)?.toInt() ?: 0 }.filterValues { it > 0 }
        val total = store.live.reactions.merge(room.id, taps.values.sum()) { a, b -> a + b }!!
        store.roomEvent(room.id, "reaction", mapOf("user_id" to me.id, "reactions" to taps, "total" to total))
        mapOf("accepted" to taps, "total" to total)
    }

    r.post("liverooms/chat/") {
        val room = store.liveRoom(body.text("room_id"))
        val chat = LiveChat(store.newId(), room.id, me.id, body.text("message"), store.now())
        store.live.chat += chat
        val json = mapOf("id" to chat.id, "room_id" to room.id, "message" to chat.message, "created_at" to chat.createdAt)
        // The sender shows its own message at once (under a local id): it isn't handed back to them.
        store.roomEvent(room.id, "chat_message", mapOf("message" to json + mapOf("user" to store.eventUser(me).mapKeys { if (it.key == "user_id") "id" else it.key })), me.id)
        Answer(201, json)
    }
    r.get("liverooms/chat/recent/") {
        val viewer = me
        val room = store.liveRoom(query("room_id") ?: fail(400, "room_id_required", "room_id: This field is required."))
        val messages = store.live.chat.filter { it.roomId == room.id }.takeLast(query("limit")?.toIntOrNull() ?: 50).map {
            val user = store.account(it.userId)
            mapOf(
                "id" to it.id, "room_id" to room.id, "message" to it.message, "created_at" to it.createdAt,
                "is_own_message" to (it.userId == viewer.id),
                "user_info" to mapOf("id" to user.id, "display_name" to user.fullName, "avatar_url" to user.avatarUrl),
            )
        }
        mapOf("count" to messages.size, "room_id" to room.id, "room_title" to room.title, "messages" to messages)
    }
    r.delete("liverooms/chat/{messageId}/") {
        val room = store.liveRoom(query("room_id") ?: notFound())
        val chat = store.live.chat.firstOrNull { it.id == path("messageId") && it.roomId == room.id } ?: notFound()
        if (chat.userId != me.id && room.hostId != me.id) fail(403, "forbidden", "You cannot delete this message.")
        store.live.chat.remove(chat)
        store.roomEvent(room.id, "chat_message_deleted", mapOf("message_id" to chat.id, "deleted_by" to me.id))
        Unit
    }

    r.post("liverooms/schedule/") {
        val host = me
        val room = body.str("room_id")?.let { store.liveRoom(it) }
            ?: LiveRoom(store.newId(), host.id, body.str("title") ?: body.text("description"), "CYLARA", store.now())
                .also { store.live.rooms[it.id] = it }
        room.isAnonymous = body.bool("is_anonymous") ?: false
        room.format = body.str("format")
        if (body.bool("start_immediately") != true) {
            room.status = "scheduled"
            val s = ScheduledRoom(store.nextNumber(), room.id, body.text("scheduled_start_time"), body.str("description").orEmpty(), body.text("format"))
            store.live.schedule[s.id] = s
        }
        Answer(201, store.roomJson(room) + mapOf("room" to mapOf("id" to room.id, "title" to room.title)))
    }
    r.get("liverooms/schedule/") {
        val viewer = me
        val items = store.live.schedule.values.map { s ->
            val room = store.liveRoom(s.roomId)
            val mine = s.subscriptions.entries.firstOrNull { it.value == viewer.id }?.key
            mapOf(
                "id" to s.id, "room" to mapOf("id" to room.id, "title" to room.title, "type" to room.type),
                "scheduled_start_time" to s.startTime, "status" to s.status, "format" to s.format,
                "description" to s.description, "creator" to store.creatorJson(store.account(room.hostId)),
                "subscriber_count" to s.subscriptions.size, "is_subscribed" to (mine != null), "subscription_id" to mine,
            )
        }
        page(items)
    }
    r.post("liverooms/subscriptions/") {
        val s = store.live.schedule[body.long("scheduled_room_id")] ?: notFound("Scheduled room not found.")
        val id = store.newId()
        s.subscriptions[id] = me.id
        Answer(201, mapOf("id" to id, "scheduled_room_id" to s.id))
    }
    r.delete("liverooms/subscriptions/{subscriptionId}/") {
        val user = me
        store.live.schedule.values.firstOrNull { it.subscriptions[path("subscriptionId")] == user.id }
            ?.subscriptions?.remove(path("subscriptionId")) ?: notFound()
        Unit
    }
}
