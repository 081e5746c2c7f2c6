/*
 * Draws the middle of the card table: a tinted play zone behind a row that holds the draw pile and
 * the top discard card, with a direction label below. CenterPool reads the redacted game state to
 * pick the ring color, the top discard card and the play direction. It then hands drawing and the
 * ring to DrawPile and PlayZone. Both piles report their on-screen positions to the shared anchors
 * holder under TableItemKey.Draw and TableItemKey.Play. The discard card also reads the flights
 * counter for the Play key to decide whether it is visible.
 */
package live.vync.features.cylara.game.ui.table

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cards.compose.CardFace
import cards.compose.CardPalette
import cards.compose.DeckPile
import cards.compose.DeckPileState
import app.core.PlayerColor
import live.social.R
import live.vync.core.theme.AppColors
import live.social.features.cylara.game.model.RedactedGameState
import live.vync.features.editor.cinema.rememberReduceMotion

private val PlayZoneSize = 300.dp
/**
 * The glow radius is half of PlayZoneSize, so the radial gradient, centered in the zone, fades to
 * transparent exactly at the zone's edge.
 */
private val PlayZoneGlowRadius = 150.dp
/**
 * An inset of 38 dp on every side leaves a ring 300 - 2 × 38 = 224 dp across.
 */
private val PlayZoneRingInset = 38.dp
private val PlayZoneRingBorderWidth = 1.5.dp
private val PileSpacing = 26.dp
private val PileCardWidth = 72.dp
private val DirectionIndicatorTopPadding = 26.dp

@Composable
fun CenterPool(
    state: RedactedGameState,
    canDraw: Boolean,
    onDraw: () -> Unit,
    modifier: Modifier = Modifier,
    deckFlipActive: Boolean = false,
    anchors: TableStateHolder,
    flights: CardCounter,
) {
    // Only the draw pile's DeckPile uses this setting.
    val reduceMotion = rememberReduceMotion()
    val playerColor = PlayerColor.findByCode(state.activeColorRaw)
    // The last two colors share the ring color of UNKNOWN.
    val ringColor = when (playerColor.ordinal) {
        // Ordinals 0 to 3 each get their own faction color for the ring.
        0, 1, 2, 3 -> CardPalette.factionColor(playerColor)
        4, 5 -> CardPalette.factionColor(PlayerColor.UNKNOWN)
        else -> throw NoWhenBranchMatchedException()
    }
    val topCard = state.discard.lastOrNull()
    // Any non-negative direction counts as forward. For example, -1 shows the reverse label.
    val forward = state.direction >= 0
    val discardLabel = stringResource(R.string.cylara_cards_discard_label)
    // The font scale is read once and passed to both the deck and the discard face, so their card
    // text scales the same way.
    val fontScale = LocalDensity.current.fontScale

    // PlayZone is drawn first, so it sits behind the piles, and the Box centers both layers on
    // each other.
    Box(modifier, contentAlignment = Alignment.Center) {
        PlayZone(ringColor)
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(PileSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                // The draw pile is always shown, even when it is disabled. Its position is
                // reported under the Draw key inside DrawPile.
                DrawPile(canDraw, onDraw, reduceMotion, anchors, deckFlipActive = deckFlipActive, fontScale = fontScale)
                // With an empty discard pile nothing is drawn here, and the pile's key gets no
                // position update.
                if (topCard != null) {
                    // Hide the top discard card while a card is still flying onto the pile.
                    val inFlight = flights.counts[TableItemKey.Play] as Int? ?: 0
                    CardFace(
                        topCard,
                        PileCardWidth,
                        Modifier
                            .semantics { contentDescription = discardLabel }
                            .alpha(if (inFlight > 0) 0f else 1f)
                            .onGloballyPositioned(anchors.anchorCollector(TableItemKey.Play)),
                        fontScale,
                    )
                }
            }
            // The arrow direction and the spoken text both come from the same forward flag, so
            // they cannot disagree.
            DirectionIndicator(
                forward,
                stringResource(
                    if (forward) R.string.cylara_cards_direction_forward
                    else R.string.cylara_cards_direction_reverse
                ),
                Modifier.padding(top = DirectionIndicatorTopPadding),
            )
        }
    }
}

/**
 * The enabled flag controls four things together: whether a click is accepted, the dimming to 0.55
 * alpha, the accent shadow, and the label color.
 */
@Composable
private fun DrawPile(
    enabled: Boolean,
    onClick: () -> Unit,
    reduceMotion: Boolean,
    anchors: TableStateHolder,
    modifier: Modifier = Modifier,
    deckFlipActive: Boolean = false,
    fontScale: Float = 1f,
) {
    val drawLabel = stringResource(R.string.cylara_cards_draw_button)
    val deckLabel = stringResource(R.string.cylara_cards_deck_label)
    val labelColor = if (enabled) AppColors.Accent else CardPalette.factionColor(PlayerColor.UNKNOWN)

    Column(
        modifier = modifier
            .clickable(enabled = enabled, onClickLabel = drawLabel, role = Role.Button, onClick = onClick)
            .clearAndSetSemantics {
                contentDescription = deckLabel
                stateDescription = drawLabel
            }
            .alpha(if (!enabled) 0.55f else 1f)
            .then(
                if (enabled) {
                    // The corner radius is 12% of the 72 dp card width, which is 8.64 dp. With
                    // clip set to false, the deck's content is not cut to that shape.
                    Modifier.shadow(
                        elevation = 12.dp,
                        shape = RoundedCornerShape(PileCardWidth * 0.12f),
                        clip = false,
                        ambientColor = AppColors.Accent.copy(alpha = 0.55f),
                        spotColor = AppColors.Accent.copy(alpha = 0.55f),
                    )
                } else {
                    // A disabled pile gets no shadow, so only a pile you can draw from has the
                    // glow.
                    Modifier
                }
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The width is passed as a plain dp number, 72 here, and not as a Dp value.
        DeckPile(
            DeckPileState(PileCardWidth.value, fontScale, deckFlipActive),
            Modifier.onGloballyPositioned(anchors.anchorCollector(TableItemKey.Draw)),
            reduceMotion,
        )
        Spacer(Modifier.height(6.dp))
        // The label uses the accent color when enabled and the UNKNOWN faction color when
        // disabled.
        Text(
            drawLabel,
            color = labelColor,
            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

@Composable
private fun PlayZone(ringColor: Color, modifier: Modifier = Modifier) {
    val density = LocalDensity.current
    // The zone is decoration only, so it is hidden from accessibility services.
    Box(modifier.size(PlayZoneSize).semantics { hideFromAccessibility() }) {
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    Brush.radialGradient(
                        listOf(AppColors.Accent.copy(alpha = 0.18f), AppColors.Accent.copy(alpha = 0f)),
                        radius = with(density) { PlayZoneGlowRadius.toPx() },
                    )
                )
        )
        // The inner ring has a faint accent fill and an outline in the ring color at 55% alpha.
        Box(
            Modifier
                .fillMaxSize()
                .padding(PlayZoneRingInset)
                .background(AppColors.Accent.copy(alpha = 0.035f), CircleShape)
                .border(PlayZoneRingBorderWidth, ringColor.copy(alpha = 0.55f), CircleShape)
        )
    }
}
