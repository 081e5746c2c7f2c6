/*
 * Bundles many unrelated single-argument callbacks into one Function1 class. Each instance holds
 * one Float and two captured objects, and kind picks which body invoke runs on the callback's
 * argument. Kinds 0 to 2 hand off to static helpers on other classes. Kinds 3 to 7 and the default
 * branch draw, place or set layer properties inline. The two extra constructors only reorder the
 * same three values, so the Float may be passed first, second or third. Kind must match the stored
 * types, because every branch casts its captures and argument unchecked.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScopeKt
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import live.vync.core.ui.components.AvatarDecoration
import live.vync.core.ui.components.AvatarKt
import live.vync.features.cylara.game.ui.table.TableItemKey
import live.vync.features.cylara.game.ui.table.TableStateHolder
import live.vync.features.editor.cinema.CinemaColors
import live.vync.features.editor.cinema.panels.VideoPreviewStripKt
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Shared lambda body; [kind] selects which captured closure runs.
 */
public class d0_2(val value: Float, val first: Any?, val second: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Same fields with the Float given second; argument order has no effect on which branch runs.
     */
    constructor(first: Any?, value: Float, second: Any?, kind: Int) : this(value, first, second, kind)
    constructor(first: Any?, second: Any?, value: Float, kind: Int) : this(value, first, second, kind)

    /**
     * Each branch casts p1 to the type its callback receives, so a kind paired with the wrong
     * argument fails with a ClassCastException when invoked.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> UpdatableAnimationState.b(first as UpdatableAnimationState, value, second as (Float) -> Unit, p1 as Long)
        1 -> LazyLayoutScrollScopeKt.b(value, first as Ref.FloatRef, second as LazyLayoutScrollScope, p1 as AnimationScope<*, *>)
        2 -> AndroidCursorHandle_androidKt.a(value, first as ImageBitmap, second as ColorFilter, p1 as ContentDrawScope)
        3 -> { AvatarKt.drawRingStroke(p1 as DrawScope, first as SolidColor, value, (second as AvatarDecoration).stroke); Unit }
        // Stores the bounds in root coordinates into seatStates and the Float into handStates,
        // both under the captured key.
        4 -> {
            val rect = (p1 as LayoutCoordinates).boundsInRoot()
            (first as TableStateHolder).seatStates[second as TableItemKey] = rect
            first.handStates[second] = value
            Unit
        }
        // Centres the placeable on a fraction of the container width at y 0: value 0.25, maxWidth
        // 400 and width 40 give x = 100 − 20 = 80.
        5 -> {
            val containerWidth = (first as Constraints).maxWidth.toFloat()
            val placeable = second as Placeable
            with(p1 as Placeable.PlacementScope) {
                placeable.place((value * containerWidth - placeable.width / 2f).roundToInt(), 0)
            }
            Unit
        }
        6 -> { // level bars with a playhead
            val density = second as Density
            val ds = p1 as DrawScope
            val w = ds.size.width
            val h = ds.size.height
            // An empty array is replaced by a generated 60-bar pattern so the strip still shows
            // bars; a non-empty array is drawn as given.
            val bars = (first as FloatArray).let { if (it.size == 0) FloatArray(60) { i -> (i * 37 % 20) / 100f + (abs(sin(i * 4.0 * Math.PI / 60)).toFloat() * 0.4f + 0.3f) } else it }
            if (bars.isNotEmpty() && w > 0f) {
                val n = bars.size; val step = w / n
                // Leaves a 1px gap between bars but never lets a bar be thinner than 1px: step 5
                // gives width 4, step 1.5 gives 1.
                val barW = (step - 1f).coerceAtLeast(1f)
                // value is the played fraction; with 60 bars and value 0.5 the first 30 bars get
                // the accent colour and the rest are faint white.
                val activeUntil = (n * value).roundToInt()
                bars.forEachIndexed { i, level ->
                    val barH2 = (level.coerceIn(0f, 1f) * h).coerceAtLeast(2f)
                    val x = i * step; val y = (h - barH2) / 2f
                    val c = if (i < activeUntil) CinemaColors.primaryAccent else Color.White.copy(alpha = 0.20f)
                    ds.drawRoundRect(color = c, topLeft = Offset(x, y), size = Size(barW, barH2), cornerRadius = CornerRadius(barW / 2f))
                }
            }
            val itemSpacing = VideoPreviewStripKt.itemSpacing
            val radius = with(density) { (itemSpacing / 2).toPx() }
            // The playhead travels over the width minus one item spacing, offset by half a
            // spacing, so the circle stays inside the strip: w 300, spacing 16px and value 1 give
            // x = 284 + 8 = 292.
            val effectiveWidth = w - with(density) { itemSpacing.toPx() }
            val playheadX = (value * effectiveWidth).coerceIn(0f, maxOf(0f, effectiveWidth)) + radius
            // shadow under the playhead
            ds.drawCircle(Color.Black.copy(alpha = 0.3f), radius, Offset(playheadX, h / 2f + 1f))
            // Drawn after the shadow so it covers all but the shadow's lower 1px edge.
            ds.drawCircle(Color.White, radius, Offset(playheadX, h / 2f))
            Unit
        }
        // Places the placeable to the left of a rectangle returned by the captured function, with
        // a gap of value dp, centred vertically on it; a null rectangle means nothing is placed.
        7 -> {
            val lambda = first as Function0<*>
            val placeable = second as Placeable
            val scope = p1 as Placeable.PlacementScope
            val rect = lambda() as Rect?
            if (rect == null) {
                Unit
            } else {
                with(scope) {
                    // With rect.left 200, a gap of 8dp at density 2 (16px) and width 50, x = 200 −
                    // 16 − 50 = 134.
                    val offsetX = rect.left.roundToInt() - Dp(value).roundToPx() - placeable.width
                    val cy = rect.center.y.roundToInt()
                    placeable.place(offsetX, cy - placeable.height / 2)
                }
                Unit
            }
        }
        else -> {
            // Slides the layer by the first animatable's value times value and uses the second's
            // value as alpha; both are read as Numbers before conversion to Float.
            val scope = p1 as GraphicsLayerScope
            scope.translationX = ((first as Animatable<*, *>).value as Number).toFloat() * value
            scope.alpha = ((second as Animatable<*, *>).value as Number).toFloat()
            Unit
        }
    }
}
