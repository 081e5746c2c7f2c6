/*
 * Syncs the view model's selected tab with the pager's current page, and starts a tab's first load
 * when it has no state yet.
 */
package live.vync.features.profile.screens

import androidx.compose.foundation.pager.PagerState
import live.vync.features.profile.viewmodel.ProfileTab
import live.vync.features.profile.viewmodel.ProfileTabs
import live.vync.features.profile.viewmodel.ProfileViewModel

internal suspend fun selectCurrentTab(
    visibleTabs: List<ProfileTab>,
    pagerState: PagerState,
    viewModel: ProfileViewModel
) {
    // getOrNull yields null when the page index lies outside visibleTabs, for example page 3 with
    // three tabs; nothing is then selected or loaded.
    val selected = visibleTabs.getOrNull(pagerState.currentPage)
    if (selected != null) {
        viewModel.selectedTab.value = selected
        // Load the tab's content the first time it becomes visible
        if (selected in ProfileTabs.ALL_TABS && viewModel.tabStates.value[selected] == null) {
            viewModel.loadTab(selected, isRefresh = true)
        }
    }
}
