package live.vync.features.home.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch

/**
 * Hands the caller an action that scrolls the feed list back to its first item.
 */
@Composable
internal fun FeedListScrollEffect(
    listState: LazyListState,
    onRegisterScrollToTop: (() -> Unit) -> Unit,
) {
    // The action is launched in the composition's scope, not the effect's, so it still works after
    // the effect body has returned. It stays valid while this composable is shown.
    val scope = rememberCoroutineScope()
    LaunchedEffect(listState) {
        onRegisterScrollToTop {
            scope.launch { listState.animateScrollToItem(0) }
        }
    }
}
