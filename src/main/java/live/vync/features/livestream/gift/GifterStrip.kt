/*
 * Shows a gifter's level standing as a clickable strip, with the badge on the left and a progress
 * bar plus caption on the right. LevelProgress works out a 0 to 1 fill between the current level's
 * coin threshold and the next level's, and chooses between a top-level caption and a
 * coins-remaining caption. LevelProgressBar draws that fill as a width fraction of a rounded
 * track. RoomLevelNudge puts a room-level badge next to a caption built by roomLevelLineText.
 * Colors default to tilePalette unless the caller passes others.
 */
package live.vync.features.livestream.gift

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.NumberFormat
import live.social.R
import live.vync.core.components.GifterBadge
import live.vync.core.components.RoomLevelBadge
import live.vync.features.cylara.components.molecules.roomLevelLineText
import live.vync.features.cylara.level.RoomLevelProgress
import live.vync.features.wallet.GifterStanding

@Composable
fun GifterStrip(
    standing: GifterStanding,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before background and clickable, so the background and click ripple follow the
    // rounded corners. Padding comes after clickable, so the padded edge also takes clicks.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(stripBackground)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LevelMark(level = standing.level, badgeTier = standing.badgeTier)
        // Weight 1f gives the progress column all the width left after the badge and spacing.
        LevelProgress(standing, Modifier.weight(1f))
    }
}

@Composable
fun LevelMark(level: Int, badgeTier: Int, modifier: Modifier = Modifier, size: Dp = 20.dp) =
    GifterBadge(level, badgeTier, modifier, size)

@Composable
fun LevelProgress(standing: GifterStanding, modifier: Modifier = Modifier, colors: GiftColors = tilePalette) {
    val points = standing.points
    val level = standing.level
    val next = standing.nextLevelPoints
    // Coins still to earn for the next level; null at the top level.
    val remaining = next?.let { (it - points).coerceAtLeast(0L) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Left edge is the current level's threshold, right edge the next.
        // Without levelPoints the base falls back to the ladder step reached.
        val base = standing.levelPoints
            ?: standing.ladder.lastOrNull { it.level <= level }?.pointsRequired ?: 0L
        // Example: base 1000, next 3000 and points 1500 give 500 / 2000 = 0.25. With no next
        // level, or a span of zero or less, the bar is full, which also avoids dividing by zero.
        // Points outside the span are clamped to 0 or 1.
        val fill = when {
            next == null -> 1f
            next - base <= 0 -> 1f
            else -> ((points - base).toFloat() / (next - base).toFloat()).coerceIn(0f, 1f)
        }
        LevelProgressBar(fill, colors = colors)
        // A null remaining means there is no next level, so the top-level string replaces the
        // countdown.
        val line = if (remaining == null) {
            stringResource(R.string.gifter_top_level)
        } else {
            // The plural quantity must be an Int, so remaining is clamped to Int.MAX_VALUE just
            // for choosing the plural form. The shown number is formatted from the full Long with
            // locale grouping. The target level falls back to level + 1 when nextLevel is null.
            pluralStringResource(
                R.plurals.gifter_coins_to_next,
                remaining.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                NumberFormat.getIntegerInstance().format(remaining),
                standing.nextLevel ?: (level + 1),
            )
        }
        Text(
            text = line,
            color = colors.secondary,
            fontSize = 12.sp,
        )
    }
}

@Composable
fun RoomLevelNudge(
    progress: RoomLevelProgress,
    modifier: Modifier = Modifier,
    colors: GiftColors = tilePalette,
) {
    Row(
        modifier = modifier.fillMaxWidth().testTag("room_level_nudge"),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RoomLevelBadge(progress.level, progress.badgeTier, size = 16.dp)
        Text(
            text = roomLevelLineText(
                progress,
                topLabel = stringResource(R.string.room_level_gift_top),
            ),
            color = colors.secondary,
            fontSize = 12.sp,
        )
    }
}

@Composable
fun LevelProgressBar(
    progress: Float,
    modifier: Modifier = Modifier,
    colors: GiftColors = tilePalette,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(5.dp)
            .clip(RoundedCornerShape(3.dp))
            .background(colors.sheet),
        contentAlignment = Alignment.TopStart,
    ) {
        // The fraction is clamped again here because callers may pass any Float. This stops the
        // fill from going past the track or having a negative width.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(progress.coerceIn(0f, 1f))
                .background(colors.accent),
        )
    }
}
