/*
 * Runs the supplied suspending action with threadId and messageId, in that order.
 */
package live.vync.features.messaging.screens

internal suspend fun invokeAction(
    action: suspend (String, String) -> Unit,
    threadId: String,
    messageId: String,
) {
    action.invoke(threadId, messageId)
}
