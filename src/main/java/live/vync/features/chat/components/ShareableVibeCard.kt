/*
 * Builds a card with fixed colours for sharing as an image. It stacks a title, the creator type,
 * five label and value rows from VibeFigure, the traits and a footer. The colours are hard-coded
 * rather than read from the theme, so the card looks the same whatever theme the app shows.
 */
package live.vync.features.chat.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.social.R

/** The vibe check as a card to share as an image: the creator type, the figures and the traits. */
@Composable
fun ShareableVibeCard(card: VibeCheckData, modifier: Modifier = Modifier) {
    // Background comes before padding in the chain, so the 24 dp padding sits inside the dark
    // fill.
    Column(
        modifier = modifier.fillMaxWidth().background(Color(0xFF1E1B2E)).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(stringResource(R.string.assistant_suggestion_vibe_check), color = Color.White, fontSize = 14.sp)
        Text(card.creatorType, color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        // An arrow is appended to the rate string: "↑" when engagementTrendUp is true, otherwise
        // "↓".
        VibeFigure(stringResource(R.string.vibe_check_engagement), card.engagementRate + if (card.engagementTrendUp) " ↑" else " ↓")
        VibeFigure(stringResource(R.string.vibe_check_post_frequency), card.postFrequency)
        VibeFigure(stringResource(R.string.vibe_check_community_rep), card.communityRep)
        VibeFigure(stringResource(R.string.vibe_check_growth), card.growthPercent)
        // hotTakeLevel is read as a fraction. For example, 0.736 becomes "74%", since %.0f rounds.
        VibeFigure(stringResource(R.string.vibe_check_hot_take), "%.0f%%".format(card.hotTakeLevel * 100))
        // The traits are joined with " · ". An empty list leaves an empty Text in the column.
        Text(card.personalityTraits.joinToString(" · "), color = Color(0xFFEC4899), fontSize = 14.sp)
        Text(stringResource(R.string.vibe_check_branding_footer), color = Color(0xFFB0AEC0), fontSize = 12.sp)
    }
}

@Composable
private fun VibeFigure(label: String, value: String) {
    // SpaceBetween puts the label at the start and the value at the end of the full-width row.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = Color(0xFFB0AEC0), fontSize = 14.sp)
        Text(value, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }
}
