/*
 * Draws one card face with Jetpack Compose from a WireCard. CardFace works out every dimension
 * from baseSize and scale, then draws a rounded, shadowed, bordered background. On top of it sits
 * a centred glyph and, when cornerMark returns a mark, two corner marks. Both the glyph and the
 * corner value branch on the Numeral, Symbol and UnknownCard kinds of the converted card. Their
 * text takes its style from glyphTextStyle, and their images resolve asset names through
 * drawableResId, all tinted with the colour taken from the card's playerColor.
 */
package cards.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.support.AppUtils
import cards.mapping.cornerMark
import kotlin.math.min
import live.social.R
import live.vync.core.theme.AppColors
import live.social.features.cylara.game.model.WireCard

// MARK: - Public entry

@Composable
fun CardFace(
    card: WireCard,
    baseSize: Dp,
    modifier: Modifier = Modifier,
    scale: Float = 1f,
) {
    // The compact flag depends only on baseSize, not on scale: a 48dp base is compact even at
    // scale 1.5, while a 60dp base never is.
    val isCompact = baseSize.value < 56f

    // Width is baseSize scaled by at most 1.5; height is width * 1.5.
    val effectiveScale = min(scale, 1.5f)
    // Example: baseSize 48 and scale 2 clamp to 1.5, so the card is 72dp wide and 108dp tall.
    val cardW = (baseSize.value * effectiveScale).dp
    val cardH = (cardW.value * 1.5f).dp
    // This colour tints the border, the centre glyph and both corner marks.
    val color = CardPalette.factionColor(card.playerColor)

    // With a corner mark, the gap is the card height minus 0.92 of the card width, never negative.
    val peekSide = cardW.value * 0.92f
    val cornerMarkVal = cornerMark(card)
    // For the 72 by 108 card, peekSide is 66.24, so the gap is 41.76dp; without a mark the gap is
    // the full height and the centre padding becomes zero.
    val gapHeight = if (cornerMark(card) != null) (cardH - peekSide.dp).let { if (it < 0.dp) 0.dp else it } else cardH
    // For a 72dp width, the corner radius is 8.64dp and the inset is 4.32dp; the inset also serves
    // as the shadow elevation below.
    val cornerR = (cardW.value * 0.12f).dp
    val inset = (cardW.value * 0.06f).dp

    // Shadow, background and border share one rounded shape. The shadow is unclipped so it can
    // spread past the card edge. The border width is at least 1.5dp: a 72dp card gets 1.584dp,
    // while a 40dp card, at 0.88, is raised to 1.5dp.
    Box(
        modifier = modifier
            .size(width = cardW, height = cardH)
            .shadow(
                elevation = inset,
                shape = RoundedCornerShape(cornerR),
                clip = false,
                ambientColor = CardPalette.dimmedFactionColor(card.playerColor),
                spotColor = CardPalette.dimmedFactionColor(card.playerColor),
            )
            .background(
                color = CardPalette.backgroundColor,
                shape = RoundedCornerShape(cornerR),
            )
            .border(
                width = maxOf(1.5.dp, (cardW.value * 0.022f).dp),
                color = color,
                shape = RoundedCornerShape(cornerR),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Centre content: half the gap goes above, half below, centring the glyph in the remaining space.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = (cardH - gapHeight) / 2f),
            contentAlignment = Alignment.Center,
        ) {
            // Text in the glyph is sized from baseSize, while image padding uses the scaled width.
            // So a numeral keeps its font size when scale changes, but a symbol grows with the
            // card.
            CardCentreGlyph(
                card = card,
                baseSize = baseSize.value,
                cardWidth = cardW.value,
                compact = isCompact,
                tint = color,
            )
        }

        // Corner marks — top-left unrotated, bottom-right rotated 180°. Both inset by cardWidth * 0.06.
        cornerMarkVal?.let { mark ->
            CardCornerMarkView(
                cornerMark = mark,
                baseSize = baseSize.value,
                cardWidth = cardW.value,
                tint = color,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(inset),
            )
            // The 180° rotation turns the whole mark about its own centre, so in this corner the
            // badge sits below the value and reads upside down.
            CardCornerMarkView(
                cornerMark = mark,
                baseSize = baseSize.value,
                cardWidth = cardW.value,
                tint = color,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(inset)
                    .rotate(180f),
            )
        }
    }
}

// MARK: - Centre glyph

@Composable
private fun CardCentreGlyph(card: WireCard, baseSize: Float, cardWidth: Float, compact: Boolean, tint: Color) {
    // The compact flag is passed into the conversion, and its result picks one of the three
    // branches below.
    val cardUi = AppUtils.toCardUi(card, compact)
    when (cardUi) {
        is Numeral -> Text(
            text = cardUi.text,
            color = tint,
            style = glyphTextStyle(baseSize * 0.42f, bold = compact),
        )
        is Symbol -> Image(
            painter = painterResource(id = drawableResId(cardUi.asset)),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = (cardWidth * 0.18f).dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(tint),
        )
        // An unknown card shows the card back tinted with AppColors.Secondary instead of the
        // faction colour, padded on all four sides.
        UnknownCard -> Image(
            painter = painterResource(id = R.drawable.card_back),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding((cardWidth * 0.18f).dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(AppColors.Secondary),
        )
    }
}

// MARK: - Corner mark

@Composable
private fun CardCornerMarkView(
    cornerMark: CardCornerMark,
    baseSize: Float,
    cardWidth: Float,
    tint: Color,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier supplies the alignment, the inset padding and, for the second mark,
    // the rotation.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Badge and value are spaced by 0.02 of the width, which is 1.44dp on a 72dp card.
        Column(
            verticalArrangement = Arrangement.spacedBy((cardWidth * 0.02f).dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Faction badge above the corner value.
            cornerMark.faction?.let { faction ->
                val assetName = when (faction) {
                    // This when has no else branch, so any new CardFaction value needs its own
                    // asset name here before the code compiles.
                    CardFaction.CYAN -> "faction_pulse"
                    CardFaction.ORANGE -> "faction_blaze"
                    CardFaction.VIOLET -> "faction_nova"
                    CardFaction.GREEN -> "faction_mint"
                }
                // The badge is 0.20 of the card width (14.4dp at 72dp). When faction is null it is
                // skipped, and the value stands alone.
                Image(
                    painter = painterResource(id = drawableResId(assetName)),
                    contentDescription = null,
                    modifier = Modifier.size((cardWidth * 0.20f).dp),
                    colorFilter = ColorFilter.tint(tint),
                )
            }
            CardCornerValue(cornerMark.value, baseSize, cardWidth, tint)
        }
    }
}

/**
 * Corner text is 0.153 of baseSize (7.344sp at a 48dp base) and is always SemiBold. Corner symbols
 * are 0.18 of the width.
 */
@Composable
private fun CardCornerValue(cardUi: CardUi, baseSize: Float, cardWidth: Float, tint: Color) {
    when (cardUi) {
        is Numeral -> Text(
            text = cardUi.text,
            color = tint,
            style = glyphTextStyle(baseSize * 0.18f * 0.85f, bold = true),
        )
        is Symbol -> Image(
            painter = painterResource(id = drawableResId(cardUi.asset)),
            contentDescription = null,
            modifier = Modifier.size((cardWidth * 0.18f).dp),
            colorFilter = ColorFilter.tint(tint),
        )
        // An unknown card draws no corner value, though a faction badge, if present, is still
        // shown above this empty slot.
        UnknownCard -> Unit
    }
}

// MARK: - Font

/** Outfit loaded as a variable font; the correct weight instance is chosen via [FontWeight]. */
val outfitFontFamily = FontFamily(
    Font(R.font.outfit_variable, weight = FontWeight.Light),
    Font(R.font.outfit_variable, weight = FontWeight.SemiBold),
)

/**
 * The two weights chosen here match the two Font entries declared in outfitFontFamily. Text is
 * centred, so multi-character numerals stay centred on the glyph.
 */
fun glyphTextStyle(size: Float, bold: Boolean) = TextStyle(
    fontSize = size.sp,
    fontWeight = if (bold) FontWeight.SemiBold else FontWeight.Light,
    fontFamily = outfitFontFamily,
    textAlign = TextAlign.Center,
)

// MARK: - Drawables

/** Maps an asset name to its drawable; unknown names fall back to the card back. */
fun drawableResId(name: String): Int = when (name) {
    "card_back" -> R.drawable.card_back
    "card_skip" -> R.drawable.card_skip
    "card_skip_compact" -> R.drawable.card_skip_compact
    "card_reverse" -> R.drawable.card_reverse
    "card_reverse_compact" -> R.drawable.card_reverse_compact
    "card_draw_two" -> R.drawable.card_draw_two
    "card_draw_two_compact" -> R.drawable.card_draw_two_compact
    "card_wild" -> R.drawable.card_wild
    "card_wild_draw_four" -> R.drawable.card_wild_draw_four
    "faction_pulse" -> R.drawable.faction_pulse
    "faction_blaze" -> R.drawable.faction_blaze
    "faction_nova" -> R.drawable.faction_nova
    "faction_mint" -> R.drawable.faction_mint
    else -> R.drawable.card_back
}
