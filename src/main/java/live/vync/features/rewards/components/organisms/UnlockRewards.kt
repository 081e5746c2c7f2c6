/*
 * Renders a titled vertical list of achievement rows. Each UserAchievement is wrapped as Unclaimed
 * and each Achievement as Locked, the two are merged into one list, and RewardItem draws each
 * entry as a row. RewardItem reads the item's unlocked and claimed flags to choose between a
 * tappable claim button with a press-scale animation and a static lock badge. Tapping a claim
 * button calls the caller's onClick with that item's id. Beyond the press tracking of each row, no
 * state is kept here.
 */
package live.vync.features.rewards.components.organisms

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.social.R
import live.vync.core.theme.AppTypography as AppTheme
import live.social.features.rewards.models.Achievement
import live.social.features.rewards.models.UserAchievement

/**
 * Rows keep input order, with userAchievements first: 2 user achievements and 3 achievements give
 * 5 rows, the first 2 built from userAchievements.
 */
@Composable
fun UnlockRewards(
    userAchievements: List<UserAchievement>,
    achievements: List<Achievement>,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The explicit AchievementItem type argument lets both wrapper kinds share one list.
    val items = buildList<AchievementItem> {
        addAll(userAchievements.map { Unclaimed(it) })
        addAll(achievements.map { Locked(it) })
    }

    return Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading is drawn even when both input lists are empty and no rows follow.
        Text(
            modifier = Modifier.padding(bottom = 12.dp),
            text = stringResource(R.string.rewards_unlock_more_rewards),
            color = MaterialTheme.colorScheme.onBackground,
            style = AppTheme.currentTypography.titleMedium.copy(
                fontWeight = FontWeight.SemiBold
            )
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each onClaim lambda is remembered with item and onClick as keys, so it is rebuilt
            // only when one of them changes and otherwise stays the same instance across
            // recompositions.
            items.forEach { item ->
                RewardItem(
                    item,
                    onClaim = remember(item, onClick) { { onClick(item.id) } }
                )
            }
        }
    }
}

/**
 * Lays out one pill-shaped row with a status icon, a weighted text column and a trailing action.
 */
@Composable
private fun RewardItem(
    item: AchievementItem,
    onClaim: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colorScheme = MaterialTheme.colorScheme
    // Shadow comes before background so both use the same 100.dp pill shape. Padding comes last so
    // it insets the content within the filled pill. A 100.dp corner is more than half the row
    // height, so the ends are fully round.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .shadow(2.dp, RoundedCornerShape(100.dp))
            .background(colorScheme.surface, RoundedCornerShape(100.dp))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(colorScheme.surface, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // This is the same test as the trailing action below. A claimable item gets the
            // primary-tinted badge, and any other item, including one that is unlocked and already
            // claimed, gets the lock.
            if (item.unlocked && !item.claimed) {
                Image(
                    painter = painterResource(R.drawable.ic_badge_claim),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(colorScheme.primary)
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.ic_lock_fill),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(colorScheme.onSurfaceVariant)
                )
            }
        }

        // weight(1f) gives the text whatever width is left after the icon and the trailing action,
        // so long names wrap instead of pushing the action out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.name,
                color = colorScheme.onBackground,
                style = AppTheme.currentTypography.bodyMedium.copy(
                    fontWeight = FontWeight.Medium
                )
            )
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = item.description,
                color = colorScheme.onSurface,
                style = AppTheme.currentTypography.bodySmall
            )
            // The points value is passed as the format argument of the rewards_points string.
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = stringResource(R.string.rewards_points, item.pointsValue),
                color = colorScheme.onSurfaceVariant,
                style = AppTheme.currentTypography.bodySmall
            )
        }

        if (item.unlocked && !item.claimed) {
            // One interaction source feeds both the Button and the pressed-state reader, so the
            // Button's own press events drive the scale. It is remembered inside this branch, so
            // it is dropped once the item stops being claimable.
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed by interactionSource.collectIsPressedAsState()

            // Pressing animates the button down to 0.92 of its size over 100 ms, and releasing
            // animates it back to 1.
            val scale by animateFloatAsState(
                targetValue = if (isPressed) 0.92f else 1f,
                animationSpec = tween(durationMillis = 100),
                label = "claimButtonScale"
            )

            Button(
                modifier = Modifier
                    .scale(scale)
                    .defaultMinSize(minWidth = 60.dp, minHeight = 36.dp),
                shape = RoundedCornerShape(100.dp),
                colors = ButtonDefaults.buttonColors(containerColor = colorScheme.primary),
                interactionSource = interactionSource,
                onClick = onClaim,
            ) {
                // With one line and Visible overflow, the label is not cut with an ellipsis.
                // basicMarquee scrolls it sideways when it is wider than the button.
                Text(
                    modifier = Modifier
                        .basicMarquee(),
                    text = stringResource(R.string.rewards_claim_selected_tasks),
                    color = colorScheme.onPrimary,
                    style = AppTheme.currentTypography.bodySmall.copy(
                        fontWeight = FontWeight.Bold,
                        fontSize = 12.sp
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Visible
                )
            }
        } else {
            // This is a non-clickable look-alike of the claim button, with the same minimum size
            // and pill shape, showing a white lock instead of text.
            Box(
                modifier = Modifier
                    .defaultMinSize(minWidth = 60.dp, minHeight = 36.dp)
                    .background(colorScheme.primary, RoundedCornerShape(100.dp))
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_lock),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
    }
}
