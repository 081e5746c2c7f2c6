/*
 * Shows a full-screen, two-column grid of colour swatches, one per entry of items, and reports the
 * tapped colour through onSelect. The scene keeps no state of its own. Each swatch takes its label
 * from the colour's ordinal and its border, text and shadow tints from CardPalette. A tap only
 * calls onSelect with that swatch's colour.
 */
@file:JvmName("ColorPickerSceneKt")

package live.vync.features.cylara.game.ui.table

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.PlayerColor
import cards.compose.CardPalette
import live.social.R

/**
 * The grid shows entries in list order, and duplicates appear as separate swatches. Callers can
 * pass a shorter list than the default.
 */
@Composable
public fun ColorPickerScene(
    onSelect: (PlayerColor) -> Unit,
    modifier: Modifier = Modifier,
    items: List<PlayerColor> = PieceColorPalette.colors,
) {
    Box(
        modifier = modifier.fillMaxSize().background(CardPalette.backgroundColor),
    ) {
        // Fixed(2) always splits the width into two equal columns, so five colours give three rows
        // with one swatch alone in the last.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            content = {
                items(items) { color ->
                    ColorSwatch(color = color, onSelect = onSelect)
                }
            },
        )
    }
}

@Composable
private fun ColorSwatch(
    color: PlayerColor,
    onSelect: (PlayerColor) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The label depends on enum position, so reordering PlayerColor's constants changes which
    // label each colour shows. Ordinals 0 to 5 are covered, and any other ordinal throws during
    // composition.
    val i = color.ordinal
    val label = stringResource(
        when (i) {
            0 -> R.string.cylara_cards_color_red
            1 -> R.string.cylara_cards_color_yellow
            2 -> R.string.cylara_cards_color_green
            3 -> R.string.cylara_cards_color_blue
            4 -> R.string.cylara_cards_color_wild
            5 -> R.string.cylara_cards_color_unknown
            else -> throw NoWhenBranchMatchedException()
        }
    )
    val accent = CardPalette.factionColor(color)
    val dimmed = CardPalette.dimmedFactionColor(color)
    val shape = RoundedCornerShape(14.dp)
    // Padding comes first, so each cell is 144dp tall (8 + 128 + 8). The shadow, background and
    // border wrap only the inner 128dp card, and the shadow comes before the background so it
    // draws beneath it.
    val styledBg = modifier.padding(8.dp).fillMaxWidth().height(128.dp)
        .shadow(
            elevation = 14.dp,
            shape = shape,
            clip = false,
            ambientColor = dimmed,
            spotColor = dimmed,
        )
        .background(CardPalette.backgroundColor, shape)
        .border(3.dp, accent, shape)
    // Because clickable follows the padding, taps in the 8dp margin around a swatch hit nothing.
    Box(
        modifier = styledBg.clickable(
            onClick = { onSelect(color) },
        ).semantics {
            // Screen readers announce the same localized label that the text shows.
            contentDescription = label
        },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            color = accent,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}
