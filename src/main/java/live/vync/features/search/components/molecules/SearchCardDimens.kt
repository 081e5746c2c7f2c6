package live.vync.features.search.components.molecules

import androidx.compose.ui.unit.dp

/** The widths of the search tabs, in the order of `SearchTab.entries`; each fits its label. */
object SearchCardDimens {
    val forYouTabWidth = 72.dp
    val peopleTabWidth = 72.dp
    val communitiesTabWidth = 100.dp
    val liveDiscussionsTabWidth = 120.dp
}
