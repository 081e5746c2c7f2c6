package live.vync.features.communities.components

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Graphics layer block that shows the layer only once [progress] reaches [threshold]: alpha is 1
 * from the threshold upward, otherwise 0. (CardScaleAlphaBlock.java is its compiled form, which
 * Java can't build: it sets the transform origin through a name only Kotlin reaches.)
 */
class CardScaleAlphaBlock(
    private val progress: () -> Float,
    private val threshold: Float,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = if (progress() >= threshold) 1f else 0f
    }
}
