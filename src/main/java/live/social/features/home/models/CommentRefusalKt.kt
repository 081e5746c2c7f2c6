@file:JvmName("CommentRefusalKt")

package live.social.features.home.models

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import live.social.R

/**
 * Reads the refusal reason out of an error body: the `feed` field for a post refusal and the
 * `parent` field for a reply to a comment that is gone.
 */
fun commentRefusalOf(errorBody: String?): CommentRefusal {
    if (errorBody.isNullOrBlank()) return CommentRefusal.OTHER
    // Malformed JSON or a non-object root, such as an array, falls back to OTHER instead of
    // throwing.
    val root = runCatching { Json.parseToJsonElement(errorBody) }.getOrNull() as? JsonObject
        ?: return CommentRefusal.OTHER
    val feedRefusals = messagesOf(root["feed"])
    return when {
        // Must precede the non-empty check; any feed message containing "disabled"
        // (case-sensitive) means comments off, while every other feed message means unavailable.
        feedRefusals.any { it.contains("disabled") } -> CommentRefusal.COMMENTS_OFF
        feedRefusals.isNotEmpty() -> CommentRefusal.POST_UNAVAILABLE
        // Checked only when feed gave no string messages, so a feed refusal wins over a missing
        // parent.
        messagesOf(root["parent"]).isNotEmpty() -> CommentRefusal.REPLY_TARGET_GONE
        else -> CommentRefusal.OTHER
    }
}

/**
 * The user-facing copy for a refusal. Adding a reason is a compile error at this `when` instead of a silent miss.
 */
fun CommentRefusal.messageRes(): Int = when (this) {
    CommentRefusal.COMMENTS_OFF -> R.string.feed_comments_turned_off
    CommentRefusal.POST_UNAVAILABLE -> R.string.comment_refused_post_unavailable
    CommentRefusal.REPLY_TARGET_GONE -> R.string.comment_refused_reply_gone
    CommentRefusal.OTHER -> R.string.comment_refused_generic
}

/** Flattens a field's value into its string messages; [element] is a message (a primitive) or a list. */
private fun messagesOf(element: JsonElement?): List<String> = when (element) {
    is JsonArray -> element.mapNotNull { (it as? JsonPrimitive)?.takeIf { p -> p.isString }?.content }
    is JsonPrimitive -> if (element.isString) listOf(element.content) else emptyList()
    else -> emptyList()
}
