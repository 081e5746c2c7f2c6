/*
 * Lays out a player's hand as a fan of cards along a circular arc in a fixed-height row, lets the
 * fan be dragged sideways when it can move, and reports each card's position to the table state.
 * The row height comes from the card size, font scale and arc geometry. Inside BoxWithConstraints,
 * the available width bounds the drag offset, which sits in a remembered state handed to a
 * HorizontalDragHandler. Each card takes an angle from its index, the centre index and the clamped
 * drag, and from that its offset, rotation and drawing order. Its alpha, clickability and spoken
 * label come from the play rules, the counter and its kind.
 */
package live.vync.features.cylara.game.ui.table

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex
import cardtext.cardName
import cards.compose.CardFace
import cards.compose.HandSlotKey
import fanlayout.maxDragOffset
import app.core.PlayerColor
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import live.social.R
import live.social.features.cylara.game.model.WireCard
import rules.PlayRules

/** Default card width of the hand. */
val cardWidth = 70.dp

// Radius (in dp) of the arc along which the hand is fanned.
private const val _fanCurveBase = 420.0
// Card height relative to its width.
private const val _cardAspectRatio = 1.5f

/**
 * A card is clickable and fully opaque only when topCard is non-null, it is the player's turn and
 * PlayRules allows it; the card width grows with font scale up to 1.5 times cardSize.
 */
@Composable
fun HandRow(
    list: List<WireCard>,
    isMyTurn: Boolean,
    topCard: WireCard?,
    color: PlayerColor,
    onCardClick: (WireCard) -> Unit,
    tableState: TableStateHolder,
    counts: CardCounter,
    modifier: Modifier = Modifier,
    cardSize: Dp = cardWidth
) {
    val density = LocalDensity.current
    val context = LocalContext.current
    val fontScale = density.fontScale
    val handDesc = stringResource(R.string.cylara_cards_your_hand)
    // Horizontal drag offset of the fan, in card slots.
    val dragOffset = remember { mutableDoubleStateOf(0.0) }
    // Row height: the card tilted by the outermost fan angle, lowered by the arc, has to fit.
    val scaledSize = min(fontScale, 1.5f) * cardSize
    val cardHeight = scaledSize * _cardAspectRatio
    val arcOffset = min(cardHeight.value * 0.3, _fanCurveBase).toFloat().dp
    val chordDrop = _fanCurveBase - arcOffset.value
    // The angle at which a chord lying arcOffset below the top of the fan circle meets the circle;
    // the inner min keeps asin's argument at or below 1.
    val arcAngle = asin(min(sqrt(max(0.0, _fanCurveBase * _fanCurveBase - chordDrop * chordDrop)) / _fanCurveBase, 1.0))
    // Height of the bounding box of a card of width scaledSize and height cardHeight rotated by
    // arcAngle.
    val tiltedHeight = (sin(arcAngle) * scaledSize.value + cos(arcAngle) * cardHeight.value).toFloat().dp
    // With cardSize 70 dp and font scale 1, width is 70 and height 105, arcOffset is 31.5,
    // chordDrop 388.5, half chord about 159.6 and arcAngle about 0.39 rad, so tiltedHeight is
    // about 123.7 and the row is max(105, 61.9 + 52.5 + 31.5), about 146 dp.
    val rowHeightDp = max(cardHeight, tiltedHeight / 2f + (cardHeight / 2f + arcOffset))
    val modifier2 = modifier.fillMaxWidth()
        .height(rowHeightDp)
        .semantics {
            contentDescription = handDesc
        }

    // Runs inside BoxWithConstraints so maxWidth is the row's real width; with the values above
    // the fan spans 2 × 159.6 + 70, about 389 dp, unless the row is narrower. The stored drag is
    // clamped to ±maxDrag on each read, so an offset left over after the hand shrinks is bounded
    // without writing state back.
    val lambda: @Composable BoxWithConstraintsScope.() -> Unit = {
        // Width spanned by the fan, capped by the available width.
        val halfChord = sqrt(max(0.0, _fanCurveBase * _fanCurveBase - chordDrop * chordDrop))
        val fanWidth = min(maxWidth.value.toDouble(), halfChord * 2 + scaledSize.value).toFloat().dp
        val scrollStepPx = with(density) { scaledSize.toPx() }
        val maxDrag = maxDragOffset(list.size, fanWidth.value.toDouble(), scaledSize.value.toDouble())
        val canDrag = maxDragOffset(list.size, fanWidth.value.toDouble(), scaledSize.value.toDouble()) > 0.0
        val clampedDrag = dragOffset.doubleValue.coerceIn(-maxDrag, maxDrag)
        val addedModifier = if (canDrag) {
            // Remembered on the step size and the drag bound, so a new handler holding the shared
            // dragOffset is built only when either changes.
            val handler = remember(scrollStepPx, maxDrag) {
                HorizontalDragHandler(scrollStepPx, maxDrag, dragOffset)
            }
            // The pointer input restarts its gesture handling whenever the hand size, the bound or
            // the handler changes; when the fan cannot be dragged, no pointer input is attached.
            Modifier.pointerInput(list.size, maxDrag, handler)
        } else {
            Modifier
        }

        Box(
            modifier = Modifier.fillMaxSize().clipToBounds().then(addedModifier)
        ) {
            list.forEachIndexed { index, card ->
                val code = card.id
                key(HandSlotKey(card, index)) {
                    val canPlay = topCard != null && isMyTurn && PlayRules.canPlay(card, topCard, color, list)
                    // Centre index of the fan: 2.0 for five cards, 1.5 for four.
                    val s = (list.size - 1) / 2.0
                    val i = index.toDouble()
                    // Fixed angle (radians) between neighbouring cards; a single card is not tilted.
                    val anglePerCard = if (list.size > 1) 0.10476190476190476 else 0.0
                    // With five cards and no drag, index 0 gets 0.10476 × (0 − 2), about −0.2095
                    // rad or −12°; the drag offset shifts every card along the same arc.
                    val angle = anglePerCard * (i - s + clampedDrag)
                    // For that angle, slotX is about −87.4 dp and slotY about 9.2 dp, so outer
                    // cards move sideways and sink below a centred card at (0, 0).
                    val slotX = sin(angle) * _fanCurveBase           // horizontal arc offset
                    val slotY = (1 - cos(angle)) * _fanCurveBase     // vertical arc offset
                    // Cards nearer the centre of the fan are drawn on top.
                    val absPos = -abs(floor(i - s + clampedDrag + 0.5))
                    val rotationDegrees = Math.toDegrees(angle).toFloat()
                    // Code 255 marks a card whose face is hidden.
                    val cardLabel = if (code == 255) {
                        context.getString(R.string.cylara_cards_hidden_card)
                    } else {
                        // Ordinals 0 to 9 read as colour name plus raw value, 10 to 12 as colour
                        // name plus an action word, 13 to 15 as a fixed string alone; any other
                        // ordinal throws.
                        when (card.pieceKind.ordinal) {
                            in 0..9 -> "${cardName(context, card.playerColor)} ${card.valueRaw}"
                            10 -> "${cardName(context, card.playerColor)} ${context.getString(R.string.cylara_cards_value_skip)}"
                            11 -> "${cardName(context, card.playerColor)} ${context.getString(R.string.cylara_cards_value_reverse)}"
                            12 -> "${cardName(context, card.playerColor)} ${context.getString(R.string.cylara_cards_value_draw_two)}"
                            13 -> context.getString(R.string.cylara_cards_value_wild)
                            14 -> context.getString(R.string.cylara_cards_value_wild_draw_four)
                            15 -> context.getString(R.string.cylara_cards_value_unknown)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }

                    // Hidden cards are identified by their slot, known cards by their code.
                    val slotKey: TableItemKey = if (code == 255) HandPlaceholder(index) else HandCard(code)
                    // Aligning to TopCenter makes the arc offsets relative to the top middle of
                    // the row; the rotation is set in a layer applied after the offset.
                    val graphicsLayerModifier = Modifier.align(Alignment.TopCenter)
                        .offset(slotX.toFloat().dp, slotY.toFloat().dp)
                        .graphicsLayer { rotationZ = rotationDegrees }
                        .zIndex(absPos.toFloat())
                    // A card with a positive count in the counter is not shown in the hand.
                    val isCounted = (counts.counts[slotKey] as Int? ?: 0) > 0
                    // Unplayable cards are dimmed to 0.4, and a counted card is made fully
                    // transparent whether or not it is playable.
                    var cardAlpha = if (canPlay) 1.0f else 0.4f
                    if (isCounted) {
                        cardAlpha = 0f
                    }
                    val clickableModifier = graphicsLayerModifier.alpha(cardAlpha)
                        .clickable(
                            enabled = canPlay,
                            role = Role.Button,
                            onClick = { onCardClick(card) }
                        )
                        .semantics { contentDescription = cardLabel }
                    // The unscaled cardSize and the fontScale are passed separately; on each
                    // placement the layout callback hands the card's coordinates to the collector
                    // that tableState returns for slotKey and this rotation.
                    CardFace(
                        card,
                        cardSize,
                        clickableModifier.onGloballyPositioned { coordinates ->
                            tableState.anchorCollector(slotKey, rotationDegrees)(coordinates)
                        },
                        fontScale
                    )
                }
            }
        }
    }

    // modifier2 fixes the row's width and height; the fan content reads its constraints from this
    // box.
    BoxWithConstraints(modifier = modifier2, content = lambda)
}
