/*
 * One video item's key, its rect, and whether it may autoplay.
 */
package app.video.autoplay

import androidx.compose.ui.geometry.Rect

data class Candidate(
    val key: String,
    val rect: Rect,
    val eligible: Boolean
)
