package live.vync.features.messaging.screens

/**
 * Runs the action with the text, if any, and then reports completion.
 */
internal suspend fun runWithTextAndDone(
    text: String?,
    action: suspend (String, String) -> Unit,
    secondary: String,
    onDone: () -> Unit,
) {
    // A null text skips both the action and onDone.
    if (text == null) return
    action(text, secondary)
    onDone()
}
