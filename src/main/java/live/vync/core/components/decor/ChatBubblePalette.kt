package live.vync.core.components.decor

/** Chat bubble colors: ground, border (with an optional gradient end) and the name colors on dark and light. */
data class ChatBubblePalette(
    val ground: Long,
    val border: Long,
    val borderEnd: Long?,
    val nameOnDark: Long,
    val nameOnLight: Long,
)
