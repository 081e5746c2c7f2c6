/*
 * Shows a level-up overlay: a dimmed full-screen backdrop with a centered card holding the level
 * mark, a title with the new level, an optional list of unlocks and a close button. unlockLabels
 * builds that list from the server's labels and the ladder's gift names before any layout runs.
 * The backdrop and the close button both call onComplete, so the caller decides what dismissal
 * does.
 */
package live.vync.features.livestream.gift

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import live.social.R
import live.vync.features.wallet.GifterLadderGift
import live.vync.features.wallet.GifterLevelUp

/**
 * style is passed on unchanged as LevelMark's badgeTier and defaults to 1.
 */
@Composable
fun GifterLevelUpCard(
    up: GifterLevelUp,
    ladder: List<GifterLadderGift>?,
    onComplete: () -> Unit,
    modifier: Modifier = Modifier,
    style: Int = 1,
) {
    // With a null ladder only up.unlocks remain. For example, unlocks ["Frame"] and ladder names
    // ["Rose", " "] give ["Frame", "Rose"], because blank gift names are dropped while the server
    // labels are kept as they are.
    val unlocks = unlockLabels(up.unlocks, ladder)
    // The backdrop is declared before the card, so it is drawn beneath it and fills the whole area
    // while the card stays centered.
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Backdrop muốn dismiss được khi ấn ở ngoài card.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .clickable(onClick = onComplete),
        )
        // Width is capped at 320dp after the 32dp side padding, so on narrow screens the card
        // shrinks rather than touching the edges.
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .widthIn(max = 320.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(panelColor)
                .clickable(enabled = false, onClick = {})
                .padding(horizontal = 20.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LevelMark(
                level = up.level,
                badgeTier = style,
                size = 32.dp,
            )
            // The new level is passed as the format argument of the title string.
            Text(
                stringResource(R.string.gifter_levelup_title, up.level),
                color = lightTextColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
            )
            // When both sources give nothing, the card shows only the mark, the title and the
            // button, with no unlocked header.
            if (unlocks.isNotEmpty()) {
                Text(
                    stringResource(R.string.gifter_levelup_unlocked),
                    modifier = Modifier.padding(top = 6.dp),
                    color = mutedTextColor,
                    fontSize = 12.sp,
                )
                // Labels appear in list order: the server's labels first, then the ladder's gift
                // names.
                for (label in unlocks) {
                    Text(
                        label,
                        color = lightTextColor,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            // Nút đóng card, nằm cuối cột.
            Box(
                modifier = Modifier
                    .padding(top = 14.dp)
                    .fillMaxWidth()
                    .height(36.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(accentColor)
                    .clickable(onClick = onComplete),
                contentAlignment = Alignment.Center,
            ) {
                // The dark text color is fixed and is set against the accent-colored button
                // background.
                Text(
                    stringResource(R.string.gifter_levelup_button),
                    color = Color(0xFF412402),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

/** What a new level unlocks: the server's labels, then the names of the gifts that it opens. */
internal fun unlockLabels(unlocks: List<String>, ladder: List<GifterLadderGift>?): List<String> =
    unlocks + ladder.orEmpty().map { it.name }.filter { it.isNotBlank() }
