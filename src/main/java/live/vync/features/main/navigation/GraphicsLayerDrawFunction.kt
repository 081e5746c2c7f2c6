/*
 * Draws content for a ContentDrawScope through the given GraphicsLayer, choosing a path by mode.
 * Mode 0 hands everything to drawGraphicsLayer; any other value records a ContentDrawer built with
 * 2 into the layer, then draws the layer.
 */
package live.vync.features.main.navigation

import androidx.compose.ui.graphics.layer.drawLayer
import live.vync.features.home.screens.ContentDrawer

/**
 * Draws content through a graphics layer; mode 0 delegates to the navigator's draw helper.
 */
class GraphicsLayerDrawFunction(val layer: androidx.compose.ui.graphics.layer.GraphicsLayer, val mode: Int) : kotlin.jvm.functions.Function1<androidx.compose.ui.graphics.drawscope.ContentDrawScope, kotlin.Unit> {
    override fun invoke(contentDrawScope: androidx.compose.ui.graphics.drawscope.ContentDrawScope) {
        when (mode) {
            0 -> drawGraphicsLayer(layer, contentDrawScope)
            else -> {
                val contentDrawer = ContentDrawer(contentDrawScope, 2)
                with(contentDrawScope) {
                    layer.record(block = contentDrawer)
                }
                // Drawing comes after recording so that the layer shows the content it just
                // captured.
                contentDrawScope.drawLayer(layer)
            }
        }
    }
}
