/*
 * Renders the wallet's Level tab. LevelTab shows a spinner, an error message with a retry button,
 * or LevelContent, depending on the state it receives. LevelContent builds one LazyColumn: the
 * gifter header card, the host room level card when a host standing exists, the
 * SpeakingStylesSection and ChatBubbleStylesSection items, an optional gifter style switch, and
 * then the ladder title and one row per step from gifterLadderItems. When the content loads, it
 * scrolls to the first ladder step above the gifter's level, using a count of header items that
 * must match the items emitted before the ladder rows. One palette from themedGiftColors, built
 * from the Material 3 color scheme, is passed down to every card.
 */
package live.vync.features.wallet.gifts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.text.NumberFormat
import live.social.R
import live.vync.core.components.RoomLevelBadge
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.features.cylara.level.RoomLevelComingUp
import live.vync.features.cylara.level.RoomLevelLadder
import live.vync.features.livestream.gift.GiftColors
import live.vync.features.livestream.gift.LevelMark
import live.vync.features.livestream.gift.LevelProgress
import live.vync.features.livestream.gift.LevelProgressBar
import live.vync.features.wallet.GifterStanding
import live.vync.features.wallet.HostStanding
import roomlevel.getStepsAbove

/** Level tab body: gifter header, optional room level card, style sections and the gifter ladder. */
@Composable
private fun LevelContent(
    standing: GifterStanding,
    host: HostStanding?,
    roomLadder: RoomLevelLadder?,
    onGifterStyleChange: (Boolean) -> Unit,
    onHostStyleChange: (Boolean) -> Unit,
    modifier: Modifier,
) {
    val colors = themedGiftColors()
    // The list state lives here so the LaunchedEffect below can move the same list that the
    // LazyColumn renders.
    val listState = rememberLazyListState()
    // A null value means no gifter switch item is emitted and headerCount leaves it out. Otherwise
    // the value is the switch's checked state.
    val styleEnabled = standing.styleEnabled
    // Number of list items above the gifter ladder rows.
    val headerCount = (if (host != null) 1 else 0) + 4 + (if (styleEnabled != null) 1 else 0)

    // The count is header card, speaking styles, chat bubble styles and ladder title (4), plus 1
    // for the room card and 1 for the switch when shown. Keying on level, ladder size and
    // headerCount reruns the scroll when any of them changes. Example: a host is present and there
    // is no switch, so headerCount is 5. With ladder levels 1, 5, 10 and current level 5, next is
    // 2, and the list scrolls to item 7, which is the level 10 row.
    LaunchedEffect(standing.level, standing.ladder.size, headerCount) {
        // This finds the first step in list order whose level is above the current one. takeIf
        // turns the -1 from an empty ladder, or from a level at or past every step, into null, so
        // no scroll happens.
        val next = standing.ladder.indexOfFirst { it.level > standing.level }.takeIf { it >= 0 }
        if (next != null) {
            listState.scrollToItem(next + headerCount)
        }
    }

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        state = listState,
    ) {
        // The items up to the ladder must stay in step with headerCount. Adding, removing or
        // making an item conditional here without updating that count makes the scroll land on the
        // wrong row.
        item { LevelHeaderCard(standing, colors) }
        if (host != null) {
            item { RoomLevelCard(host, roomLadder, colors, onHostStyleChange) }
        }
        item { SpeakingStylesSection(standing, colors) }
        item { ChatBubbleStylesSection(standing, colors) }
        if (styleEnabled != null) {
            item {
                // This switch stands alone as a list item, so it gets its own rounded surface and
                // padding. The host switch sits inside RoomLevelCard's column, which already draws
                // the card background.
                LevelStyleSwitch(
                    title = stringResource(R.string.level_style_gifter_switch),
                    subtitle = stringResource(R.string.level_style_gifter_switch_subtitle),
                    checked = styleEnabled,
                    onCheckedChange = onGifterStyleChange,
                    testTag = "gifter_style_switch",
                    colors = colors,
                    modifier =
                        Modifier
                            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(20.dp))
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                )
            }
        }
        // This appends the ladder title item and then one item per ladder step. The title is
        // counted in headerCount, so the first step row sits at index headerCount.
        gifterLadderItems(standing, colors)
    }
}

@Composable
private fun LevelHeaderCard(standing: GifterStanding, colors: GiftColors) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(MaterialTheme.colorScheme.surface)
                .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // A level of 0 or below shows the no-level text in place of a LevelMark.
            if (standing.level > 0) {
                LevelMark(
                    level = standing.level,
                    badgeTier = standing.badgeTier,
                    size = 32.dp,
                )
            } else {
                Text(
                    stringResource(R.string.gifter_screen_no_level),
                    color = colors.primary,
                    style = AppTypography.currentTypography.titleMedium.copy(fontWeight = FontWeight.Bold),
                )
            }
            // NumberFormat.getIntegerInstance formats the points with the default locale's
            // grouping. For example, 12500 becomes "12,500" in an English locale.
            Text(
                stringResource(
                    R.string.gifter_screen_points,
                    NumberFormat.getIntegerInstance().format(standing.points),
                ),
                color = colors.secondary,
                style = AppTypography.currentTypography.bodyMedium,
            )
        }
        LevelProgress(standing, colors = colors)
    }
}

@Composable
fun LevelTab(
    state: LevelTabState,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    onGifterStyleChange: (Boolean) -> Unit = {},
    onHostStyleChange: (Boolean) -> Unit = {},
) {
    when (state) {
        LevelTabLoadingState ->
            Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }

        LevelTabErrorState ->
            Column(
                modifier = modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    stringResource(R.string.gifter_screen_loading_failed),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = AppTypography.currentTypography.bodyMedium,
                )
                // The tab only calls onRetry. Leaving the error state depends on the caller
                // supplying a new state.
                Button(
                    onClick = onRetry,
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.OnPrimary),
                ) { Text(stringResource(R.string.gifter_screen_retry)) }
            }

        is LevelTabLoadedState ->
            LevelContent(
                standing = state.standing,
                host = state.host,
                roomLadder = state.roomLadder,
                onGifterStyleChange = onGifterStyleChange,
                onHostStyleChange = onHostStyleChange,
                modifier = modifier,
            )
    }
}

/**
 * Host room level summary card: level badge, progress toward the next level, the upcoming levels from
 * [ladder], the room background thumbs and, when [HostStanding.styleEnabled] is set, the host style switch.
 */
@Composable
fun RoomLevelCard(
    standing: HostStanding,
    ladder: RoomLevelLadder?,
    colors: GiftColors,
    onHostStyleChange: (Boolean) -> Unit = {},
) {
    val level = standing.level
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(MaterialTheme.colorScheme.surface)
                .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.room_level_card_title),
                color = colors.primary,
                style = AppTypography.currentTypography.titleSmall.copy(fontWeight = FontWeight.Bold),
            )
            RoomLevelBadge(level, standing.badgeTier, size = 22.dp)
        }
        // At level 0 or below, only a no-level line appears, with no progress bar and no coming-up
        // list. The backgrounds row and the host switch below still show.
        if (level <= 0) {
            Text(
                stringResource(R.string.room_level_none),
                color = colors.secondary,
                style = AppTypography.currentTypography.bodySmall,
            )
        } else {
            val next = standing.nextLevelPoints
            val points = standing.points
            // remaining is null when there is no next level, and that selects the top-level label.
            // It is clamped at 0, so points already past the threshold never show a negative
            // count.
            val remaining = next?.let { (it - points).coerceAtLeast(0L) }
            // A missing level start is treated as 0, so progress is then measured from zero
            // points.
            val fromPoints = standing.levelPoints ?: 0L
            // Progress is the fraction of the current level's span already earned. Example:
            // levelPoints 1000, nextLevelPoints 3000 and points 2500 give span 2000 and progress
            // 0.75. A span of 0 or less, or having no next level, shows a full bar instead of
            // dividing by zero or a negative number.
            val progress =
                if (next == null) {
                    1f
                } else {
                    val span = next - fromPoints
                    if (span <= 0L) 1f else ((points - fromPoints).toFloat() / span.toFloat()).coerceIn(0f, 1f)
                }
            LevelProgressBar(progress = progress, colors = colors)
            val nextLabel =
                if (remaining == null) {
                    stringResource(R.string.room_level_top)
                } else {
                    // Android's plural selection takes an Int, so the quantity is clamped to
                    // Int.MAX_VALUE. The displayed number still formats the full Long. If
                    // nextLevel is missing, level + 1 is shown.
                    pluralStringResource(
                        R.plurals.room_level_coins_to_next,
                        remaining.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                        NumberFormat.getIntegerInstance().format(remaining),
                        standing.nextLevel ?: (level + 1),
                    )
                }
            Text(
                nextLabel,
                color = colors.secondary,
                style = AppTypography.currentTypography.bodySmall,
            )

            // The coming-up title and list appear only when a ladder exists and it has steps above
            // the current level, so no empty heading is drawn.
            val showComingUp = ladder != null && ladder.getStepsAbove(level).isNotEmpty()
            if (showComingUp) {
                Text(
                    stringResource(R.string.room_level_coming_up_title),
                    color = colors.primary,
                    style = AppTypography.currentTypography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
                    modifier = Modifier.padding(top = 6.dp),
                )
                RoomLevelComingUp(
                    ladder = ladder,
                    level = level,
                    color = colors.primary,
                    secondaryColor = colors.secondary,
                )
            }
        }

        // This row is drawn for every level, including level 0.
        RoomBackgroundsRow(standing = standing, ladder = ladder, colors = colors)

        // The host switch appears only when styleEnabled is non-null. It has no subtitle and no
        // extra background, because the card supplies that.
        standing.styleEnabled?.let { enabled ->
            LevelStyleSwitch(
                title = stringResource(R.string.level_style_host_switch),
                subtitle = null,
                checked = enabled,
                onCheckedChange = onHostStyleChange,
                testTag = "host_style_switch",
                colors = colors,
            )
        }
    }
}

/**
 * The gifter ladder below the header items: its title, then one row a step with the step's mark,
 * the coins it needs and what it unlocks; steps already reached are dimmed.
 */
internal fun LazyListScope.gifterLadderItems(standing: GifterStanding, colors: GiftColors) {
    item {
        Text(
            stringResource(R.string.gifter_screen_unlocks_title),
            color = colors.primary,
            style = AppTypography.currentTypography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
            modifier = Modifier.padding(top = 8.dp),
        )
    }
    // The rows are not keyed, so they are identified by position. A step counts as reached when
    // its level is at or below the gifter's level. Reached steps get the secondary color on their
    // coin count, which dims them against unreached steps in primary.
    items(standing.ladder) { step ->
        val reached = step.level <= standing.level
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(colors.tile)
                .padding(horizontal = 14.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LevelMark(level = step.level, badgeTier = step.badgeTier, size = 22.dp)
            // The weight lets the text column take all the width left after the mark, so long
            // unlock lists wrap instead of pushing the row wider.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    NumberFormat.getIntegerInstance().format(step.pointsRequired),
                    color = if (reached) colors.secondary else colors.primary,
                    style = AppTypography.currentTypography.bodyMedium,
                )
                // The unlocks line is left out when a step unlocks nothing, which keeps that row
                // to a single line of text.
                if (step.unlocks.isNotEmpty()) {
                    Text(
                        step.unlocks.joinToString(", "),
                        color = colors.secondary,
                        style = AppTypography.currentTypography.bodySmall,
                    )
                }
            }
        }
    }
}

/** The gift palette derived from the active M3 theme. */
@Composable
internal fun themedGiftColors(): GiftColors {
    // This maps the active color scheme onto gift roles. The sheet uses surfaceVariant, tiles use
    // surface, text uses onSurface and onSurfaceVariant, and only the accent is a fixed app color.
    // Light and dark themes therefore restyle every card here without further changes.
    val cs = MaterialTheme.colorScheme
    return GiftColors(
        sheet = cs.surfaceVariant,
        tile = cs.surface,
        accent = AppColors.OnPrimary,
        primary = cs.onSurface,
        secondary = cs.onSurfaceVariant,
    )
}

@Composable
private fun RowScope.retryText() {
    Text(text = stringResource(R.string.gifter_screen_retry), color = Color.White)
}

@Composable
private fun LazyItemScope.unlocksTitle() {
    Text(
        text = stringResource(R.string.gifter_screen_unlocks_title),
        style = AppTypography.titleMedium,
        color = MaterialTheme.colorScheme.onBackground,
        modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
    )
}
