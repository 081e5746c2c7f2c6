package live.vync.features.messaging.stickers

/**
 * The sticker packs of the chat's sticker tray: each pack is a set of emoji, shown as its [label]
 * in the pack row and sent as a sticker image that [StickerRenderer] draws from the emoji.
 */
enum class StickerPicker(@JvmField val label: String, @JvmField val stickers: List<String>) {
    FACES("😀", listOf("😀", "😂", "🥰", "😎", "🤔", "😴", "😭", "😡", "🤯", "🥳", "😇", "🤗")),
    HANDS("👍", listOf("👍", "👎", "👏", "🙌", "🙏", "👋", "✌️", "🤞", "👌", "💪", "🤝", "✋")),
    HEARTS("❤️", listOf("❤️", "🧡", "💛", "💚", "💙", "💜", "🖤", "🤍", "💔", "💕", "💖", "💯")),
    ANIMALS("🐶", listOf("🐶", "🐱", "🐭", "🐰", "🦊", "🐻", "🐼", "🐨", "🐯", "🦁", "🐸", "🐵")),
    FOOD("🍕", listOf("🍕", "🍔", "🍟", "🌮", "🍣", "🍩", "🍪", "🎂", "🍦", "☕", "🍎", "🍉"));

    companion object {
        /** Every pack, in the order the pack row shows them. */
        @JvmField
        val stickerGroups: List<StickerPicker> = entries.toList()
    }
}
