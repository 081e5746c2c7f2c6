/*
 * Holds a fixed list of eight named light and dark color pairs that can be looked up by id.
 */
package live.vync.features.messaging.background

import androidx.compose.ui.graphics.Color

val presets: List<ChatBackgroundColor> =
    listOf(
        ChatBackgroundColor("lavender", Color(0xFFEDE7FF), Color(0xFF1C1733)),
        ChatBackgroundColor("sky", Color(0xFFE3F1FF), Color(0xFF10202F)),
        ChatBackgroundColor("mint", Color(0xFFE1F5EC), Color(0xFF10231C)),
        ChatBackgroundColor("sand", Color(0xFFF7EEDD), Color(0xFF262014)),
        ChatBackgroundColor("rose", Color(0xFFFDE7EE), Color(0xFF2A151C)),
        ChatBackgroundColor("peach", Color(0xFFFFEBDD), Color(0xFF2B1B12)),
        ChatBackgroundColor("slate", Color(0xFFE9ECF1), Color(0xFF171A20)),
        ChatBackgroundColor("ink", Color(0xFFDFE3F5), Color(0xFF0E1124)),
    )

/**
 * Each id in the list is distinct, so the first match is the only match. An unknown id returns
 * null.
 */
fun findById(id: String): ChatBackgroundColor? = presets.firstOrNull { it.id == id }
