package live.vync.features.editor.utils

import live.vync.features.editor.cinema.animation.OverlayAnimator

/**
 * The state may be null, and startMs and effectiveEndMs are in milliseconds.
 */
data class OverlayAnimationBundle(
    val state: OverlayAnimator?,
    val startMs: Long,
    val effectiveEndMs: Long,
)
