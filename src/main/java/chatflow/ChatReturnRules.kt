package chatflow

/**
 * Whether a chat left for another screen is opened again once that screen leaves the back stack: when the user
 * is back on the entry the chat was left from, or when the chat came from a room that is still active.
 */
fun shouldLaunchChat(returnsToCurrent: Boolean, roomStillActive: Boolean): Boolean =
    returnsToCurrent || roomStillActive
