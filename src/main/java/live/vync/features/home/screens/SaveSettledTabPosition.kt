/*
 * Watches the pager's settled page and hands each emitted value to a TabScrollPositionSaver, which
 * also holds both feed list states and the view model.
 */
package live.vync.features.home.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref
import live.vync.features.home.viewmodel.FeedViewModel

internal suspend fun saveSettledTabPosition(
    pagerState: PagerState,
    discoverListState: LazyListState,
    followingListState: LazyListState,
    feedViewModel: FeedViewModel
) {
    // Seeded with the current settled page before collection starts, this holder is shared by
    // reference with the saver.
    val savedTabIndex = Ref.IntRef()
    savedTabIndex.element = pagerState.settledPage
    snapshotFlow { pagerState.settledPage }.collect(
        TabScrollPositionSaver(
            savedTabIndex,
            discoverListState,
            followingListState,
            feedViewModel
        )
    )
}
