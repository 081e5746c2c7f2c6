/*
 * Builds the gifter benefits bottom sheet: a title, the shared LevelProgress bar and line, then
 * one heading and label line for each ladder step that unlocks something, and an optional button
 * at the end. Step headings are tinted by whether the gifter's level has reached them.
 */
package live.vync.features.livestream.gift

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.social.R
import live.vync.features.wallet.GifterStanding

/**
 * The gifter's level, progress to the next one and what each level of the ladder unlocks, opened
 * from the gifter strip. [onAction], when given, is the sheet's button (to the gifter screen).
 */
@Composable
fun GifterBenefitsSheet(
    standing: GifterStanding,
    onDismiss: () -> Unit,
    onAction: (() -> Unit)?,
) {
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = panelColor) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                stringResource(R.string.gifter_screen_title),
                color = lightTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            LevelProgress(standing = standing)
            // Steps are shown in the order the ladder lists them.
            for (step in standing.ladder) {
                val unlocks = unlockLabels(step.unlocks, step.gifts)
                // A step whose unlockLabels result is empty is skipped, heading included, so no
                // "unlocks at" line appears without labels under it.
                if (unlocks.isEmpty()) continue
                // A step counts as reached when its level is at or below the gifter's level. For
                // example, at gifter level 5, step 3 is accent-coloured and step 7 is muted.
                Text(
                    stringResource(R.string.gifter_screen_unlocks_at, step.level),
                    color = if (step.level <= standing.level) accentColor else mutedTextColor,
                    fontSize = 12.sp,
                )
                // The labels share one line, separated by a spaced middle dot.
                Text(unlocks.joinToString(" \u00b7 "), color = lightTextColor, fontSize = 13.sp)
            }
            // With a null onAction no button is drawn, and the sheet can only be dismissed.
            if (onAction != null) {
                // The vertical padding comes before clickable, so it stays outside the touch area.
                // Clip comes before background and clickable so both follow the rounded corners.
                Box(
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .fillMaxWidth()
                        .height(36.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(accentColor)
                        .clickable(onClick = onAction),
                    contentAlignment = Alignment.Center,
                ) {
                    // The button reuses the sheet's title string, in a fixed colour rather than
                    // one from the palette.
                    Text(stringResource(R.string.gifter_screen_title), color = Color(0xFF412402), fontSize = 13.sp)
                }
            }
        }
    }
}
