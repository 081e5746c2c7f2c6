package live.social.features.editor.cinema.draft

import kotlinx.serialization.Serializable

/**
 * One ink stroke in the draft.
 */
@Serializable
data class DraftStroke(
    val points: List<DraftStrokePoint>,
    val colorArgb: Int,
    val strokeWidthPx: Float,
    val alpha: Float = 1f,
    val eraser: Boolean = false,
)
