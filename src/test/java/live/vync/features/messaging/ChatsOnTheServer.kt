package live.vync.features.messaging

import live.vync.core.AppServer

/** [from] starts a one-to-one chat with [to] and sends [text] in it, through the endpoints the app calls; the chat's id. */
internal fun startChat(from: AppServer.Client, to: AppServer.Client, text: String): String {
    val id = from.post("messaging/conversations", mapOf("conversation_type" to "individual", "participant_ids" to listOf(to.id)))["id"] as String
    from.post("messaging/conversations/$id/messages", mapOf("content" to text, "message_type" to "text"))
    return id
}
