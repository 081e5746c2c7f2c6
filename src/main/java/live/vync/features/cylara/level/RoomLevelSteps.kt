/*
 * Renders the room levels that come after a given level. RoomLevelComingUp gets the steps from the
 * ladder's getStepsAbove and draws one RoomLevelStepRow for each. Each row shows a badge, a coin
 * requirement and one line per perk, with the line text supplied by roomUnlockText. The caller's
 * two colors flow down to every row: the primary color for the coin line and the secondary color
 * for the perk lines.
 */
package live.vync.features.cylara.level

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.util.resolveStepPerks
import roomlevel.getStepsAbove

import live.social.R
import live.vync.core.components.RoomLevelBadge
import live.vync.core.theme.AppTypography

import java.text.NumberFormat

@Composable
fun RoomLevelComingUp(
    ladder: RoomLevelLadder,
    level: Int,
    color: Color,
    secondaryColor: Color,
    modifier: Modifier = Modifier,
) {
    val steps = ladder.getStepsAbove(level)
    // With no steps nothing is emitted at all, so the caller's modifier and the column spacing
    // take up no space.
    if (steps.isEmpty()) return
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Rows appear in the order getStepsAbove returns them, 12dp apart.
        steps.forEach { step -> RoomLevelStepRow(step, color, secondaryColor) }
    }
}

@Composable
fun RoomLevelStepRow(
    step: RoomLadderStep,
    color: Color,
    secondaryColor: Color,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .testTag("room_level_step"),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The 20dp badge is pushed 1dp down inside the top-aligned row.
        RoomLevelBadge(
            level = step.level,
            selector = step.badgeTier,
            modifier = Modifier.padding(top = 1.dp),
            size = 20.dp,
        )
        // A weight of 1f gives the text column all the width the badge leaves.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // The plural form and the displayed number can differ: for 5,000,000,000 points the
            // form is chosen for 2,147,483,647, but the full Long is formatted with the locale's
            // grouping.
            Text(
                text = pluralStringResource(
                    R.plurals.room_level_step_coins,
                    // The plural quantity must fit an Int.
                    step.pointsRequired.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                    NumberFormat.getIntegerInstance().format(step.pointsRequired),
                ),
                color = color,
                style = AppTypography.currentTypography().bodyMedium.copy(fontWeight = FontWeight.SemiBold),
            )
            // Each perk is cast to RoomEvent, and a kind that roomUnlockText does not match still
            // emits a Text, with empty text.
            resolveStepPerks(step).forEach { unlock ->
                Text(
                    text = roomUnlockText(unlock as RoomEvent),
                    color = secondaryColor,
                    style = AppTypography.currentTypography().bodySmall,
                )
            }
        }
    }
}

/** The line that names a level's unlock; an unlock of another kind shows no text. */
@Composable
fun roomUnlockText(unlock: RoomEvent): String = when (unlock) {
    is BadgeUnlock -> stringResource(R.string.room_level_unlock_badge)
    is TrendingUnlock -> stringResource(R.string.room_level_unlock_trending)
    is BackgroundUnlock -> stringResource(R.string.level_style_unlock_background)
    is CohostsLimitEvent -> pluralStringResource(
        R.plurals.room_level_up_to_cohosts,
        unlock.max,
        unlock.max,
    )
    else -> ""
}
