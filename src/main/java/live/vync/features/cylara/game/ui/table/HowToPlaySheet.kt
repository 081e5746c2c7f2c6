/*
 * Shows a modal bottom sheet explaining the card game: a bold title, then a section pairing each
 * card's drawn face with its description, then a section listing the turn rules. Both sections are
 * built by iterating HowToContent's cards and ruleTexts lists, so adding an entry there adds a row
 * here. A private Section helper gives each group an accessible heading and spaces its children.
 * One colour from the card palette is used for all text.
 */
package live.vync.features.cylara.game.ui.table

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.core.PlayerColor
import cards.compose.CardFace
import cards.compose.CardPalette
import live.social.R

/**
 * Modal « comment jouer » : la liste des cartes puis les règles du tour.
 *
 * Le CONTENU est DÉRIVÉ de [HowToContent] — on n'embarque PAS les définitions, on itère la liste.
 */
@Composable
fun HowToPlaySheet(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The colour of the WILD faction is reused for the title, both section headings and every body
    // text.
    val textColor = CardPalette.factionColor(PlayerColor.WILD)
    // The system font scale is handed to CardFace as its scale, so card visuals follow the user's
    // text-size setting.
    val fontScale = LocalDensity.current.fontScale
    // The sheet state is remembered across recompositions. When the user dismisses the sheet,
    // onDismiss is called, and the caller must then stop composing this sheet.
    val sheetState = rememberModalBottomSheetState()
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = CardPalette.backgroundColor,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(26.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Titre du sheet.
            Text(
                text = stringResource(R.string.cylara_cards_howto_title),
                color = textColor,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
            )

            // Cartes : visuel + définition.
            Section(stringResource(R.string.cylara_cards_howto_cards_section), textColor) {
                // One row is drawn per card definition, in list order. An empty list leaves only
                // the section heading.
                for (def in HowToContent.cards) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(14.dp),
                    ) {
                        // The card image is hidden from accessibility services because the text
                        // beside it already describes the card, which avoids a duplicate
                        // announcement.
                        CardFace(
                            card = def.card,
                            baseSize = HowToContent.deckSize.dp,
                            scale = fontScale,
                            modifier = Modifier.semantics { hideFromAccessibility() },
                        )
                        // weight(1f) gives the text all the width the card leaves, so long
                        // descriptions wrap instead of pushing the row past the screen edge.
                        Text(
                            text = stringResource(def.textRes),
                            color = textColor,
                            style = MaterialTheme.typography.bodyMedium,
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }

            // Règles du tour.
            Section(stringResource(R.string.cylara_cards_howto_rules_section), textColor) {
                // Each rule is a string resource id resolved here and shown in list order, one
                // full-width paragraph each.
                for (rule in HowToContent.ruleTexts) {
                    Text(
                        text = stringResource(rule),
                        color = textColor,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}

/**
 * Wraps a titled group. The title is marked as a semantic heading so screen readers can jump
 * between sections, and there is a 14dp gap between title and content.
 */
@Composable
private fun Section(
    title: String,
    color: Color,
    content: @Composable () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            modifier = Modifier.semantics { heading() },
            color = color,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
        )
        // The inner column keeps the 16dp spacing between content items separate from the 14dp gap
        // under the title.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) { content() }
    }
}
