/*
 * Renders a rewards leaderboard from an ordered entry list. While loading it shows a skeleton.
 * Otherwise the first three entries become overlapping cards that rotate through three horizontal
 * slots, and the rest become a list of bordered rows beneath them. One remembered counter,
 * startIndex, is advanced by a coroutine and decides which slot each top card takes; a slot change
 * drives 600 ms offset and scale animations. Both areas report clicks with the entry's position in
 * the full list, and list scores are shortened with formatDecimal.
 */
package live.vync.features.rewards.components.organisms

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.delay
import live.vync.core.theme.AppTypography as AppTheme
import live.social.features.rewards.models.LeaderboardEntry
import rewards.components.LeaderboardCard
import rewards.leaderboard.LeaderboardSkeleton

/**
 * No sorting happens here, so the order of entries is the ranking: the first entry is rank 1.
 */
@Composable
fun StackedLeaderboard(
    entries: List<LeaderboardEntry>,
    isLoading: Boolean = false,
    onEntryClick: (LeaderboardEntry, Int) -> Unit = { _, _ -> },
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    // containerSize is in pixels, so it is converted to dp before the card slots, which are in dp,
    // are computed from it.
    val screenWidthDp = with(density) {
        LocalWindowInfo.current.containerSize.width.toDp().value
    }
    // Subtracting 24 leaves the width inside the stack Box's 12 dp padding on each side. On a 400
    // dp window, gapX is 376, the middle slot sits at about 110.6 dp and the right slot at about
    // 221.2 dp.
    val gapX = screenWidthDp - 24f

    // take and drop accept lists shorter than three, so an empty or short list gives empty or
    // partial parts without an error.
    val top3 = entries.take(3)
    val remaining = entries.drop(3)

    // startIndex keeps its value across recompositions, including when entries change, and only
    // the rotation loop changes it.
    var startIndex by remember { mutableIntStateOf(0) }

    // Rotates the top three cards every 3 seconds
    LaunchedEffect(top3.size) {
        // take(3) caps top3 at three, so the loop runs only with exactly three cards. Keying on
        // top3.size restarts or stops the effect when the count changes, and cancellation ends the
        // loop at delay.
        if (top3.size >= 3) {
            while (true) {
                delay(3000)
                startIndex = (startIndex + 1) % 3
            }
        }
    }

    val scrollState = rememberScrollState()
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Loading takes precedence over any entries, and the remaining list sits inside the else
        // branch, so it is hidden during loading too.
        if (isLoading) {
            LeaderboardSkeleton()
        } else if (top3.isNotEmpty()) {
        // Top 3 Card Stack Area
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            top3.forEachIndexed { index, entry ->
                val displaySlotIndex = (startIndex + index) % 3

                // Only the middle slot is full size, lower and on zIndex 3, so it overlaps both
                // side cards, which share zIndex 1.
                val slot = when (displaySlotIndex) {
                    0 -> SlotPosition(x = 0.dp, y = 10.dp, scale = 0.95f, zIndex = 1f)
                    1 -> SlotPosition(x = (gapX / 3.4f).dp, y = 20.dp, scale = 1f, zIndex = 3f)
                    else -> SlotPosition(x = ((2 * gapX) / 3.4f).dp, y = 10.dp, scale = 0.95f, zIndex = 1f)
                }

                // Each card's animation state is remembered per loop position, so a new slot
                // target makes it glide from its current value over 600 ms instead of jumping.
                val animatedX by animateFloatAsState(
                    targetValue = slot.x.value,
                    animationSpec = tween(durationMillis = 600, easing = FastOutSlowInEasing),
                    label = "translateX"
                )
                val animatedY by animateFloatAsState(
                    targetValue = slot.y.value,
                    animationSpec = tween(durationMillis = 600, easing = FastOutSlowInEasing),
                    label = "translateY"
                )
                val animatedScale by animateFloatAsState(
                    targetValue = slot.scale,
                    animationSpec = tween(durationMillis = 600),
                    label = "scale"
                )

                // The offset lambda reads the animated values during placement, turning dp floats
                // into whole pixels per frame. graphicsLayer scaling leaves the card's layout size
                // unchanged.
                Box(
                    modifier = Modifier
                        .offset { IntOffset(animatedX.dp.roundToPx(), animatedY.dp.roundToPx()) }
                        .zIndex(slot.zIndex)
                        .graphicsLayer {
                            scaleX = animatedScale
                            scaleY = animatedScale
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // rank stays tied to list position while isTopRank follows the middle slot, so
                    // the highlight moves among ranks 1 to 3 as the cards rotate.
                    LeaderboardCard(
                        entry = entry,
                        rank = index + 1,
                        isTopRank = displaySlotIndex == 1,
                        onDetailsClick = { onEntryClick(entry, index) }
                    )
                }
            }
        }

        // Other Best Performers List
        if (remaining.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = live.social.R.string.rewards_other_best_performers),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = AppTheme.currentTypography().titleMedium.copy(fontWeight = FontWeight.SemiBold)
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // This index counts from 0 within remaining and is offset by the top cards,
                    // so the fourth overall entry is reported to onEntryClick as 3.
                    remaining.forEachIndexed { index, entry ->
                        RemainingLeaderboardItem(
                            entry = entry,
                            onDetailsClick = { onEntryClick(entry, index + top3.size) }
                        )
                    }
                }

                // Extra bottom space is added only when the list below the stack is shown.
                Spacer(modifier = Modifier.height(100.dp))
            }
        }
        }
    }
}

/**
 * Draws one row: avatar or initial, then name on the left and abbreviated points on the right.
 */
@Composable
private fun RemainingLeaderboardItem(
    entry: LeaderboardEntry,
    onDetailsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val borderColor = MaterialTheme.colorScheme.outline

    // A corner size of 100 percent rounds both ends fully, giving a pill-shaped outline.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(100))
            .padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.TopStart
            ) {
                // The image is requested only for a non-null, non-blank URL; otherwise the circle
                // shows a letter, and the circle's clip and background apply in both cases.
                if (!entry.user.resolvedAvatarUrl.isNullOrBlank()) {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(entry.user.resolvedAvatarUrl)
                            .crossfade(true)
                            .build(),
                        contentDescription = entry.user.full_name ?: entry.user.username,
                        modifier = Modifier.size(32.dp),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Box(
                        modifier = Modifier.size(32.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // "U" is used only when both names are null. An empty full_name is not
                        // null, so firstChar can be empty.
                        val nameSource = entry.user.full_name ?: entry.user.username ?: "U"
                        val firstChar = nameSource.take(1).uppercase()
                        Text(
                            text = firstChar,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = AppTheme.currentTypography().bodySmall
                        )
                    }
                }
            }

            // full_name is preferred, then username, then an empty string, matching the avatar's
            // fallback order except for the "U".
            Text(
                text = entry.user.full_name ?: (entry.user.username ?: ""),
                color = MaterialTheme.colorScheme.onBackground,
                style = AppTheme.currentTypography().bodyMedium
            )
        }

        val score = entry.score
        // Bounds are inclusive: 1_500_000 gives 1.5 and "1.5M", 2000 gives 2.0, which trims to
        // "2K", and 999 stays "999".
        val formattedScore = when {
            score >= 1_000_000 -> (score / 1_000_000.0).formatDecimal() + "M"
            score >= 1000 -> (score / 1000.0).formatDecimal() + "K"
            else -> score.toString()
        }

        Text(
            text = stringResource(id = live.social.R.string.rewards_points, formattedScore),
            color = MaterialTheme.colorScheme.tertiary,
            style = AppTheme.currentTypography().bodySmall
        )
    }
}

// One decimal place, with a trailing zero decimal removed
fun Double.formatDecimal(): String {
    // String.format uses the default locale, which may write a comma separator, so both '.' and
    // ',' are trimmed. The format always writes one decimal digit, so trimming zeros stops at the
    // separator: "10.0" becomes "10." and then "10".
    return String.format("%.1f", this).trimEnd('0').trimEnd('.', ',')
}
