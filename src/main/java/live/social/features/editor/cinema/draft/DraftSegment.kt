/*
 * Serializable record of one clip in a saved editor draft: a trimmed range of a source.
 */
package live.social.features.editor.cinema.draft

import kotlinx.serialization.Serializable

@Serializable
data class DraftSegment(
    val id: String,
    val sourceUri: String,
    val trimStart: Long,
    val trimEnd: Long,
    val sourceDuration: Long,
    val speed: Float = 1f,
    val reframe: DraftReframe? = null,
    val transition: String = "NONE",
)
