/*
 * Shows a "trending" header and a ranked list of at most five topics, or nothing at all when there
 * is no usable topic. ExploreTrendingTopics cleans the input list, then hands each remaining topic
 * and its 1-based rank to TrendingTopicRow. Tapping a row reports that topic through onClick.
 * Dividers go between rows, and one more divider follows the last row.
 */
@file:JvmName("ExploreTrendingTopicsKt")

package live.vync.features.explore.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.explore.models.ExploreTopic
import live.vync.features.explore.models.displayName
import live.vync.features.home.components.FeedDivider

@Composable
fun ExploreTrendingTopics(
    topics: List<ExploreTopic>,
    onClick: (ExploreTopic) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Blank names are removed before distinctBy, so they never claim a slot. distinctBy keeps the
    // first occurrence of each name, and take(5) runs after de-duplication so repeats don't use up
    // places. For example, names ["a", "", "a", "b"] become ["a", "b"], ranked 1 and 2.
    val topTopics = topics
        .filter { it.name.isNotBlank() }
        .distinctBy { it.name }
        .take(5)
    // An empty result emits no composables, so the header and trailing divider are skipped too.
    if (topTopics.isEmpty()) return

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.explore_trending_header),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = AppTypography.currentTypography().titleSmall,
        )

        // The divider is drawn only before the second and later rows, so it separates rows without
        // leading the list.
        topTopics.forEachIndexed { index, topic ->
            if (index > 0) FeedDivider()
            // The lambda captures this row's topic, so a tap reports the matching ExploreTopic
            // rather than the last one iterated.
            TrendingTopicRow(index + 1, topic) { onClick(topic) }
        }

        // The closing divider separates the list from whatever the caller places below it.
        FeedDivider()
    }
}

/** Single ranked row: the position, the topic name, and a "posts · people" count line. */
@Composable
private fun TrendingTopicRow(
    rank: Int,
    topic: ExploreTopic,
    onClick: () -> Unit,
) {
    // The counts are passed to the format strings as plain toString() output, so no grouping or
    // locale number formatting is applied.
    val posts = stringResource(R.string.explore_hashtag_feed_count, topic.feedCount.toString())
    val people = stringResource(R.string.explore_topic_people_count, topic.authorCount.toString())
    // One combined description gives a screen reader the name and both counts as a single phrase
    // for the whole clickable row.
    val topicDescription =
        stringResource(
            R.string.explore_topic_content_description,
            topic.displayName,
            topic.feedCount.toString(),
            topic.authorCount.toString(),
        )
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .semantics { contentDescription = topicDescription }
                .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed 24dp width keeps topic names aligned across rows, whether the rank is 1 or 5.
        Text(
            text = rank.toString(),
            modifier = Modifier.width(24.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.currentTypography().titleSmall,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = topic.displayName,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = AppTypography.currentTypography().bodyMedium,
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = posts,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = AppTypography.currentTypography().bodySmall,
                )
                // Equal spacers on both sides of the middle dot visually join the posts and people
                // counts into one line.
                Spacer(Modifier.width(6.dp))
                Text(
                    text = "·",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = AppTypography.currentTypography().bodySmall,
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    text = people,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = AppTypography.currentTypography().bodySmall,
                )
            }
        }
    }
}
