/*
 * Compose content for explore list items is kept as properties of a single object, so each lambda
 * is created once and shared by every caller. Most entries render one string-resource title, one
 * label or a fixed 12.dp gap. The two skeleton rows show three placeholder cards side by side and
 * reuse the per-card skeleton lambdas as their item content.
 */
package live.vync.features.explore.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R

/**
 * Composable lambdas used by the explore screen's list items.
 */
internal object ExploreScreenLambdas {

    val newsCarouselLambda: @Composable LazyItemScope.() -> Unit = {
        NewsCarousel()
    }

    val peopleSectionHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        SectionTitle(stringResource(R.string.explore_people_section_title))
    }

    val spacerBelowHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(12.dp))
    }

    val communitiesHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        SectionTitle(stringResource(R.string.explore_communities_header))
    }

    val spacerAboveCommunitiesLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(12.dp))
    }

    /**
     * The receiver is RowScope rather than LazyItemScope, so this fits row-scoped content slots
     * instead of list items.
     */
    val retryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.explore_retry_button))
    }

    /**
     * The Int index is ignored, so every placeholder card is identical.
     */
    val userCardSkeletonLambda: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        ExploreUserCardSkeleton()
    }

    // Placeholder row of user cards shown while loading
    val userSkeletonRowLambda: @Composable LazyItemScope.() -> Unit = {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // With count 3 the index runs 0 to 2, giving the keys skel_user_0, skel_user_1 and
            // skel_user_2, which stay unique within this row.
            items(
                count = 3,
                key = { idx -> "skel_user_$idx" },
                itemContent = userCardSkeletonLambda,
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }

    val communityCardSkeletonLambda: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        ExploreCommunityCardSkeleton()
    }

    // Placeholder row of community cards shown while loading
    val communitySkeletonRowLambda: @Composable LazyItemScope.() -> Unit = {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Same three-card layout as the user skeleton row, but the keys run from
            // skel_community_0 to skel_community_2.
            items(
                count = 3,
                key = { idx -> "skel_community_$idx" },
                itemContent = communityCardSkeletonLambda,
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}
