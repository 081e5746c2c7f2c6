/*
 * Supplies the fixed lazy-list item bodies for the search screen: section headers, a message for
 * when there is nothing trending, and a loading spinner. Each internal val is a composable lambda
 * with a LazyItemScope receiver, so it can be passed straight in as the content of
 * LazyListScope.item. Each lambda hands its receiver to a private composable that does the drawing
 * and ignores the scope. The private functions read string resources,
 * AppTypography.currentTypography() and MaterialTheme colors, so they only work inside a
 * composition.
 */
package live.vync.features.search.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography

/**
 * Each top-level val is created once, so every call site gets the same lambda instance instead of
 * a new one on each list build.
 */
internal val trendingUsersHeader: @Composable LazyItemScope.() -> Unit = {
    trendingUsersHeaderContent(this)
}

internal val loadingIndicator: @Composable LazyItemScope.() -> Unit = {
    loadingIndicatorContent(this)
}

internal val communitiesHeader: @Composable LazyItemScope.() -> Unit = {
    communitiesHeaderContent(this)
}

internal val trendingPostsHeader: @Composable LazyItemScope.() -> Unit = {
    trendingPostsHeaderContent(this)
}

internal val noTrendingText: @Composable LazyItemScope.() -> Unit = {
    noTrendingTextContent(this)
}

internal val discoverCommunitiesHeader: @Composable LazyItemScope.() -> Unit = {
    discoverCommunitiesHeaderContent(this)
}

/**
 * The scope parameter is only there to match the lambda receiver and is never read, so the warning
 * is suppressed.
 */
@Composable
private fun noTrendingTextContent(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope) {
    Text(
        text = stringResource(R.string.search_no_trending),
        style = AppTypography.currentTypography().bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/**
 * A full-width box 200dp tall holds the loading slot, and a 24dp spinner sits in its center.
 */
@Composable
private fun loadingIndicatorContent(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = MaterialTheme.colorScheme.primary
        )
    }
}

/**
 * The divider with 16dp vertical padding separates this section from the items above it. The
 * trending posts header repeats the same divider and text pattern.
 */
@Composable
private fun communitiesHeaderContent(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope) {
    HorizontalDivider(
        modifier = Modifier.padding(vertical = 16.dp),
        color = MaterialTheme.colorScheme.outlineVariant
    )
    Text(
        text = stringResource(R.string.search_communities),
        style = AppTypography.currentTypography().bodyLarge.copy(
            fontWeight = FontWeight.SemiBold
        ),
        color = MaterialTheme.colorScheme.onBackground,
        modifier = Modifier.padding(vertical = 8.dp)
    )
}

/**
 * Medium weight and bottom-only padding make this lighter than the SemiBold section headers, and
 * it has no divider.
 */
@Composable
private fun discoverCommunitiesHeaderContent(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope) {
    Text(
        text = stringResource(R.string.search_discover_communities),
        style = AppTypography.currentTypography().bodyMedium.copy(
            fontWeight = FontWeight.Medium
        ),
        color = MaterialTheme.colorScheme.onBackground,
        modifier = Modifier.padding(bottom = 8.dp)
    )
}

/**
 * There is no divider here because SearchResultsListBuilder always emits this header as the very
 * first item.
 */
@Composable
private fun trendingUsersHeaderContent(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope) {
    Text(
        text = stringResource(R.string.search_trending_users),
        style = AppTypography.currentTypography().bodyLarge.copy(
            fontWeight = FontWeight.SemiBold
        ),
        color = MaterialTheme.colorScheme.onBackground,
        modifier = Modifier.padding(vertical = 8.dp)
    )
}

@Composable
private fun trendingPostsHeaderContent(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope) {
    HorizontalDivider(
        modifier = Modifier.padding(vertical = 16.dp),
        color = MaterialTheme.colorScheme.outlineVariant
    )
    Text(
        text = stringResource(R.string.search_trending_posts),
        style = AppTypography.currentTypography().bodyLarge.copy(
            fontWeight = FontWeight.SemiBold
        ),
        color = MaterialTheme.colorScheme.onBackground,
        modifier = Modifier.padding(vertical = 8.dp)
    )
}
