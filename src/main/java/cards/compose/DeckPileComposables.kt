/*
 * Draws a three-card deck as hidden card faces. Each card's offset and rotation animate between a
 * resting diagonal stack and a riffled spread, depending on state.isRiffling. With instant set,
 * every change snaps rather than springs.
 */
package cards.compose

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import live.social.R
import live.social.features.cylara.game.model.WireCard

@Composable
fun DeckPile(state: DeckPileState, modifier: Modifier = Modifier, instant: Boolean = false) {
    // The string is resolved here so the semantics lambda can use it as the pile's accessibility
    // label.
    val description = stringResource(R.string.a11y_cylara_cards_deck)
    val density = LocalDensity.current
    Box(
        modifier = modifier
            .semantics { contentDescription = description }
            .testTag("deck_pile"),
        contentAlignment = Alignment.TopStart,
    ) {
        // Worked example for index 0, 1 and 2. Resting offsets are (0,0), (1.5,-1.5) and (3,-3)
        // dp, all unrotated. Riffled offsets are (-7,6), (0,0) and (7,-6) dp, rotated -7, 0 and 7
        // degrees, so the middle card stays put.
        repeat(3) { index ->
            // Resting: a slight diagonal stack. Riffling: cards spread around the middle one and tilt.
            val fan = DpOffset((1.5f * index).dp, (-1.5f * index).dp) to 0f
            val riffled = DpOffset((7f * (index - 1)).dp, (-6f * (index - 1)).dp) to (7f * (index - 1))
            val (resting, restingRot) = fan
            val (riffle, riffleRot) = riffled
            val target = if (state.isRiffling) riffle else resting
            val rot = if (state.isRiffling) riffleRot else restingRot

            // Dp and Float need separately typed specs even though the settings match. Keeping
            // them equal keeps movement and tilt in step.
            val spec: AnimationSpec<Dp> =
                if (instant) snap() else spring(
                    dampingRatio = Spring.DampingRatioMediumBouncy,
                    stiffness = 503.6f,
                )
            val specFloat: AnimationSpec<Float> =
                if (instant) snap() else spring(
                    dampingRatio = Spring.DampingRatioMediumBouncy,
                    stiffness = 503.6f,
                )
            // The index in each label tells the three cards' animations apart in animation
            // tooling.
            val animX by animateDpAsState(target.x, spec, label = "${index}deckPileX")
            val animY by animateDpAsState(target.y, spec, label = "${index}deckPileY")
            val animRot by animateFloatAsState(rot, specFloat, label = "${index}deckPileRotation")

            // Id 255 is the same hidden-card id that HandSlotKey treats as carrying no identity. A
            // higher zIndex draws later cards on top. The lambda form of offset rounds the
            // animated Dp to whole pixels using the captured density.
            CardFace(
                card = WireCard(255, 4, 0),
                baseSize = state.width.dp,
                modifier = Modifier
                    .zIndex(index.toFloat())
                    .offset { with(density) { IntOffset(animX.roundToPx(), animY.roundToPx()) } }
                    .rotate(animRot),
                scale = state.typeScale,
            )
        }
    }
}
