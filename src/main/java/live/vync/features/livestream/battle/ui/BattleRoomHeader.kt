/*
 * Draws the top information row of a battle live room with Jetpack Compose. From left to right it
 * shows a live dot, a scrolling title, an optional follow pill, a heart-count chip,
 * caller-supplied trailing content, a viewer-count chip and a leave button. BattleRoomInfoRow
 * holds only one piece of local state, whether the leave menu is open, and reports every user
 * action through its callbacks. The private helpers FollowPill and InfoChip draw the pill-shaped
 * pieces, so all the chips share one shape and one translucent background.
 */
package live.vync.features.livestream.battle.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.livestream.components.molecules.HostFollowState
import live.vync.features.livestream.components.molecules.followLabelRes
import live.vync.features.livestream.reactions.ReactionFormatter

/**
 * Fill colour of the small live indicator dot at the start of the row.
 */
private val HeaderBackground = Color(0xFFFF3B30)

/**
 * A null title renders as an empty string and a null followState hides the follow pill; trailing
 * is placed between the heart chip and the viewer chip.
 */
@Composable
internal fun BattleRoomInfoRow(
    title: String?,
    viewerCount: Int,
    heartCount: Int,
    onViewerClick: () -> Unit,
    onLeaveRoom: () -> Unit,
    modifier: Modifier = Modifier,
    trailing: @Composable () -> Unit = {},
    followState: HostFollowState? = null,
    onFollowClick: () -> Unit = {},
    onMenuAction: (() -> Unit)? = null,
) {
    val leaveDesc = stringResource(R.string.livestream_leave_room)
    val liveDesc = stringResource(R.string.livestream_live_badge)
    // Remembered across recompositions; the leave button sets it to true only when onMenuAction is
    // non-null.
    var menuOpen by remember { mutableStateOf(false) }
    val viewersDesc = stringResource(R.string.livestream_viewers_button)

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // A corner radius of 999dp is larger than half of the 8dp size, so the clip makes a
        // circle; the semantics let screen readers announce the live badge.
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(HeaderBackground)
                .semantics { contentDescription = liveDesc },
        )
        // weight with fill = false lets a long title shrink to leave room for the chips without
        // stretching a short one; the marquee starts scrolling 1.5 seconds after the text
        // overflows its single line, and it keeps repeating.
        Text(
            text = title.orEmpty(),
            modifier = Modifier
                .weight(1f, fill = false)
                .basicMarquee(
                    iterations = Int.MAX_VALUE,
                    initialDelayMillis = 1500,
                )
                .semantics { },
            color = Color.White,
            maxLines = 1,
            style = AppTypography.currentTypography().bodyMedium.copy(
                fontWeight = FontWeight.SemiBold,
            ),
        )
        // The pill appears only once the viewer already follows the host and no follow change is
        // pending, so an unfollowed host shows no pill here.
        if (followState != null && followState.isFollowing && !followState.isPending) {
            FollowPill(followState = followState, onClick = onFollowClick)
        }
        // Takes the width the title leaves unused, which pushes every chip after it to the right
        // edge.
        Spacer(Modifier.weight(1f))
        // A zero or negative count hides the chip entirely; the number is shortened by
        // ReactionFormatter.formatCount.
        if (heartCount > 0) InfoChip {
            Text(
                text = "\u2764\ufe0f ${ReactionFormatter.formatCount(heartCount)}",
                color = Color.White,
                maxLines = 1,
                style = AppTypography.currentTypography().bodySmall.copy(fontWeight = FontWeight.SemiBold),
            )
        }
        trailing()
        // The clickable modifier goes through InfoChip, which applies it after the clip and
        // background, so the ripple stays inside the pill and covers the padded area.
        InfoChip(
            modifier = Modifier
                .clickable(onClick = onViewerClick)
                .semantics {
                    // Joins the label and the number, for example the label followed by "42", so
                    // the announcement includes the count.
                    contentDescription = "$viewersDesc $viewerCount"
                },
        ) {
            // Left without a description because the chip's own semantics already describe it.
            Image(
                painter = painterResource(R.drawable.ic_person_2),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(Color.White),
            )
            Text(
                text = viewerCount.toString(),
                color = Color.White,
                maxLines = 1,
                style = AppTypography.currentTypography().bodySmall.copy(fontWeight = FontWeight.SemiBold),
            )
        }
        // Leave button: opens a menu when an extra menu action is given, otherwise leaves directly.
        Box {
            // Clipped before clickable so the press ripple is round like the button.
            Box(
                modifier = Modifier
                    .size(ChipHeight)
                    .clip(RoundedCornerShape(999.dp))
                    .background(Color.White.copy(alpha = 0.1f))
                    .clickable {
                        if (onMenuAction != null) menuOpen = true else onLeaveRoom()
                    }
                    .semantics { contentDescription = leaveDesc },
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_leave),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(Color.White),
                )
            }

            // Also requires onMenuAction, so the menu hides if the callback turns null while
            // menuOpen is still true.
            DropdownMenu(
                expanded = menuOpen && onMenuAction != null,
                onDismissRequest = { menuOpen = false },
            ) {
                // Each item closes the menu first, so the menu is already dismissed when the
                // callback runs.
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.livestream_collaboration)) },
                    onClick = {
                        menuOpen = false
                        onMenuAction?.invoke()
                    },
                )
                // Reuses the leave description string as its visible label.
                DropdownMenuItem(
                    text = { Text(leaveDesc) },
                    onClick = {
                        menuOpen = false
                        onLeaveRoom()
                    },
                )
            }
        }
    }
}

/**
 * Picks the label through followLabelRes, draws a faint white background when the state is dimmed
 * and hostColor otherwise, and ignores taps while isLoading is true. Padding comes last, so the
 * background and the click area cover the padded text.
 */
@Composable
private fun FollowPill(followState: HostFollowState, onClick: () -> Unit) {
    val dimmed = followState.isDimmed
    val label = stringResource(followLabelRes(followState))
    val style = AppTypography.currentTypography().labelSmall.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 11.sp,
    )
    Text(
        text = label,
        color = Color.White,
        maxLines = 1,
        style = style,
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(
                color = if (dimmed) Color.White.copy(alpha = 0.16f)
                else hostColor,
            )
            .clickable(enabled = !followState.isLoading, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 5.dp),
    )
}

/**
 * Gives every chip the fixed ChipHeight, a pill shape and a faint white background, then applies
 * the caller's modifier before the horizontal padding, so a clickable modifier covers the whole
 * chip. Children sit in a row with 5dp gaps, centred vertically.
 */
@Composable
private fun InfoChip(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Row(
        modifier = Modifier
            .height(ChipHeight)
            .clip(RoundedCornerShape(999.dp))
            .background(Color.White.copy(alpha = 0.10f))
            .then(modifier)
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(5.dp),
    ) {
        content()
    }
}
