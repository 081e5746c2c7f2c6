/*
 * Immutable value describing one displayed emoji with a position bias and seed.
 */
package live.vync.features.livestream.reactions

internal data class ReactionFloater(
    val id: Long,
    val emoji: String,
    val horizontalBias: Float,
    val driftSeed: Int,
)
