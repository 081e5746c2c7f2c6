/*
 * Notifications for the replacement of the app's server (not the real service): what the store records when another
 * user likes, comments, follows or messages ([notify]), the list and its read marks (`NotificationsApi`), the
 * preferences, and the notification stream at `/api/v1/notifications/sse/` that sends each new one while it is open.
 */
package vync.server

private class NotificationsState {
    /** Each user's notifications, newest first. */
    val byUser = mutableMapOf<String, MutableList<MutableMap<String, Any?>>>()
    val preferences = mutableMapOf<String, MutableMap<String, Any?>>()
}

private fun Store.notifications() = area("notifications") { NotificationsState() }

private fun Store.unread(userId: String) = notifications().byUser[userId].orEmpty().count { it["unread"] == true }

/**
 * Records that [actor] did [verb] (`like`, `comment`, `follow`, `message` ...) to [recipientId], on the object [targetId]
 * of [targetType], and sends it down the recipient's open stream. Nothing is recorded for one's own actions.
 */
fun Store.notify(recipientId: String, actor: Account, verb: String, message: String, targetId: String? = null, targetType: String = "") {
    if (recipientId == actor.id) return
    val recipient = accounts[recipientId] ?: return
    val now = now()
    val notification = mutableMapOf<String, Any?>(
        "id" to newId(), "recipient" to mapOf("id" to recipient.id, "username" to recipient.username),
        "actor" to mapOf(
            "id" to actor.id, "username" to actor.username, "full_name" to actor.fullName, "avatar_url" to actor.avatarUrl,
            "is_verified" to false, "is_private" to actor.isPrivate,
        ),
        "verb" to verb, "description" to message, "level" to "info", "unread" to true, "read_at" to null,
        "target" to targetId?.let { mapOf("id" to it, "type" to targetType, "display_text" to "") },
        "action_object_info" to targetId?.let { mapOf("id" to it, "type" to targetType) },
        "created_at" to now, "updated_at" to now, "message" to "${actor.username} $message",
    )
    notifications().byUser.getOrPut(recipientId) { mutableListOf() }.add(0, notification)
    bus.publish("notifications:$recipientId", notification)
}

val Notifications = Area { r ->
    val s = r.store

    fun mine(call: Call) = s.notifications().byUser.getOrPut(call.me.id) { mutableListOf() }

    r.get("notifications/notifications/") {
        val verb = query("verb")
        val all = mine(this).filter { verb == null || it["verb"] == verb }
        // The app pages by the `cursor` it reads back out of `next`: here, the page number.
        val page = query("cursor")?.toIntOrNull() ?: 1
        val from = ((page - 1) * 20).coerceAtMost(all.size)
        val to = (from + 20).coerceAtMost(all.size)
        mapOf(
            "count" to all.size, "results" to all.subList(from, to),
            "next" to if (to < all.size) "${ctx.path()}?cursor=${page + 1}" else null,
            "previous" to if (page > 1) "${ctx.path()}?cursor=${page - 1}" else null,
        )
    }

    r.get("notifications/unread-count/") { mapOf("unread_count" to s.unread(me.id)) }

    r.post("notifications/notifications/{id}/mark_as_read/") {
        val n = mine(this).firstOrNull { it["id"] == path("id") } ?: notFound("Notification not found.")
        n["unread"] = false
        n["read_at"] = s.now()
        mapOf("status" to "marked as read")
    }

    r.post("notifications/notifications/mark_all_as_read/") {
        val now = s.now()
        mine(this).filter { it["unread"] == true }.forEach { it["unread"] = false; it["read_at"] = now }
        mapOf("status" to "all marked as read")
    }

    r.delete("notifications/notifications/{id}/") {
        if (!mine(this).removeIf { it["id"] == path("id") }) notFound("Notification not found.")
    }

    fun preferences(call: Call) = s.notifications().preferences.getOrPut(call.me.id) {
        mutableMapOf(
            "push_notifications_enabled" to true, "email_notifications_enabled" to true, "notify_on_follow" to true,
            "notify_on_like" to true, "notify_on_comment" to true, "notify_on_mention" to true,
            "notify_on_message" to true,
        )
    }

    r.get("notifications/preferences/") { preferences(this) }

    r.patch("notifications/preferences/") {
        // The app sends the whole object; a null leaves that preference as it was.
        preferences(this).apply { body.map.forEach { (key, value) -> if (value != null) put(key, value) } }
    }

    // The app's stream client goes out with `Accept: application/json` (its auth interceptor sets that on every request),
    // so the stream is written here rather than by Javalin's SSE handler, which answers only `text/event-stream`.
    r.app.get("/api/v1/notifications/sse/") { ctx ->
        val account = s.accountForToken(ctx.queryParam("token")) ?: fail(401, "not_authenticated", "Authentication credentials were not provided.")
        ctx.res().apply { status = 200; characterEncoding = "UTF-8"; contentType = "text/event-stream"; addHeader("Cache-Control", "no-cache") }
        val out = ctx.res().outputStream
        val closed = java.util.concurrent.CompletableFuture<Any?>()
        fun send(event: String, data: Any?) = synchronized(out) {
            try {
                out.write("event: $event\ndata: ${Json.write(data)}\n\n".toByteArray())
                out.flush()
            } catch (e: java.io.IOException) {
                closed.complete(null)
            }
        }
        // Listening starts before the answer goes out with "connected": a client that has it misses nothing after.
        val stop = s.bus.listen { channel, payload ->
            if (channel == "notifications:${account.id}") {
                send("new_notification", payload)
                send("unread_count", mapOf("count" to synchronized(s) { s.unread(account.id) }))
            } else if (channel == STOPPING) {
                synchronized(out) { runCatching { out.close() } }
                closed.complete(null)
            }
        }
        closed.whenComplete { _, _ -> stop() }
        send("connected", mapOf("user_id" to account.id))
        ctx.future { closed }
    }
}
