package live.vync.features.editor.models

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import java.util.UUID
import live.vync.features.editor.cinema.animation.OverlayAnimationData

/**
 * Each overlay built without an id gets a fresh random UUID, while copy() keeps the current one,
 * so edits made through copy stay tied to the same overlay. endMs defaults to Long.MAX_VALUE,
 * meaning the overlay never ends. resolvedOverlayAnimation is recomputed on every read, so a copy
 * that changes animation needs no extra syncing.
 */
data class TextOverlay(
    val id: String = UUID.randomUUID().toString(),
    val text: String,
    val x: Float,
    val y: Float,
    val scale: Float = 1.0f,
    val rotation: Float = 0f,
    val color: Color = Color.White,
    val alignment: TextAlignment = TextAlignment.CENTER,
    val baseFontSizeSp: Float = 24f,
    val style: TextStyle = TextStyle.PLAIN,
    // Legacy preset field; only used when [overlayAnimation] is null.
    val animation: TextAnimation = TextAnimation.NONE,
    val fontFamily: FontFamily = FontFamily.Default,
    val fontResId: Int = 0,
    val strokeColor: Color = Color.Transparent,
    val strokeWidth: Float = 0f,
    val shadowColor: Color = Color.Transparent,
    val shadowRadius: Float = 0f,
    val backgroundColor: Color = Color.Transparent,
    val backgroundAlpha: Float = 0f,
    val cornerRadius: Float = 0f,
    // Visible time range in milliseconds.
    val startMs: Long = 0L,
    val endMs: Long = Long.MAX_VALUE,

    // Animation track.
    // null = no explicit animation configuration.
    val overlayAnimation: OverlayAnimationData? = null,
) {
    /**
     * Returns the effective [OverlayAnimationData] for rendering.
     *
     * Priority:
     *  1. [overlayAnimation] if explicitly set — always takes precedence.
     *  2. Migrated from the legacy [animation] preset.
     *  3. null — plain text with no animation.
     */
    val resolvedOverlayAnimation: OverlayAnimationData?
        get() = overlayAnimation ?: animation.migrated()
}
