/*
 * Stateless Compose pieces shared by the rewards screens: point pills, top bars, a rule icon and
 * rule title lookup keyed by RewardKind, a progress row, and empty, loading and message states.
 * Callers pass plain values, string resource ids and callbacks, and every piece keeps no state of
 * its own. Most visuals use AppColors.Secondary at different alpha levels plus AppTypography
 * styles. ProgressRow picks either a standard LinearProgressIndicator or the private
 * PendingProgressBar, depending on whether pending points are passed. RuleIcon and getRuleTitleRes
 * each list RewardKind values in a when with no else branch, so any new kind has to be added to
 * both.
 */
@file:JvmName("RewardsCommonKt")

package app.compose.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccessTime
import androidx.compose.material.icons.rounded.Campaign
import androidx.compose.material.icons.rounded.CardGiftcard
import androidx.compose.material.icons.rounded.ChatBubbleOutline
import androidx.compose.material.icons.rounded.EditNote
import androidx.compose.material.icons.rounded.EmojiEvents
import androidx.compose.material.icons.rounded.Flag
import androidx.compose.material.icons.rounded.LocalFireDepartment
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material.icons.rounded.PlayCircleOutline
import androidx.compose.material.icons.rounded.RocketLaunch
import androidx.compose.material.icons.rounded.Sensors
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cover.VyncBackButton
import app.cover.VyncTopAppBar
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import app.rewards.model.RewardKind

/**
 * Rewards V2 — shared render primitives.
 */

@Composable
internal fun PointsPill(points: Int, modifier: Modifier = Modifier) {
    // Passes points as the format argument of rewards_v2_points_pill, then hands the formatted
    // string to the String overload so both overloads look the same.
    PointsPill(stringResource(R.string.rewards_v2_points_pill, points), modifier)
}

/**
 * Modifier order matters here: clip comes before background so the 14% tint is drawn as a circle,
 * and padding comes after background so the tinted area surrounds the text.
 */
@Composable
internal fun PointsPill(text: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(AppColors.Secondary.copy(alpha = 0.14f))
            .padding(horizontal = 10.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Text uses the full-strength Secondary colour over the same colour's faint tint, so the
        // pill reads as one colour family.
        Text(
            text = text,
            style = AppTypography.currentTypography().labelMedium.copy(fontWeight = FontWeight.SemiBold),
            color = AppColors.Secondary,
        )
    }
}

/** Back button followed by a semi-bold title. */
@Composable
internal fun CatalogScreenTopBar(title: Int, onBack: () -> Unit) {
    // The 12dp spacedBy sets the gap between the back button and the title, and vertical centring
    // lines them up whatever their heights.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onBack is passed straight through, so the caller decides what back navigation does.
        VyncBackButton(onBack)
        // title is a string resource id, not display text; it is resolved here with
        // stringResource.
        Text(
            text = stringResource(title),
            style = AppTypography.currentTypography().titleMedium.copy(fontWeight = FontWeight.SemiBold),
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}

/** Circular tinted icon badge for a reward rule kind. */
@Composable
internal fun RuleIcon(kind: RewardKind, modifier: Modifier = Modifier) {
    // Fixed at 40dp with a 12% tinted circular background. A caller's modifier is applied before
    // the size, so it can add outer modifiers but cannot grow the badge.
    Box(
        modifier = modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(AppColors.Secondary.copy(alpha = 0.12f)),
        contentAlignment = Alignment.Center,
    ) {
        // The icon is decorative (no content description) and is sized at 22dp inside the 40dp
        // circle.
        Icon(
            imageVector = when (kind) {
                RewardKind.POST_CREATED -> Icons.Rounded.EditNote
                RewardKind.VIDEO_UPLOADED -> Icons.Rounded.PlayCircleOutline
                RewardKind.COMMENT_ADDED -> Icons.Rounded.ChatBubbleOutline
                RewardKind.POST_SHARED -> Icons.Rounded.Share
                RewardKind.ACTIVE_MINUTES -> Icons.Rounded.AccessTime
                RewardKind.LIVE_ATTENDED -> Icons.Rounded.Sensors
                // Several kinds share one icon: both mission kinds use a flag, all three streak
                // periods use a flame, and every GOAL_ kind uses a trophy.
                RewardKind.MISSION, RewardKind.MISSION_COMPLETED -> Icons.Rounded.Flag
                RewardKind.STREAK_DAILY, RewardKind.STREAK_WEEKLY, RewardKind.STREAK_MONTHLY ->
                    Icons.Rounded.LocalFireDepartment
                RewardKind.GOAL_COMPLETE_PROFILE, RewardKind.GOAL_ADD_PROFILE_PICTURE,
                RewardKind.GOAL_FOLLOW_USERS, RewardKind.GOAL_JOIN_COMMUNITY,
                RewardKind.GOAL_POST_COUNT, RewardKind.GOAL_JOIN_COMMUNITIES,
                RewardKind.GOAL_CONNECT_FRIENDS -> Icons.Rounded.EmojiEvents
                RewardKind.PROMOTION_RECEIVED -> Icons.Rounded.Campaign
                RewardKind.INVITE_FRIENDS -> Icons.Rounded.PersonAdd
                RewardKind.APP_LAUNCH -> Icons.Rounded.RocketLaunch
                // UNKNOWN still gets a star icon, so the badge always shows something, even though
                // getRuleTitleRes gives no title for it.
                RewardKind.UNKNOWN -> Icons.Rounded.Star
            },
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = AppColors.Secondary,
        )
    }
}

/** Title string resource for a rule kind, or null when the kind has none. */
internal fun getRuleTitleRes(kind: RewardKind): Int? = when (kind) {
    // Unlike the icon mapping, each GOAL_ kind has its own title here, while the mission and
    // streak kinds still share titles.
    RewardKind.POST_CREATED -> R.string.rewards_v2_rule_post
    RewardKind.VIDEO_UPLOADED -> R.string.rewards_v2_rule_video
    RewardKind.COMMENT_ADDED -> R.string.rewards_v2_rule_comment
    RewardKind.POST_SHARED -> R.string.rewards_v2_rule_share
    RewardKind.ACTIVE_MINUTES -> R.string.rewards_v2_rule_active_minutes
    RewardKind.LIVE_ATTENDED -> R.string.rewards_v2_rule_live
    RewardKind.MISSION, RewardKind.MISSION_COMPLETED -> R.string.rewards_v2_rule_mission
    RewardKind.STREAK_DAILY, RewardKind.STREAK_WEEKLY, RewardKind.STREAK_MONTHLY ->
        R.string.rewards_v2_rule_streak
    RewardKind.GOAL_COMPLETE_PROFILE -> R.string.rewards_v2_rule_goal_profile
    RewardKind.GOAL_JOIN_COMMUNITY -> R.string.rewards_v2_rule_goal_join
    RewardKind.GOAL_JOIN_COMMUNITIES -> R.string.rewards_v2_rule_goal_community
    RewardKind.GOAL_ADD_PROFILE_PICTURE -> R.string.rewards_v2_rule_goal_picture
    RewardKind.GOAL_FOLLOW_USERS -> R.string.rewards_v2_rule_goal_follow
    RewardKind.GOAL_POST_COUNT -> R.string.rewards_v2_rule_goal_posts
    RewardKind.GOAL_CONNECT_FRIENDS -> R.string.rewards_v2_rule_goal_friends
    RewardKind.PROMOTION_RECEIVED -> R.string.rewards_v2_rule_promotion
    RewardKind.INVITE_FRIENDS -> R.string.rewards_v2_rule_invite
    RewardKind.APP_LAUNCH -> R.string.rewards_v2_rule_launch
    // UNKNOWN is the only kind that returns null, so callers must handle a missing title for it.
    RewardKind.UNKNOWN -> null
}

/** Progress row: a label with an optional "done of total" line and a hint, followed by a
 *  linear bar when a total is provided. */
@Composable
internal fun ProgressRow(label: String, done: Int?, total: Int?, hint: String, modifier: Modifier = Modifier, pending: Int = 0) {
    // The outer column adds 8dp of vertical padding; the inner row gives the label column weight 1
    // so the hint sits at the far right.
    Column(modifier = modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = label,
                    style = AppTypography.currentTypography().bodyMedium.copy(fontWeight = FontWeight.Medium),
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // The count line shows only when total is set. A null done is passed as 0, so
                // done=null with total=5 formats rewards_v2_progress_of with 0 and 5.
                if (total != null) {
                    Text(
                        text = stringResource(R.string.rewards_v2_progress_of, done ?: 0, total),
                        style = AppTypography.currentTypography().bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            // An empty or whitespace-only hint is skipped entirely, so the label column takes the
            // full width.
            if (hint.isNotBlank()) {
                Text(
                    text = hint,
                    style = AppTypography.currentTypography().labelLarge.copy(fontWeight = FontWeight.SemiBold),
                    color = MaterialTheme.colorScheme.onSurface,
                )
            }
        }
        // The same total check also controls the bar: with a null total the row shows text only.
        if (total != null) {
            Spacer(modifier = Modifier.height(6.dp))
            // Only a positive pending value switches to the two-tone bar; zero or negative pending
            // uses the standard indicator.
            if (pending > 0) {
                PendingProgressBar(done = done ?: 0, pending = pending, total = total)
            } else {
                // The progress lambda guards against dividing by zero: a total of 0 or less gives
                // 0. For example, done=3 and total=4 gives 0.75, and done=6 and total=4 is clamped
                // to 1.
                LinearProgressIndicator(
                    progress = {
                        if (total > 0) ((done ?: 0).toFloat() / total).coerceIn(0f, 1f) else 0f
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(6.dp)
                        .clip(CircleShape)
                        .testTag("rewards_progress_row_bar"),
                    color = AppColors.Secondary,
                    trackColor = AppColors.Secondary.copy(alpha = 0.16f),
                    gapSize = 0.dp,
                    drawStopIndicator = {},
                )
            }
        }
    }
}

/** The progress of a still-accruing goal with pending points in flight: a solid filled
 *  [done] segment plus a lighter filled [pending] extension behind it, each sized
 *  proportionally to the whole [total] track. The empty remainder shows the plain track
 *  colour. This row is only reached when there is pending work (see [ProgressRow]). */
@Composable
private fun PendingProgressBar(done: Int, pending: Int, total: Int) {
    // A negative done is raised to 0 before dividing, and a non-positive total gives 0. For
    // example, done=3 and total=10 gives 0.3.
    val donePct = if (total > 0) (done.coerceAtLeast(0).toFloat() / total).coerceIn(0f, 1f) else 0f
    // Pending sits on top of done, so its end position is (done + pending), capped within
    // the track. Its actual occupied width is the remainder beyond the solid done fill.
    val doneAndPendingPct = if (total > 0) {
        ((done.coerceAtLeast(0) + pending.coerceAtLeast(0)).toFloat() / total).coerceIn(0f, 1f)
    } else 0f
    // Worked example: done=3, pending=4, total=10 gives doneAndPendingPct 0.7 and pendingPct 0.4.
    // With done=8 and pending=5, the sum is capped at 1.0, so pendingPct becomes 0.2. Because both
    // inputs are clamped to be non-negative, donePct never exceeds doneAndPendingPct, and
    // pendingPct plus donePct equals doneAndPendingPct.
    val pendingPct = (doneAndPendingPct - donePct).coerceAtLeast(0f)
    // The semantics report only the done fraction as progress, so accessibility services do not
    // hear pending points. The test tag matches the standard bar, so a test that finds the row's
    // bar by that tag works with either variant.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(6.dp)
            .clip(CircleShape)
            .background(AppColors.Secondary.copy(alpha = 0.16f)) // plain overall track
            .semantics { progressBarRangeInfo = ProgressBarRangeInfo(donePct, 0f..1f) }
            .testTag("rewards_progress_row_bar"),
    ) {
        // Pending extension, behind the solid done fill.
        if (pendingPct + donePct > 0f) {
            // Box children are drawn in order, so this lighter box is drawn first. It spans from
            // the start of the track out to done plus pending, and the solid fill drawn next
            // covers its first part. It is skipped when the total width would be zero, because a
            // zero fraction is not worth drawing.
            Box(
                modifier = Modifier
                    .fillMaxWidth(pendingPct + donePct)
                    .fillMaxHeight()
                    .clip(CircleShape)
                    .background(AppColors.Secondary.copy(alpha = 0.40f))
                    .testTag("rewards_progress_row_pending"),
            )
        }
        // Solid done fill on top.
        if (donePct > 0f) {
            // Drawn last, so this box sits on top and leaves only the pending part of the lighter
            // box visible. It is omitted when nothing is done.
            Box(
                modifier = Modifier
                    .fillMaxWidth(donePct)
                    .fillMaxHeight()
                    .clip(CircleShape)
                    .background(AppColors.Secondary),
            )
        }
    }
}

/** Empty state with a hint and a button that browses the catalog. */
@Composable
internal fun RewardsEmptyState(title: Int, onClick: () -> Unit) {
    // The card clips and fills with the background colour, then draws a 1dp border in
    // LocalThemeColor.current using the same 16dp rounded shape so the corners match.
    Column(
         modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.background)
            .border(1.dp,LocalThemeColor.current, RoundedCornerShape(16.dp))
            .padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 72dp tinted circle holds a 36dp gift-card icon, which is decorative and has no content
        // description.
        Box(
            modifier = Modifier.size(72.dp).clip(CircleShape).background(AppColors.Secondary.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Rounded.CardGiftcard,
                contentDescription = null,
                modifier = Modifier.size(36.dp),
                tint = AppColors.Secondary,
            )
        }
        Text(
            text = stringResource(title),
            style = AppTypography.currentTypography().titleMedium.copy(fontWeight = FontWeight.SemiBold),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.rewards_empty_redeem_hint),
            style = AppTypography.currentTypography().bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(4.dp))
        // clickable sits after clip and background but before padding, so the whole padded pill
        // responds to taps and its touch feedback stays inside the circle.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(color = AppColors.Secondary).clickable(onClick=onClick)
                .padding(horizontal = 24.dp, vertical = 12.dp)

        ) {
            // The label is fixed white on the solid Secondary fill and does not follow the theme
            // colour scheme.
            Text(
                text = stringResource(R.string.rewards_browse_catalog),
                style = AppTypography.currentTypography().bodySmall.copy(fontWeight = FontWeight.SemiBold),
                color = Color.White,
            )
        }
    }
}

/**
 * Centred spinner with 64dp of vertical padding, so the space it reserves is set by the padding
 * and not by the parent's height.
 */
@Composable
internal fun RewardsLoadingState() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 64.dp),
        contentAlignment = Alignment.Center,
    ) { CircularProgressIndicator(color = AppColors.Secondary) }
}

/**
 * Centred one-message placeholder in the muted onSurfaceVariant colour; the caller supplies text
 * that is already resolved.
 */
@Composable
internal fun RewardsMessageState(message: String) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = message,
            style = AppTypography.currentTypography().bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/** App top bar with a back action, a title and optional actions, without window insets. */
@Composable
internal fun RewardsTopBar(
    title: Int,
    onBack: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
) {
        // WindowInsets(0) gives the bar no inset padding of its own. The actions lambda runs in
        // the bar's RowScope, and the default empty lambda shows no actions.
        VyncTopAppBar(stringResource(title), onBack = onBack, windowInsets = WindowInsets(0), actions = actions)
}

/** Bold section title. */
@Composable
internal fun SectionHeader(title: Int) {
    // title is a string resource id and is resolved here with stringResource.
    Text(
        text = stringResource(title),
        style = AppTypography.currentTypography().titleMedium.copy(fontWeight = FontWeight.Bold),
        color = MaterialTheme.colorScheme.onSurface,
    )
}
