/*
 * Pairs a tier number with its palette and ornament shapes.
 */
package live.vync.core.components.decor

internal data class ChatBubbleStyleSpec(
    val tier: Int,
    val palette: ChatBubblePalette,
    val ornament: List<OrnamentShape>,
)
