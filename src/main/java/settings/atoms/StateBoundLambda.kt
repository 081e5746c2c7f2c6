/*
 * Implements one `Function1` whose behavior is fixed by `caseIndex` at construction. Each call
 * reads the held State's current value at that moment instead of a captured copy. The value is
 * used to build an `IntOffset` from a `Density`, set alpha, scale or rotation on a
 * `GraphicsLayerScope`, look up an avatar URL, answer a yes/no question about a `SheetValue`, or
 * draw a translucent rounded rectangle in a `DrawScope`. All casts are unchecked at construction.
 * A caller must pair each index with the matching argument type and state value type, or the call
 * throws `ClassCastException`.
 */
package settings.atoms

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.StateEffect
import kotlin.math.roundToInt
import live.vync.features.main.navigation.applyTabGraphicsLayer

// Shared holder for several single-state lambdas, selected by caseIndex.
class StateBoundLambda(
    private val caseIndex: Int,
    private val state: State<*>,
) : Function1<Any?, Any?> {
    /**
     * The return value depends on the case. Layer and draw cases return Unit, offset cases return
     * an `IntOffset`, case 2 returns a nullable URL, and case 3 returns a Boolean.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // The state value is scaled by 20 dp to give a horizontal shift. For example, 0.5
            // becomes 10 dp, which is converted to pixels and rounded.
            0 -> { val d = p1 as androidx.compose.ui.unit.Density; androidx.compose.ui.unit.IntOffset(d.roundToPx(((state.value as Number).toFloat() * 20).dp), 0) }
            1 -> { (p1 as androidx.compose.ui.graphics.GraphicsLayerScope).rotationZ = (state.value as Number).toFloat(); Unit }
            // Returns the avatar URL of the first participant whose identity equals the argument.
            // It returns null when no participant matches or the match has no URL.
            2 -> { val id = p1 as String; (state.value as List<live.vync.features.cylara.models.AudioParticipantInfo>).find { it.identity == id }?.avatarUrl }
            // Returns false only when the proposed value is Hidden and the state flag is true.
            // Every other combination returns true.
            3 -> { (p1 as androidx.compose.material3.SheetValue) != androidx.compose.material3.SheetValue.Hidden || !(state.value as Boolean) }
            // The offset shrinks as the state value grows. A value of 0 gives a 12 dp downward
            // offset, 0.25 gives 9 dp, and 1 gives 0.
            4 -> { val d = p1 as androidx.compose.ui.unit.Density; val f = 1f - (state.value as Number).toFloat(); androidx.compose.ui.unit.IntOffset(0, (d.toPx(12.dp) * f).roundToInt()) }
            5 -> { val s = p1 as androidx.compose.ui.graphics.GraphicsLayerScope; s.scaleX = (state.value as Number).toFloat(); s.scaleY = (state.value as Number).toFloat(); Unit }
            // Here the state must hold a `Dp`, not a number.
            6 -> androidx.compose.ui.unit.IntOffset(0, (p1 as androidx.compose.ui.unit.Density).roundToPx(state.value as Dp))
            7 -> { (p1 as androidx.compose.ui.graphics.GraphicsLayerScope).alpha = (state.value as Number).toFloat(); Unit }
            // The argument is ignored; the call returns a new `StateEffect` built from the same
            // state and 10.
            8 -> StateEffect(state, 10)
            9 -> applyTabGraphicsLayer(state, p1 as androidx.compose.ui.graphics.GraphicsLayerScope)
            10 -> androidx.compose.ui.unit.IntOffset(0, (p1 as androidx.compose.ui.unit.Density).roundToPx(state.value as Dp))
            11 -> { (p1 as androidx.compose.ui.graphics.GraphicsLayerScope).alpha = (state.value as Number).toFloat(); Unit }
            12 -> { val s = p1 as androidx.compose.ui.graphics.GraphicsLayerScope; s.scaleX = (state.value as Number).toFloat(); s.scaleY = (state.value as Number).toFloat(); Unit }
            13 -> { (p1 as GraphicsLayerScope).alpha = (state.value as Number).toFloat(); Unit }
            14 -> { val d = p1 as androidx.compose.ui.unit.Density; androidx.compose.ui.unit.IntOffset(d.roundToPx(((state.value as Number).toFloat() * 20).dp), 0) }
            15 -> { val s = p1 as androidx.compose.ui.graphics.GraphicsLayerScope; s.scaleX = (state.value as Number).toFloat(); s.scaleY = (state.value as Number).toFloat(); Unit }
            else -> { 
                // Every index outside 0 to 15 falls through to this drawing branch, so the
                // argument must be a `DrawScope`.
                val scope = p1 as DrawScope
                // A state value of zero or below draws nothing. A positive value acts both as the
                // switch and as the black fill's alpha.
                if ((state.value as Number).toFloat() > 0f) {
                val horizontalPadding = scope.toPx(live.vync.features.video.components.SpacingMedium)
                val verticalPadding = scope.toPx(live.vync.features.video.components.SpacingSmall)
                // The rectangle overhangs the content bounds by the horizontal padding on the left
                // and right and by the vertical padding on the top and bottom. For example, with
                // 100×40 px content and paddings of 16 and 8 px, it starts at (-16, -8) and
                // measures 132×56 px.
                scope.drawRoundRect(
                    color = Color.Black.copy(alpha = (state.value as Number).toFloat()),
                    topLeft = Offset(-horizontalPadding, -verticalPadding),
                    size = Size(scope.size.width + horizontalPadding * 2, scope.size.height + verticalPadding * 2),
                    cornerRadius = CornerRadius(scope.toPx(12.dp))
                )
                }
                Unit
            }
        }
    }
}
