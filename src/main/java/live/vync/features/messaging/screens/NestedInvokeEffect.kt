package live.vync.features.messaging.screens

/**
 * Calls the given suspending action with both strings.
 */
internal suspend fun invokeWith(
    owner: suspend (String, String) -> Unit,
    sender: String,
    receiver: String,
) {
    // Arguments pass in order, sender first, then receiver.
    owner(sender, receiver)
}
