package live.vync.features.chat.components

/**
 * Toggle for the post action buttons visibility.
 */
data class AIMessageActionConfig(
    val showPostActions: Boolean = false,
    val content: String,
)
