/*
 * Holds an optional overlay animator and the millisecond window it plays in.
 */
package live.vync.features.editor.utils

import live.vync.features.editor.cinema.animation.OverlayAnimator

data class OverlayAnimationBundle(
    @JvmField val state: OverlayAnimator?,
    @JvmField val startMs: Long,
    @JvmField val effectiveEndMs: Long,
)
