/*
 * Renders level-gated style previews for the wallet gifts screen: a horizontally scrolling strip
 * of chat bubble samples measured against a gifter's standing, a strip of room backdrop thumbnails
 * measured against a host's standing, and a reusable titled switch row. Both strips walk the
 * shared levelRange and mark a tier locked when the standing's badgeTier is below it. Locked tiles
 * are dimmed to 45% opacity and pass the lock flag to LevelLabel, which draws a lock icon and a
 * short level text beneath each tile. Test tags on every tile and lock icon let UI tests count
 * previews and locks.
 */
package live.vync.features.wallet.gifts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.components.decor.ChatBubbleStyle
import live.vync.core.components.decor.RoomBackdrop
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.features.cylara.level.RoomLevelLadder
import live.vync.features.livestream.gift.GiftColors
import live.vync.features.wallet.GifterStanding
import live.vync.features.wallet.HostStanding

/**
 * Inclusive range, so six tiers, 2 through 7, each getting one preview in both strips; changing it
 * changes both the tile count and the tiers each standing is compared against.
 */
internal val levelRange = 2..7

@Composable
internal fun ChatBubbleStylesSection(standing: GifterStanding, colors: GiftColors) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 4.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(stringResource(R.string.level_style_chat_bubbles_title), color = MaterialTheme.colorScheme.onBackground, style = AppTypography.currentTypography().titleMedium)
            Text(stringResource(R.string.level_style_chat_bubbles_subtitle), color = colors.secondary, style = AppTypography.currentTypography().bodySmall)
        }
        // A surface luminance below 0.5 counts as dark, e.g. a near-black surface with luminance
        // close to 0 gives true; the flag is taken from the same surface colour the strip paints
        // behind the bubbles.
        val isDark = MaterialTheme.colorScheme.surface.luminance() < 0.5f
        // Modifier order matters: the rounded background is applied before horizontalScroll, so it
        // stays fixed, while the padding after it belongs to the scrolled content and moves with
        // the tiles.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(20.dp))
                .horizontalScroll(rememberScrollState())
                .padding(start = 14.dp, top = 12.dp, end = 14.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.Top,
        ) {
            for (level in levelRange) {
                // A tier is locked when it is above the gifter's badgeTier, e.g. badgeTier 4
                // leaves 2, 3 and 4 open and locks 5, 6 and 7; any badgeTier below 2 locks all
                // six.
                val locked = standing.badgeTier < level
                Column(
                    modifier = Modifier
                        .testTag("chat_bubble_preview")
                        .alpha(if (locked) 0.45f else 1f)
                        .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 0.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // The sample content is rendered inside the bubble style for this tier, with
                    // null passed as the second argument.
                    ChatBubbleStyle(level, null, isDark) {
                        ChatBubbleSampleContent(colors)
                    }
                    LevelLabel(
                        level = findLadderValue(standing, level),
                        locked = locked,
                        lockTag = "chat_bubble_lock",
                        colors = colors,
                    )
                }
            }
        }
    }
}

@Composable
private fun LevelLabel(level: Int?, locked: Boolean, lockTag: String, colors: GiftColors) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(3.dp),
    ) {
        if (locked) {
            Icon(
                painterResource(R.drawable.ic_lock_fill),
                contentDescription = stringResource(R.string.speaking_style_locked),
                modifier = Modifier.size(10.dp).testTag(lockTag),
                tint = colors.secondary,
            )
        }
        if (level != null) {
            Text(
                stringResource(R.string.gifter_level_short, level),
                color = colors.secondary,
                style = AppTypography.currentTypography().labelSmall,
                maxLines = 1,
            )
        }
    }
}

/**
 * Stateless toggle row: the caller owns checked and must feed the new value back through
 * onCheckedChange, otherwise the switch does not move.
 */
@Composable
internal fun LevelStyleSwitch(
    title: String,
    subtitle: String?,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    testTag: String,
    colors: GiftColors,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(title, color = colors.primary, style = AppTypography.currentTypography().bodyMedium.copy(fontWeight = FontWeight.SemiBold))
            // A null subtitle drops the second line rather than drawing empty text.
            if (subtitle != null) {
                Text(subtitle, color = colors.secondary, style = AppTypography.currentTypography().bodySmall)
            }
        }
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.testTag(testTag),
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = AppColors.OnPrimary,
            ),
        )
    }
}

@Composable
internal fun RoomBackgroundsRow(standing: HostStanding, ladder: RoomLevelLadder?, colors: GiftColors) {
    Column(
        modifier = Modifier.padding(start = 0.dp, top = 6.dp, end = 0.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(R.string.level_style_room_backgrounds_title),
            color = colors.primary,
            style = AppTypography.currentTypography().titleSmall.copy(fontWeight = FontWeight.SemiBold),
        )
        val onBackground = MaterialTheme.colorScheme.onBackground
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            for (level in levelRange) {
                // Same lock rule as the chat bubbles, but compared against the host standing's
                // badgeTier.
                val locked = standing.badgeTier < level
                Column(
                    modifier = Modifier
                        .testTag("room_background_preview")
                        .alpha(if (locked) 0.45f else 1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // Fixed 46 by 72 dp thumbnail; clip runs before background so the fill takes
                    // the rounded corners, and the border reuses the same shape. With badgeTier 9
                    // the capped value is 7, so only the level 7 backdrop is highlighted; a
                    // badgeTier below 2 matches no tile, so none is highlighted.
                    Box(
                        modifier = Modifier
                            .size(46.dp, 72.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(MaterialTheme.colorScheme.background)
                            .border(1.dp, onBackground.copy(alpha = 0.1f), RoundedCornerShape(10.dp)),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The preview is highlighted for the host's current tier, capped at the top tier.
                        RoomBackdrop(
                            level,
                            null,
                            Modifier.matchParentSize(),
                            standing.badgeTier.coerceAtMost(7) == level,
                            null,
                            0.4f,
                            2.5f,
                        )
                        // Declared after the backdrop, so it is drawn on top of it, laying a 5%
                        // onBackground tint over the whole thumbnail.
                        Spacer(
                            modifier = Modifier
                                .matchParentSize()
                                .drawBehind { drawRect(onBackground.copy(alpha = 0.05f)) },
                        )
                    }
                    // Takes the level of the first ladder entry whose badgeTier equals this tier;
                    // if there are duplicates the first wins, and no match gives null, which hides
                    // the number.
                    LevelLabel(
                        level = ladder?.ladder?.firstOrNull { it.badgeTier == level }?.level,
                        locked = locked,
                        lockTag = "room_background_lock",
                        colors = colors,
                    )
                }
            }
        }
    }
}
