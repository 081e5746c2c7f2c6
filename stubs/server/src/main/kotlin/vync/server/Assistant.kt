/*
 * The assistant for the replacement of the app's server (not the real service): its conversations and messages
 * (`LLMChatApi`), the user's consent to it (`auth/llm/consent/`), and the voice socket at `/api/v1/llm/voice` that
 * `LiveVoiceSessionImpl` opens. No language model is here: [StandInAssistant] is a plain stand-in that answers from the
 * text it was sent. Its answer streams on the conversation's `llm:conv:<id>` channel as the app's collectors read it
 * (`assistant_delta`, then `assistant_final`). The app has no call that deletes an assistant conversation.
 */
package vync.server

import java.nio.ByteBuffer

/** The stand-in for the assistant's model: it answers from the words of what it was asked, and nothing else. */
object StandInAssistant {
    fun answer(question: String): String {
        val text = question.trim()
        if (text.isEmpty()) return "I received an empty message."
        val words = text.split(Regex("\\s+"))
        return "You said: \"$text\" (${words.size} word${if (words.size == 1) "" else "s"}). " +
            "This server has no language model, so this answer only restates your message."
    }

    /** A title: the first words of the first question. */
    fun title(question: String?): String =
        question?.trim()?.split(Regex("\\s+"))?.take(5)?.joinToString(" ")?.takeIf { it.isNotEmpty() } ?: "New chat"
}

class AssistantConversation(val id: String, val owner: String, var title: String?, var updatedAt: String) {
    val messages = mutableListOf<Map<String, Any?>>()
}

class AssistantState {
    val conversations = linkedMapOf<String, AssistantConversation>()
    /** A user's consent to the assistant: the consent answer's fields. */
    val consents = mutableMapOf<String, Map<String, Any?>>()
}

val Assistant = Area { r ->
    val s = r.store
    val state = s.area("assistant") { AssistantState() }

    fun Call.conversation(): AssistantConversation =
        state.conversations[path("id")]?.takeIf { it.owner == me.id } ?: notFound("Conversation not found.")

    fun conversationJson(c: AssistantConversation): Map<String, Any?> {
        val last = c.messages.lastOrNull()?.get("content") as String?
        return mapOf("id" to c.id, "title" to c.title, "last_message" to last, "preview" to last?.take(80), "updated_at" to c.updatedAt)
    }

    fun message(role: String, content: String, type: String? = null, media: Any? = null) = mapOf(
        "id" to s.newId(), "role" to role, "content" to content, "message_type" to type, "media_metadata" to media,
        "created_at" to s.messaging.stamp(),
    )

    /** Keeps the question, answers it, and streams the answer on the conversation's channel. */
    fun ask(c: AssistantConversation, question: Map<String, Any?>, text: String): Map<String, Any?> {
        c.messages += question
        val reply = message("assistant", StandInAssistant.answer(text))
        c.messages += reply
        c.updatedAt = reply["created_at"] as String
        val channel = "llm:conv:${c.id}"
        val content = reply["content"] as String
        // One delta: the app hands each publication to its own coroutine, so several could land out of order.
        s.bus.publish(channel, mapOf("type" to "assistant_delta", "conversation_id" to c.id, "message_id" to reply["id"], "delta" to content))
        s.bus.publish(channel, mapOf("type" to "assistant_final", "conversation_id" to c.id, "message_id" to reply["id"], "content" to content))
        return mapOf("status" to "accepted", "message_id" to question["id"])
    }

    r.get("auth/llm/consent/") {
        state.consents[me.id] ?: mapOf("user" to me.id, "accepted" to false, "consent_version" to "v1", "platform" to "android", "updated_at" to me.createdAt)
    }

    r.post("auth/llm/consent/") {
        val consent = mapOf("user" to me.id, "accepted" to (body.bool("accepted") ?: false), "consent_version" to body.text("consent_version"),
            "platform" to (body.str("platform") ?: "android"), "updated_at" to s.now())
        state.consents[me.id] = consent
        consent
    }

    r.get("llm/conversations") {
        val mine = state.conversations.values.filter { it.owner == me.id }.sortedByDescending { it.updatedAt }
        val limit = query("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 20
        val from = query("cursor")?.toIntOrNull() ?: 0
        val page = mine.drop(from).take(limit)
        mapOf("items" to page.map(::conversationJson), "next_cursor" to if (from + limit < mine.size) (from + limit).toString() else null)
    }

    r.post("llm/conversations") {
        val c = AssistantConversation(s.newId(), me.id, body.str("title"), s.messaging.stamp())
        state.conversations[c.id] = c
        Answer(201, mapOf("id" to c.id, "status" to "created"))
    }

    r.post("llm/conversations/{id}/title") {
        val c = conversation()
        c.title = StandInAssistant.title(c.messages.firstOrNull { it["role"] == "user" }?.get("content") as String?)
        mapOf("title" to c.title)
    }

    r.get("llm/conversations/{id}/messages") {
        val c = conversation()
        val limit = query("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 50
        val from = query("cursor")?.toIntOrNull() ?: 0
        mapOf("items" to c.messages.drop(from).take(limit), "next_cursor" to if (from + limit < c.messages.size) (from + limit).toString() else null)
    }

    r.post("llm/conversations/{id}/messages") {
        val c = conversation()
        val media = body.obj("media_metadata")
        if (media != null) {
            val seconds = media.map["duration"] as? Number ?: 0
            ask(c, message("user", "", "audio", media.map), "a voice message of $seconds seconds")
        } else {
            val text = body.text("content")
            ask(c, message("user", text), text)
        }
    }

    r.patch("llm/conversations/{id}") {
        val c = conversation()
        c.title = body.text("title").trim()
        conversationJson(c)
    }

    // The voice socket: the app streams 16 kHz PCM and a {"type":"end"} frame; at each pause in what it hears (a
    // quiet chunk after speech), the stand-in captions the turn, answers in a caption with a short tone, and listens.
    r.app.ws("/api/v1/llm/voice") { ws ->
        val heard = java.util.concurrent.ConcurrentHashMap<String, Long>()
        ws.onConnect { ctx ->
            val token = ctx.header("Authorization")?.removePrefix("Bearer ")?.trim()
            if (s.accountForToken(token) == null) {
                ctx.send(Json.write(mapOf("type" to "error", "code" to "unauthorized", "text" to "Not signed in")))
                ctx.closeSession()
            } else ctx.send(Json.write(mapOf("type" to "state", "state" to "listening")))
        }
        ws.onBinaryMessage { ctx ->
            val data = ByteBuffer.wrap(ctx.data(), ctx.offset(), ctx.length()).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            var loud = false
            while (data.remaining() >= 2) if (Math.abs(data.short.toInt()) > 1000) loud = true
            val bytes = heard.merge(ctx.sessionId(), if (loud) ctx.length().toLong() else 0L, Long::plus)!!
            if (!loud && bytes > 0) {
                heard[ctx.sessionId()] = 0L
                val seconds = "%.1f".format(bytes / 32000.0)
                ctx.send(Json.write(mapOf("type" to "user_caption", "text" to "($seconds s of speech)")))
                ctx.send(Json.write(mapOf("type" to "state", "state" to "speaking")))
                ctx.send(Json.write(mapOf("type" to "caption", "text" to StandInAssistant.answer("a voice message of $seconds seconds"))))
                ctx.send(ByteBuffer.wrap(tone()))
                ctx.send(Json.write(mapOf("type" to "state", "state" to "listening")))
            }
        }
        ws.onMessage { ctx ->
            if (Json.read(ctx.message())["type"] == "end") {
                ctx.send(Json.write(mapOf("type" to "ended", "code" to "user_ended")))
                ctx.closeSession()
            }
        }
    }
}

/** A quarter second of a 440 Hz tone, 24 kHz mono 16-bit little-endian: what the stand-in "says". */
private fun tone(): ByteArray {
    val samples = 6000
    val out = ByteBuffer.allocate(samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN)
    for (i in 0 until samples) out.putShort((Math.sin(2 * Math.PI * 440 * i / 24000.0) * 8000).toInt().toShort())
    return out.array()
}
