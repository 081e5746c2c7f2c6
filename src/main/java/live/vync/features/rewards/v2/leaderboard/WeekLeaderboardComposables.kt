/*
 * Renders a weekly leaderboard screen from the view model's UI state: a top bar, then either a
 * loading indicator, an error message with a retry button, or the ready content. Ready content
 * shows an optional reset date, a podium row, a scrolling list of the remaining entries, and a row
 * for the current user pinned below the list. Rows and podium places pick the displayed name the
 * same way, expose one merged accessibility label, and are clickable only when the username is
 * non-blank. State flows one way: the view model emits state and these composables draw it, while
 * taps leave through onUserClick or viewModel::load.
 */
package live.vync.features.rewards.v2.leaderboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.compose.lambdas.RewardsLoadingState
import app.compose.lambdas.RewardsMessageState
import app.compose.lambdas.RewardsTopBar

import app.rewards.model.LeaderboardEntry
import app.rewards.model.LeaderboardMe

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography as AppTheme
import live.vync.core.theme.LocalThemeColor
import live.vync.core.ui.components.VyncAvatar

@Composable
fun WeekLeaderboardScreen(
    onBack: () -> Unit,
    onUserClick: (String) -> Unit,
    viewModel: LeaderboardViewModel = hiltViewModel(),
) {
    // Collection pauses when the lifecycle drops below STARTED, so no recompositions happen while
    // the screen is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding(),
    ) {
        RewardsTopBar(R.string.rewards_v2_leaderboard_title, onBack)

        // Binding the delegated state to a local lets the is-branch smart cast it to
        // LeaderboardReady, which Kotlin does not allow on a delegated property.
        when (val value = state) {
            LeaderboardLoading -> RewardsLoadingState()
            LeaderboardError -> Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                RewardsMessageState(message = stringResource(R.string.rewards_v2_leaderboard_error))
                // Retry only calls load again; the screen leaves the error branch once uiState
                // emits a different value.
                Button(onClick = viewModel::load) {
                    Text(text = stringResource(R.string.rewards_v2_leaderboard_retry))
                }
            }
            is LeaderboardReady -> LeaderboardContent(value, onUserClick)
        }
    }
}

@Composable
private fun LeaderboardContent(
    ready: LeaderboardReady,
    onUserClick: (String) -> Unit,
) {
    // No reset label is shown when the timestamp cannot be parsed
    val resetsAt = remember(ready.resetsAt) {
        // Keying remember on the raw string means the parse and format run again only when the
        // reset timestamp changes.
        runCatching {
            // The date is taken in the timestamp's own offset, with no conversion to the device
            // zone, and is formatted in the default locale's medium style.
            LocalDate.from(OffsetDateTime.parse(ready.resetsAt))
                .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
        }.getOrNull()
    }

    Column(modifier = Modifier.fillMaxSize()) {
        if (resetsAt != null) {
            Text(
                text = stringResource(R.string.rewards_v2_leaderboard_resets, resetsAt),
                style = AppTheme.currentTypography().bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }

        // The empty message appears only when both lists are empty; an empty podium with a
        // non-empty rest still emits the podium item as an empty row.
        if (ready.podium.isEmpty() && ready.rest.isEmpty()) {
            RewardsMessageState(message = stringResource(R.string.rewards_v2_leaderboard_empty))
        } else {
            // The weight makes the list take the leftover height, so the current-user row below it
            // stays on screen instead of scrolling away.
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                item { Podium(ready.podium, onUserClick) }
                // Rank is the item key, so ranks in rest must be distinct, because LazyColumn
                // requires unique keys.
                items(ready.rest, key = { it.rank }) { entry -> LeaderboardRow(entry, onUserClick) }
            }
        }

        // This sits outside the LazyColumn, so it stays fixed at the bottom; a null me shows
        // nothing.
        ready.me?.let { me -> MeRow(me) }
    }
}

@Composable
private fun LeaderboardRow(entry: LeaderboardEntry, onUserClick: (String) -> Unit) {
    val shape = RoundedCornerShape(16.dp)
    // A null or blank full name falls back to the username; for example, a full name of "  " shows
    // the username.
    val display = entry.user.fullName?.takeIf { it.isNotBlank() } ?: entry.user.username
    // The label combines rank, name and points, and clearAndSetSemantics replaces the children's
    // semantics so a screen reader reads the row as this one description.
    val desc = stringResource(R.string.rewards_v2_leaderboard_row_description, entry.rank, display, entry.points)
    // Clickable comes after clip so the ripple follows the rounded corners, and before padding so
    // the padded area is also tappable; with a blank username the row is not clickable at all.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(MaterialTheme.colorScheme.surface)
            .border(1.dp, LocalThemeColor.current, shape)
            .then(
                entry.user.username.takeIf { it.isNotBlank() }
                    ?.let { username -> Modifier.clickable { onUserClick(username) } }
                    ?: Modifier,
            )
            .heightIn(min = 56.dp)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clearAndSetSemantics { contentDescription = desc },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The fixed 32dp rank column keeps avatars and names aligned from row to row, whatever the
        // number of digits.
        Text(
            text = entry.rank.toString(),
            style = AppTheme.currentTypography().titleSmall.copy(fontWeight = FontWeight.SemiBold),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.width(32.dp),
        )
        // A missing avatar URL is passed as an empty string.
        VyncAvatar(
            entry.user.id,
            entry.user.avatarUrl.orEmpty(),
            40.dp,
        )
        // The weighted name takes the remaining width and ellipsizes, so the points text is never
        // pushed off the row.
        Text(
            text = display,
            style = AppTheme.currentTypography().bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
        )
        Text(
            text = stringResource(R.string.rewards_v2_leaderboard_points, entry.points),
            style = AppTheme.currentTypography().titleSmall.copy(fontWeight = FontWeight.SemiBold),
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}

@Composable
private fun Podium(
    list: List<LeaderboardEntry>,
    onUserClick: (String) -> Unit,
) {
    // Bottom alignment lines up places of different heights, since first place uses a larger
    // avatar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // Places appear in list order with equal widths; nothing here reorders them by rank.
        list.forEach { entry ->
            PodiumPlace(entry, onUserClick, Modifier.weight(1f))
        }
    }
}

@Composable
private fun PodiumPlace(
    entry: LeaderboardEntry,
    onUserClick: (String) -> Unit,
    modifier: Modifier,
) {
    // Rank 1 only changes the avatar size, 80dp against 64dp for the other places.
    val isFirst = entry.rank == 1
    val display = entry.user.fullName?.takeIf { it.isNotBlank() } ?: entry.user.username
    val desc = stringResource(R.string.rewards_v2_leaderboard_row_description, entry.rank, display, entry.points)
    // This uses the same conditional-click and merged-label scheme as LeaderboardRow, but without
    // a background or border.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .then(
                entry.user.username.takeIf { it.isNotBlank() }
                    ?.let { username -> Modifier.clickable { onUserClick(username) } }
                    ?: Modifier,
            )
            .heightIn(min = 48.dp)
            .padding(8.dp)
            .clearAndSetSemantics { contentDescription = desc },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = entry.rank.toString(),
            style = AppTheme.currentTypography().titleMedium.copy(fontWeight = FontWeight.Bold),
            color = AppColors.Secondary,
        )
        VyncAvatar(
            entry.user.id,
            entry.user.avatarUrl.orEmpty(),
            if (isFirst) 80.dp else 64.dp,
        )
        Text(
            text = display,
            style = AppTheme.currentTypography().labelLarge.copy(fontWeight = FontWeight.SemiBold),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            text = stringResource(R.string.rewards_v2_leaderboard_points, entry.points),
            style = AppTheme.currentTypography().bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

@Composable
private fun MeRow(me: LeaderboardMe) {
    // With no rank, the whole row is skipped, points and next-10 hint included.
    val rank = me.rank ?: return
    val desc = stringResource(R.string.rewards_v2_leaderboard_you_description, rank, me.points)
    // The background comes before navigationBarsPadding, so the surface colour extends under the
    // navigation bar while the content sits above it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .navigationBarsPadding()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clearAndSetSemantics { contentDescription = desc },
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
        ) {
            Text(
                text = rank.toString(),
                style = AppTheme.currentTypography().titleSmall.copy(fontWeight = FontWeight.Bold),
                color = AppColors.Secondary,
                modifier = Modifier.width(32.dp),
            )
            Text(
                text = stringResource(R.string.rewards_v2_leaderboard_you),
                style = AppTheme.currentTypography().bodyLarge.copy(fontWeight = FontWeight.SemiBold),
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.weight(1f),
            )
            Text(
                text = stringResource(R.string.rewards_v2_leaderboard_points, me.points),
                style = AppTheme.currentTypography().titleSmall.copy(fontWeight = FontWeight.SemiBold),
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
        // The hint shows only when pointsToNext10 is non-null, and the value is converted with
        // toInt() for the string argument.
        me.pointsToNext10?.let { gap ->
            Text(
                text = stringResource(R.string.rewards_v2_leaderboard_next_10, gap.toInt()),
                style = AppTheme.currentTypography().bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
