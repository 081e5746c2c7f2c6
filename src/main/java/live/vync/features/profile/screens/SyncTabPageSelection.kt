/*
 * Pushes the pager's current page into the view model as the selected tab and lazily loads that
 * tab's feed.
 */
package live.vync.features.profile.screens

import androidx.compose.foundation.pager.PagerState
import live.vync.features.profile.viewmodel.ProfileTab
import live.vync.features.profile.viewmodel.ProfileTabs
import live.vync.features.profile.viewmodel.UserProfileViewModel

internal fun syncTabPageSelection(
    tabs: List<ProfileTab>,
    pagerState: PagerState,
    viewModel: UserProfileViewModel
) {
    val actualTabIndex = pagerState.currentPage
    // An index outside tabs yields null, which leaves the selection and feeds untouched.
    val actualTab = tabs.getOrNull(actualTabIndex)
    if (actualTab != null) {
        viewModel.selectedTabState.value = actualTab
        // Loads only tabs in ALL_TABS that have no map entry yet.
        if (actualTab in ProfileTabs.ALL_TABS &&
            viewModel.feedsByTabState.value[actualTab] == null
        ) {
            viewModel.loadSecondaryTab(actualTab, force = true)
        }
    }
}
