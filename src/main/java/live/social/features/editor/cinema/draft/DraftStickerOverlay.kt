/*
 * Serializable record of a sticker overlay in a draft: placement, size, visible window and
 * optional animation.
 */
package live.social.features.editor.cinema.draft

import kotlinx.serialization.Serializable

import live.vync.features.editor.cinema.animation.OverlayAnimationData

/**
 * The default window runs from 0 to Long.MAX_VALUE, leaving it open-ended.
 */
@Serializable
data class DraftStickerOverlay(
    val id: String,
    val mediaUrl: String,
    val x: Float,
    val y: Float,
    val scale: Float,
    val rotation: Float,
    val width: Int,
    val height: Int,
    val startMs: Long = 0L,
    val endMs: Long = Long.MAX_VALUE,
    val overlayAnimation: OverlayAnimationData? = null,
)
