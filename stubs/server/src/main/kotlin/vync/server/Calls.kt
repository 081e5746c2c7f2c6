/*
 * Calls for the replacement of the app's server (not the real service): start, join, decline, cancel, leave, end and
 * the participants of a call in a conversation (`CallingApi`). The callee hears the ring on its `user:<id>` channel
 * (`call_invited`), and each change reaches the call's members the same way. The media room is LiveKit's: the answer
 * names a room and a token for it (`liveKitToken`: the user and the room), on the address the LiveKit stand-in is given.
 */
package vync.server

class RingingCall(val id: String, val conversationId: String, val initiator: String, val type: String, val startedAt: String) {
    var status = "ringing"
    /** User ids to their state in the call: "invited", "joined", "declined", "left". */
    val participants = linkedMapOf<String, String>()
    val joinedAt = mutableMapOf<String, String>()
}

class CallsState {
    val calls = linkedMapOf<String, RingingCall>()
}

val Calls = Area { r ->
    val s = r.store
    val state = s.area("calls") { CallsState() }

    fun conversationOf(call: RingingCall) = s.messaging.conversations[call.conversationId]!!

    fun event(call: RingingCall, type: String, participant: String? = null): Map<String, Any?> {
        val c = conversationOf(call)
        val caller = s.account(call.initiator)
        val p = participant?.let(s::account)
        return mapOf("type" to type, "timestamp" to s.messaging.stamp(), "call" to mapOf(
            "call_id" to call.id, "conversation_id" to c.id, "caller_id" to caller.id, "caller_name" to caller.fullName,
            "caller_avatar" to caller.avatarUrl, "call_type" to call.type, "status" to call.status,
            "conversation_name" to c.name, "conversation_icon_url" to c.iconUrl, "is_group_call" to (c.type != "individual"),
            "participant_count" to call.participants.count { it.value == "joined" },
            "participant_id" to p?.id, "participant_name" to p?.fullName, "participant_avatar" to p?.avatarUrl,
            "participant_status" to participant?.let { call.participants[it] },
        ))
    }

    fun tell(call: RingingCall, type: String, participant: String? = null, to: Collection<String> = call.participants.keys) {
        val payload = event(call, type, participant)
        to.forEach { s.bus.publish("user:$it", payload) }
        s.bus.publish("conversation:${call.conversationId}", payload)
    }

    fun Call.answer(call: RingingCall): Map<String, Any?> {
        val c = conversationOf(call)
        return mapOf(
            "call_id" to call.id, "room_token" to liveKitToken(me, "call-${call.id}", true), "room_name" to "call-${call.id}",
            "server_url" to "ws://${ctx.host()}/livekit", "type" to call.type, "status" to call.status,
            "conversation_id" to c.id, "conversation_name" to c.name, "conversation_icon_url" to c.iconUrl,
            "is_group_call" to (c.type != "individual"), "participant_count" to call.participants.count { it.value == "joined" },
        )
    }

    fun Call.call(): RingingCall {
        val call = state.calls[path("call_id")] ?: notFound("Call not found.")
        if (me.id !in call.participants) fail(403, "not_in_call", "You are not part of this call.")
        return call
    }

    fun finish(call: RingingCall, status: String, type: String) {
        call.status = status
        tell(call, type)
    }

    fun participantJson(call: RingingCall, id: String): Map<String, Any?> {
        val a = s.account(id)
        return mapOf("user_id" to id, "role" to if (id == call.initiator) "host" else "participant", "status" to call.participants[id],
            "joined_at" to call.joinedAt[id], "left_at" to null, "full_name" to a.fullName, "username" to a.username, "avatar_url" to a.avatarUrl)
    }

    r.post("calls/start") {
        val type = body.str("type") ?: "audio"
        val target = body.str("target_user_id")
        val c = body.str("conversation_id")?.let { s.messaging.conversations[it] }
            ?: s.messaging.conversations.values.firstOrNull { it.type == "individual" && it.members.keys == setOf(me.id, target) }
            ?: notFound("Conversation not found.")
        if (me.id !in c.members) fail(403, "not_a_member", "You are not a member of this conversation.")
        val callees = (body.list("participant_ids")?.map { it.toString() } ?: listOfNotNull(target).ifEmpty { c.members.keys.toList() })
            .filter { it != me.id && it in c.members }
        if (callees.isEmpty()) fail(400, "no_callee", "There is no one to call.")
        if (c.type == "individual" && c.requestState != null && c.requestState != "accepted") {
            return@post Answer(403, mapOf("code" to "call_not_allowed", "reason" to "privacy", "message" to "You can call once your message request is accepted."))
        }
        if (callees.any { s.settingsJson(c, it)["allow_calls"] == false }) {
            return@post Answer(403, mapOf("code" to "call_not_allowed", "reason" to "chat_setting", "message" to "Calls are turned off in this chat."))
        }
        state.calls.values.firstOrNull { it.conversationId == c.id && it.status in setOf("ringing", "active") }?.let { finish(it, "ended", "call_ended") }
        val call = RingingCall(s.newId(), c.id, me.id, type, s.messaging.stamp())
        call.participants[me.id] = "joined"
        call.joinedAt[me.id] = call.startedAt
        callees.forEach { call.participants[it] = "invited" }
        state.calls[call.id] = call
        tell(call, "call_invited", to = callees)
        Answer(201, answer(call))
    }

    r.post("calls/join") {
        val call = state.calls[body.text("call_id")] ?: notFound("Call not found.")
        if (me.id !in conversationOf(call).members) fail(403, "not_a_member", "You are not part of this call.")
        if (call.status == "ended" || call.status == "canceled") fail(410, "call_over", "This call has ended.")
        call.participants[me.id] = "joined"
        call.joinedAt[me.id] = s.messaging.stamp()
        call.status = "active"
        tell(call, "call_participant_joined", me.id)
        answer(call)
    }

    r.post("calls/{call_id}/decline") {
        val call = call()
        call.participants[me.id] = "declined"
        tell(call, "call_declined", me.id)
        if (call.participants.none { it.key != call.initiator && it.value in setOf("invited", "joined") }) finish(call, "declined", "call_ended")
        Unit
    }

    r.post("calls/{call_id}/cancel") {
        val call = call()
        if (call.initiator != me.id) fail(403, "not_caller", "Only the caller can cancel a call.")
        finish(call, "canceled", "call_canceled")
        Unit
    }

    r.post("calls/{call_id}/leave") {
        val call = call()
        call.participants[me.id] = "left"
        tell(call, "call_participant_left", me.id)
        if (call.participants.count { it.value == "joined" } < 2 && call.participants.none { it.value == "invited" }) finish(call, "ended", "call_ended")
        Unit
    }

    r.post("calls/{call_id}/end") {
        finish(call(), "ended", "call_ended")
        Unit
    }

    r.get("calls/active") {
        val c = s.messaging.conversations[query("conversation_id")] ?: notFound("Conversation not found.")
        if (me.id !in c.members) fail(403, "not_a_member", "You are not a member of this conversation.")
        val call = state.calls.values.lastOrNull { it.conversationId == c.id && it.status in setOf("ringing", "active") }
            ?: notFound("No active call.")
        mapOf("call_id" to call.id, "initiator_id" to call.initiator, "conversation_id" to c.id, "type" to call.type,
            "status" to call.status, "started_at" to call.startedAt, "conversation_name" to c.name, "conversation_icon_url" to c.iconUrl,
            "is_group_call" to (c.type != "individual"), "participant_count" to call.participants.count { it.value == "joined" },
            "participants" to call.participants.keys.map { participantJson(call, it) })
    }

    r.get("calls/{call_id}/participants") {
        val call = call()
        mapOf("call_id" to call.id, "conversation_id" to call.conversationId,
            "participant_count" to call.participants.count { it.value == "joined" },
            "participants" to call.participants.keys.map { participantJson(call, it) })
    }
}
