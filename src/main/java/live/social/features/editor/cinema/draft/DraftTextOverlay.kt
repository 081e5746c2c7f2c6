package live.social.features.editor.cinema.draft

import kotlinx.serialization.Serializable
import live.vync.features.editor.cinema.animation.OverlayAnimationData

/**
 * A text overlay as stored in a draft: colours as ARGB ints, enums and the font family by name.
 */
@Serializable
data class DraftTextOverlay(
    val id: String,
    val text: String,
    val x: Float,
    val y: Float,
    val scale: Float = 1f,
    val rotation: Float = 0f,
    val colorArgb: Int,
    val alignment: String,
    val baseFontSizeSp: Float = 24f,
    val style: String,
    val animation: String,
    val fontFamily: String = "default",
    val fontResId: Int = 0,
    val strokeColorArgb: Int = 0,
    val strokeWidth: Float = 0f,
    val shadowColorArgb: Int = 0,
    val shadowRadius: Float = 0f,
    val backgroundColorArgb: Int = 0,
    val backgroundAlpha: Float = 0f,
    val cornerRadius: Float = 0f,
    val startMs: Long = 0L,
    val endMs: Long = Long.MAX_VALUE,
    val overlayAnimation: OverlayAnimationData? = null,
)
