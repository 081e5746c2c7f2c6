/*
 * Renders a poll as a bordered card with its question, one row per option, and a footer showing
 * the total vote count and the closing time. PollCard keeps its own copies of the vote state, so a
 * tap updates the selection, counts and percentages at once, before onVote passes the chosen
 * option id to the caller. A LaunchedEffect overwrites those copies whenever the incoming poll's
 * vote fields change. PollOptionItem gets the card's current totals and flags for each option. It
 * draws the option as a plain tappable row until the user votes or the poll closes, and then as an
 * animated percentage bar with a label.
 */
package live.vync.features.home.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.utils.FeedDateFormatter
import live.social.features.home.models.FeedPoll
import live.social.features.home.models.PollOption

@Composable
fun PollCard(
    poll: FeedPoll,
    onVote: (String) -> Unit,
    modifier: Modifier = Modifier,
    locked: Boolean = false
) {
    // A null userHasVoted counts as not voted and a null totalVotes as zero. isClosed is true only
    // when isActive is explicitly false, so a null isActive leaves the poll open.
    val hasVoted = poll.userHasVoted ?: false
    val totalVotes = poll.totalVotes ?: 0
    val isClosed = poll.isActive == false
    val accentColor = AppColors.Secondary
    
    // Local copies so a vote shows at once; reset whenever the poll data changes.
    val localHasVoted = remember { mutableStateOf(hasVoted) }
    val localVotedOptionId = remember { mutableStateOf(poll.userVotedOptionId) }
    val localTotalVotes = remember { mutableStateOf(totalVotes) }
    val localOptions = remember { mutableStateOf(poll.options) }

    // Any change in the incoming voted flag, voted option, total or options list reruns this
    // effect after composition. The rerun replaces the tap-time values with the poll's own.
    LaunchedEffect(hasVoted, poll.userVotedOptionId, totalVotes, poll.options) {
        localHasVoted.value = hasVoted
        localVotedOptionId.value = poll.userVotedOptionId
        localTotalVotes.value = totalVotes
        localOptions.value = poll.options
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .border(
                width = 1.5.dp,
                color = accentColor,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null question renders as empty text rather than hiding the Text.
        Text(
            text = poll.question ?: "",
            style = AppTypography.currentTypography.titleMedium.copy(
                fontWeight = FontWeight.SemiBold,
            ),
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(bottom = 16.dp)
        )

        // The rows are built from the local options, so a vote counted on tap reaches the
        // percentage bars at once. A null options list renders no rows.
        localOptions.value?.forEach { option ->
            val isSelected = option.id == localVotedOptionId.value
            // The lambda reads localHasVoted when it runs, not when it is built, so a second tap
            // after a vote is ignored even before recomposition. Example: a total of 9 with option
            // A at 3 votes becomes 10 and 4 after tapping A, so A shows 40%.
            val handleVote = remember(isClosed, locked, option, onVote) {
                {
                    // Nothing happens when the poll is closed, the card is locked or a vote is
                    // already recorded. The counts, selection and callback change only on the
                    // first valid tap.
                    if (!isClosed && !locked && !localHasVoted.value) {
                        localHasVoted.value = true
                        localVotedOptionId.value = option.id
                        localTotalVotes.value = (localTotalVotes.value + 1)
                        localOptions.value = localOptions.value?.map {
                            if (it.id == option.id) {
                                it.copy(voteCount = (it.voteCount ?: 0) + 1)
                            } else {
                                it
                            }
                        }
                        // The callback runs after the local state is updated. An option with a
                        // null id is reported as an empty string.
                        onVote(option.id ?: "")
                    }
                }
            }
            
            PollOptionItem(
                option = option,
                totalVotes = localTotalVotes.value,
                hasVoted = localHasVoted.value,
                isSelected = isSelected,
                isClosed = isClosed,
                accentColor = accentColor,
                onClick = handleVote,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
            )
        }

        // The footer places the vote total at the start and the closing text at the end of the
        // same row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The local total both picks the plural form and fills in the number, so it includes
            // any vote just cast.
            Text(
                text = pluralStringResource(R.plurals.poll_total_votes, localTotalVotes.value, localTotalVotes.value),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.currentTypography.bodySmall
            )
            
            // The closing text appears only when expiresAt is set. A closed poll shows the closed
            // label; an open one shows the time until expiresAt as formatted by FeedDateFormatter.
            poll.expiresAt?.let { expiresAt ->
                Text(
                    text = if (isClosed) {
                        stringResource(R.string.poll_closed)
                    } else {
                        stringResource(
                            R.string.poll_closes_in,
                            FeedDateFormatter.formatRelativeTime(LocalContext.current, expiresAt)
                        )
                    },
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = AppTypography.currentTypography.bodySmall
                )
            }
        }
    }
}

/**
 * Draws one option. Its percentage is its vote count divided by totalVotes; a zero total gives 0
 * and so avoids dividing by zero. Example: 3 of 8 votes gives 37.5, and the label shows 37%
 * because toInt truncates.
 */
@Composable
private fun PollOptionItem(
    option: PollOption,
    totalVotes: Int,
    hasVoted: Boolean,
    isSelected: Boolean,
    isClosed: Boolean,
    accentColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val percentage = if (totalVotes > 0) {
        ((option.voteCount ?: 0) * 100f) / totalVotes
    } else 0f

    // The target stays 0 while results are hidden, so the bar grows from empty to the option's
    // share over 500 ms once the user votes or the poll is closed.
    val animatedPercentage by animateFloatAsState(
        targetValue = if (hasVoted || isClosed) percentage else 0f,
        animationSpec = tween(500, easing = FastOutSlowInEasing),
        label = "poll_percentage"
    )

    // isInactive is true only while the poll is open and not yet voted on, and it is what enables
    // clicking. The locked flag is not checked here; handleVote ignores taps while locked.
    val isInactive = !isClosed && !hasVoted
    
    // The indication is null, so taps show no ripple. The clip keeps the percentage bar inside the
    // rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .border(
                width = 1.5.dp,
                color = AppColors.MutedGrey,
                shape = RoundedCornerShape(12.dp)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = isInactive,
                onClick = onClick
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The bar layer sits behind the text and is sized to match it. Its width is the animated
        // percentage as a fraction, with the chosen option fully opaque and the others at 30%
        // alpha.
        if (hasVoted || isClosed) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clip(RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(animatedPercentage / 100f)
                        .background(
                            color = accentColor.copy(
                                alpha = if (isSelected) 1f else 0.3f
                            )
                        )
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The chosen option's text uses OnAccent so that it stays readable on the opaque
                // accent bar.
                Text(
                    text = option.text ?: "",
                    color = if (isSelected) AppColors.OnAccent else MaterialTheme.colorScheme.onSurface,
                    style = AppTypography.currentTypography.bodyMedium.copy(
                        fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
                    )
                )
            }

            // The label uses the final percentage rather than the animated one, so the number
            // appears at once while the bar is still growing.
            if (hasVoted || isClosed) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (isSelected) {
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                                .padding(end = 4.dp),
                            tint = AppColors.OnAccent
                        )
                    }
                    Text(
                        text = "${percentage.toInt()}%",
                        color = if (isSelected) AppColors.OnAccent else MaterialTheme.colorScheme.onSurface,
                        style = AppTypography.currentTypography.bodyMedium.copy(
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                        )
                    )
                }
            }
        }
    }
}
