/*
 * Turns the current value of one Animatable into a graphics-layer or draw change, with caseId
 * fixed at construction choosing the rule, so one instance can be passed wherever a
 * single-argument lambda is expected. animatable.value is read on every call rather than stored,
 * so each layer or draw pass that invokes the block sees the current animation frame. Most cases
 * take a GraphicsLayerScope and set scale, alpha or translation on it. Cases 5 and 6 draw on a
 * ContentDrawScope, and case 19 maps an Int to a number.
 */
package live.vync.features.cylara.game.ludo.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp
import live.vync.core.media.components.ComposeHelpers

/**
 * Shared graphics-layer / draw block; [caseId] selects which property the [animatable] value drives.
 */
class GameAnimationBlock(val animatable: Animatable<*, *>, val caseId: Int) : (Any?) -> Any? {
    /**
     * The argument's type depends on caseId, and a mismatched argument or a non-Number animatable
     * value throws ClassCastException. Every branch except case 19 ends in an assignment or a draw
     * call, so invoke returns Unit for them.
     */
    override fun invoke(p1: Any?): Any? {
        return when(caseId) {
            0 -> {
                // The value, the scope and the animatable go to ComposeHelpers.applyScaleX, whose
                // result must be a Number and becomes scaleY; cases 7, 11, 12, 14 to 17 and the
                // else branch repeat this step unchanged.
                val graphicsLayerScope: GraphicsLayerScope = p1 as GraphicsLayerScope
                val validAnimVal = animatable.value as Number
                graphicsLayerScope.scaleY = (ComposeHelpers.applyScaleX(
                    validAnimVal, graphicsLayerScope, animatable
                ) as Number).toFloat()
            }
            // Cases 1 to 4, 10 and 20 copy the value into alpha without clamping, so a value
            // outside 0..1 passes through as is.
            1 -> {
                (p1 as GraphicsLayerScope).alpha = (animatable.value as Number).toFloat()
            }
            2 -> {
                (p1 as GraphicsLayerScope).alpha = (animatable.value as Number).toFloat()
            }
            3 -> {
                (p1 as GraphicsLayerScope).alpha = (animatable.value as Number).toFloat()
            }
            4 -> {
                (p1 as GraphicsLayerScope).alpha = (animatable.value as Number).toFloat()
            }
            5 -> {
                // The node's own content is drawn first and then covered with white at the
                // animated alpha, so 0 leaves it unchanged and 1 hides it under white; reversing
                // the two calls would put the content over the tint.
                val contentDrawScope: ContentDrawScope = p1 as ContentDrawScope
                contentDrawScope.drawContent()
                contentDrawScope.drawRect(color = Color.White.copy(alpha = (animatable.value as Number).toFloat()))
            }
            6 -> {
                val contentDrawScope: ContentDrawScope = p1 as ContentDrawScope
                contentDrawScope.drawContent()
                contentDrawScope.drawRect(color = Color.White.copy(alpha = (animatable.value as Number).toFloat()))
            }
            7 -> {
                val graphicsLayerScope: GraphicsLayerScope = p1 as GraphicsLayerScope
                val validAnimVal = animatable.value as Number
                graphicsLayerScope.scaleY = (ComposeHelpers.applyScaleX(
                    validAnimVal, graphicsLayerScope, animatable
                ) as Number).toFloat()
            }
            8 -> {
                val graphicsLayerScope: GraphicsLayerScope = p1 as GraphicsLayerScope
                val validAnimVal = animatable.value as Number
                graphicsLayerScope.scaleY =
                    (ComposeHelpers.applyScaleX(validAnimVal, graphicsLayerScope, animatable) as Number).toFloat()
                // Alpha comes from the same raw value clamped to 0..1, so 1.2 gives 1 and -0.1
                // gives 0.
                val scaleXVal = animatable.value as Number
                graphicsLayerScope.alpha =
                    scaleXVal.toFloat().coerceIn(0.0f, 1.0f)
            }
            9 -> {
                val graphicsLayerScope: GraphicsLayerScope = p1 as GraphicsLayerScope
                // Both axes grow together from a base of 1, so 0 keeps normal size, 0.5 gives
                // 1.225 and 1 gives 1.45.
                val scaleXValue = 1f + ((animatable.value as Number).toFloat() * 0.45f)
                graphicsLayerScope.scaleX = scaleXValue
                graphicsLayerScope.scaleY = scaleXValue
            }
            10 -> {
                (p1 as GraphicsLayerScope).alpha = (animatable.value as Number).toFloat()
            }
            11 -> {
                val graphicsLayerScope: GraphicsLayerScope = p1 as GraphicsLayerScope
                val validAnimVal = animatable.value as Number
                graphicsLayerScope.scaleY = (ComposeHelpers.applyScaleX(
                    validAnimVal, graphicsLayerScope, animatable
                ) as Number).toFloat()
            }
            12 -> {
                val graphicsLayerScope: GraphicsLayerScope = p1 as GraphicsLayerScope
                val validAnimVal = animatable.value as Number
                graphicsLayerScope.scaleY = (ComposeHelpers.applyScaleX(
                    validAnimVal, graphicsLayerScope, animatable
                ) as Number).toFloat()
            }
            13 -> {
                val graphicsLayerScope: GraphicsLayerScope = p1 as GraphicsLayerScope
                // The offset is the value times 9 dp, converted to pixels with the layer scope's
                // density, so -1 shifts 9 dp left and 1 shifts 9 dp right.
                graphicsLayerScope.translationX = (animatable.value as Number).toFloat() * graphicsLayerScope.run { 9.dp.toPx() }
            }
            14 -> {
                val graphicsLayerScope: GraphicsLayerScope = p1 as GraphicsLayerScope
                val validAnimVal = animatable.value as Number
                graphicsLayerScope.scaleY = (ComposeHelpers.applyScaleX(
                    validAnimVal, graphicsLayerScope, animatable
                ) as Number).toFloat()
            }
            15 -> {
                val graphicsLayerScope: GraphicsLayerScope = p1 as GraphicsLayerScope
                val validAnimVal = animatable.value as Number
                graphicsLayerScope.scaleY = (ComposeHelpers.applyScaleX(
                    validAnimVal, graphicsLayerScope, animatable
                ) as Number).toFloat()
            }
            16 -> {
                val graphicsLayerScope: GraphicsLayerScope = p1 as GraphicsLayerScope
                val validAnimVal = animatable.value as Number
                graphicsLayerScope.scaleY = (ComposeHelpers.applyScaleX(
                    validAnimVal, graphicsLayerScope, animatable
                ) as Number).toFloat()
            }
            17 -> {
                val graphicsLayerScope: GraphicsLayerScope = p1 as GraphicsLayerScope
                val validAnimVal = animatable.value as Number
                graphicsLayerScope.scaleY = (ComposeHelpers.applyScaleX(
                    validAnimVal, graphicsLayerScope, animatable
                ) as Number).toFloat()
            }
            18 -> {
                val graphicsLayerScope: GraphicsLayerScope = p1 as GraphicsLayerScope
                val validAnimVal = animatable.value as Number
                graphicsLayerScope.scaleY =
                    (ComposeHelpers.applyScaleX(validAnimVal, graphicsLayerScope, animatable) as Number).toFloat()
                // After the shared scaleY step, the transform origin is pinned to the layer's
                // center, so the scale is applied about the middle.
                graphicsLayerScope.transformOrigin = TransformOrigin.Companion.Center
            }
            19 -> {
                // The argument is an index, and the clamped Float is returned rather than
                // assigned. The value is stretched to 0..300, index i starts at 100 + 10·i, and
                // the ramp spans 200 units. For value 0.5 and index 2, (150 − 120) / 200 = 0.15.
                val i = p1 as Int
                val animValue = animatable.value as Number
                (((animValue.toFloat() * 300f) - (100 + (i * 10))) / 200f)
                    .coerceIn(0.0f, 1.0f)
            }
            20 -> {
                (p1 as GraphicsLayerScope).alpha = (animatable.value as Number).toFloat()
            }
            21 -> {
                val graphicsLayerScope: GraphicsLayerScope = p1 as GraphicsLayerScope
                // This is the case-19 ramp with index 0, written into alpha. It stays 0 up to
                // value 1/3, gives (150 − 100) / 200 = 0.25 at 0.5, and reaches 1 at 1.
                val alphaValue = ((animatable.value as Number).toFloat() * 300f - 100) / 200f
                graphicsLayerScope.alpha = alphaValue.coerceIn(0.0f, 1.0f)
            }
            else -> {
                // Any unlisted caseId, negatives included, uses the case-0 scaleY step.
                val graphicsLayerScope: GraphicsLayerScope = p1 as GraphicsLayerScope
                graphicsLayerScope.scaleY = (ComposeHelpers.applyScaleX(
                    animatable.value as Number,
                    graphicsLayerScope,
                    animatable
                ) as Number).toFloat()
            }
        }
    }
}
