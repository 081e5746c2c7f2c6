/*
 * Packs many unrelated one-argument functions into one class, with the integer variant picking the
 * branch that runs. Each branch casts its argument to the type it expects, so a value of the wrong
 * type throws ClassCastException. Some branches return a new value, such as a comment with one
 * fewer reply or a message id, and the rest act on a receiver and return Unit, for example by
 * drawing a battle backdrop, marking a heading or configuring a Json builder.
 */
package live.vync.features.home.viewmodel

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import kotlinx.serialization.json.JsonBuilder
import kotlin.math.max
import live.vync.core.media.beauty.BeautyProcessorFactory
import live.vync.core.media.beauty.BeautyVideoProcessor
import live.social.features.home.models.Comment
import live.vync.features.livestream.battle.BattleSide
import live.vync.features.livestream.battle.BattleUser
import live.vync.features.livestream.battle.ui.BattleTheme
import live.vync.features.livestream.battle.ui.backdropColor
import live.vync.features.livestream.battle.ui.hostColor
import live.vync.features.livestream.battle.ui.opponentColor
import live.vync.features.livestream.models.LivestreamMessage

/**
 * Shared single-argument callbacks; [variant] selects which one runs.
 */
internal class FeedViewCallbacks(val variant: Int) : (Any?) -> Any? {

    /**
     * Variants 0, 1, 7, 9 and 10 return a new value; every other branch returns Unit.
     */
    override fun invoke(value: Any?): Any? = when (variant) {
        0 -> {
            val comment = value as Comment
            // Lowers the reply count by one without going below zero: 3 becomes 2, and 0 gives -1,
            // which coerceAtLeast raises back to 0.
            comment.copy(repliesCount = (comment.repliesCount - 1).coerceAtLeast(0))
        }
        1 -> {
            // Same decrement as variant 0.
            val comment = value as Comment
            comment.copy(repliesCount = (comment.repliesCount - 1).coerceAtLeast(0))
        }
        2 -> {
            // Paints the backdrop in layers, each drawRect filling the whole area so later layers
            // blend over earlier ones.
            val scope = value as DrawScope
            val width = scope.size.width
            val height = scope.size.height
            // The glows scale with the longer edge, so for a 1080 by 1920 area maxSide is 1920.
            val maxSide = max(width, height)
            // Diagonal base gradient between the two sides
            scope.drawRect(
                brush = Brush.linearGradient(
                    0f to hostColor.copy(alpha = 0.55f).compositeOver(backdropColor),
                    0.35f to BattleTheme.playerColor,
                    0.65f to BattleTheme.playerColor,
                    1f to opponentColor.copy(alpha = 0.5f).compositeOver(backdropColor),
                    start = Offset.Zero,
                    end = Offset(width, height)
                )
            )
            // Both side glows sit at 22% of the height and share one radius: on 1080 by 1920 that
            // is y 422.4 and radius 1056, centred at x 108 for the host and x 972 for the
            // opponent.
            val glowY = height * 0.22f
            val glowRadius = maxSide * 0.55f
            scope.drawRect(
                brush = Brush.radialGradient(
                    colors = listOf(hostColor.copy(alpha = 0.45f), Color.Transparent),
                    center = Offset(0.1f * width, glowY),
                    radius = glowRadius
                )
            )
            scope.drawRect(
                brush = Brush.radialGradient(
                    colors = listOf(opponentColor.copy(alpha = 0.4f), Color.Transparent),
                    center = Offset(0.9f * width, glowY),
                    radius = glowRadius
                )
            )
            // The accent glow is centred below the bottom edge at 105% of the height, so only its
            // upper part shows; on 1920 high that is y 2016 with radius 1152.
            scope.drawRect(
                brush = Brush.radialGradient(
                    colors = listOf(BattleTheme.accentColor.copy(alpha = 0.22f), Color.Transparent),
                    center = Offset(0.5f * width, height * 1.05f),
                    radius = maxSide * 0.6f
                )
            )
            // Darken the top edge
            scope.drawRect(
                brush = Brush.verticalGradient(
                    0f to Color.Black.copy(alpha = 0.45f),
                    0.12f to Color.Transparent,
                    1f to Color.Transparent
                )
            )
            // Drawing branches return Unit so the shared function type still yields a result.
            Unit
        }
        // Marks the semantics node as a heading for accessibility services; variants 17 and 25 do
        // the same.
        3 -> {
            (value as SemanticsPropertyReceiver).heading()
            Unit
        }
        4 -> {
            // Branches like this one only check the argument's type and return Unit, throwing
            // ClassCastException on a mismatch.
            value as BattleUser
            Unit
        }
        5 -> {
            value as BattleSide
            Unit
        }
        6 -> {
            value as BattleUser
            Unit
        }
        // Builds a new BeautyVideoProcessor from the given factory on every call.
        7 -> BeautyVideoProcessor(value as BeautyProcessorFactory)
        8 -> {
            // Unknown keys are skipped instead of failing decoding, and lenient parsing accepts
            // non-strict syntax such as unquoted strings; variant 20 applies the same settings.
            val builder = value as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            Unit
        }
        // Returns the message's id; variant 10 returns its timestamp instead.
        9 -> (value as LivestreamMessage).id
        10 -> (value as LivestreamMessage).timestamp
        // Offscreen compositing draws the layer into a separate buffer first, so alpha and
        // blending apply to the layer as a whole.
        11 -> {
            (value as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
            Unit
        }
        12 -> {
            value as Long
            Unit
        }
        13 -> {
            value as SemanticsPropertyReceiver
            Unit
        }
        14 -> {
            value as Float
            Unit
        }
        15 -> {
            value as Float
            Unit
        }
        16 -> {
            value as Boolean
            Unit
        }
        17 -> {
            (value as SemanticsPropertyReceiver).heading()
            Unit
        }
        18 -> {
            value as Long
            Unit
        }
        19 -> {
            value as String
            Unit
        }
        20 -> {
            val builder = value as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            Unit
        }
        21 -> {
            value as Boolean
            Unit
        }
        22 -> {
            value as String
            Unit
        }
        23 -> {
            value as BattleSide
            Unit
        }
        24 -> {
            value as String
            Unit
        }
        25 -> {
            (value as SemanticsPropertyReceiver).heading()
            Unit
        }
        26 -> {
            value as String
            Unit
        }
        27 -> {
            value as String
            Unit
        }
        28 -> {
            value as String
            Unit
        }
        else -> {
            // Reached by any variant above 28 or below 0.
            value as String
            Unit
        }
    }
}
