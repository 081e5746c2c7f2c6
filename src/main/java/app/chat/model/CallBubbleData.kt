/*
 * A plain value holder for a call bubble, with type, status and creation time kept as raw strings.
 */
package app.chat.model

data class CallBubbleData(
    val callId: String,
    val callType: String,
    val callStatus: String,
    val durationSeconds: Long,
    val createdAt: String
)
