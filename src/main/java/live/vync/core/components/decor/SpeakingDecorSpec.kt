/*
 * Pairs a tier number with the decor layers it uses.
 */
package live.vync.core.components.decor

internal data class SpeakingDecorSpec(
    val tier: Int,
    val layers: List<DecorLayer>,
)
