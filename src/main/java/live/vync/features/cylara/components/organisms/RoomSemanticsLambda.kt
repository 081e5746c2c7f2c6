/*
 * Bundles many one-argument lambdas into one Function1 whose kind picks the branch. Several kinds
 * return Unit and do nothing. Others pull a field out of a message, participant, Ludo beat pair or
 * occupied cell, set semantics flags, or configure a Json builder. Two kinds draw, one a rounded
 * gradient tile and the other the content in grayscale.
 */
package live.vync.features.cylara.components.organisms

import androidx.compose.material3.SheetValue
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.liveRegion
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaMessage

class RoomSemanticsLambda(
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> Unit
            // True for every sheet value except Hidden.
            1 -> (value as SheetValue) != SheetValue.Hidden
            2 -> Unit
            3 -> Unit
            4 -> Unit
            // Kinds 5 and 14 both return the message id.
            5 -> (value as CylaRaMessage).id
            6 -> (value as kotlin.Pair<*, live.vync.features.cylara.game.ludo.motion.LudoBeat>).second.time
            7 -> (value as kotlin.Pair<*, live.vync.features.cylara.game.ludo.motion.LudoBeat>).second.isRetire
            // Returns the pair's first element, cast to a Comparable.
            8 -> (value as kotlin.Pair<Comparable<*>, *>).first
            // Returns the cause, or null when there is none, so repeated calls walk a cause chain.
            9 -> {
                val throwable = value as Throwable
                // A self-referencing cause ends the chain
                throwable.cause?.takeIf { it !== throwable }
            }
            // Kinds 10 and 11 give the occupied cell's row and column.
            10 -> (value as live.vync.features.cylara.game.ludo.ui.OccupiedCell).cell.row
            11 -> (value as live.vync.features.cylara.game.ludo.ui.OccupiedCell).cell.column
            12 -> {
                val d = value as androidx.compose.ui.graphics.drawscope.DrawScope
                // The corner radius is 22% and the border width 4% of the shorter side, so an 80
                // by 100 tile gets a 17.6 radius and a 3.2 stroke.
                val r = d.size.minDimension * 0.22f
                d.drawRoundRect(
                    brush =
                        androidx.compose.ui.graphics.Brush.verticalGradient(
                            listOf(live.vync.features.cylara.game.ludo.ui.LudoColors.gradientTop, live.vync.features.cylara.game.ludo.ui.LudoColors.gradientBottom),
                        ),
                    cornerRadius = androidx.compose.ui.geometry.CornerRadius(r),
                )
                // The border is drawn after the gradient fill so it sits on top, with the same
                // radius.
                d.drawRoundRect(
                    color = live.vync.features.cylara.game.ludo.ui.LudoColors.border,
                    cornerRadius = androidx.compose.ui.geometry.CornerRadius(r),
                    `style` =
                        androidx.compose.ui.graphics.drawscope.Stroke(
                            width = d.size.minDimension * 0.04f,
                        ),
                )
                Unit
            }
            13 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }
            14 -> (value as CylaRaMessage).id
            // Polite lets screen readers announce changes without interrupting current speech.
            15 -> {
                (value as SemanticsPropertyReceiver).liveRegion = LiveRegionMode.Polite
                Unit
            }
            // Lets decoding skip JSON keys that have no matching property instead of failing.
            16 -> {
                (value as kotlinx.serialization.json.JsonBuilder).ignoreUnknownKeys = true
                Unit
            }
            17 -> (value as AudioParticipantInfo).identity
            18 -> Unit
            19 -> Unit
            // Kinds 20 to 23, kind 26 and every kind not listed, including negatives, hide the
            // node from accessibility services.
            20 -> {
                (value as SemanticsPropertyReceiver).hideFromAccessibility()
                Unit
            }
            21 -> {
                (value as SemanticsPropertyReceiver).hideFromAccessibility()
                Unit
            }
            22 -> {
                (value as SemanticsPropertyReceiver).hideFromAccessibility()
                Unit
            }
            23 -> {
                (value as SemanticsPropertyReceiver).hideFromAccessibility()
                Unit
            }
            24 -> Unit
            25 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }
            26 -> {
                (value as SemanticsPropertyReceiver).hideFromAccessibility()
                Unit
            }
            27 -> {
                val scope = value as androidx.compose.ui.graphics.drawscope.ContentDrawScope
                val paint = androidx.compose.ui.graphics.Paint()
                // Saturation 0 turns every colour into grey.
                val matrix = androidx.compose.ui.graphics.ColorMatrix().apply { setToSaturation(0f) }
                paint.colorFilter = androidx.compose.ui.graphics.ColorFilter.colorMatrix(matrix)
                val canvas = scope.drawContext.canvas
                // The layer covers the whole drawing area, and content drawn into it gets the
                // paint's grayscale filter when restore composites the layer.
                canvas.saveLayer(androidx.compose.ui.geometry.Rect(0f, 0f, scope.size.width, scope.size.height), paint)
                scope.drawContent()
                canvas.restore()
                Unit
            }
            28 -> Unit
            else -> {
                (value as SemanticsPropertyReceiver).hideFromAccessibility()
                Unit
            }
        }
}
