/*
 * Supplies the rows of a lazy list for a profile feed. When invoked with a LazyListScope, it reads
 * the current profile state once and emits one row per feed, plus an optional trailing loading
 * row. The feed list and every callback and slot go unchanged to FeedItemHolder, which renders
 * each row.
 */
package live.vync.features.profile.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import live.vync.features.profile.viewmodel.FeedsSuccess
import live.vync.features.profile.viewmodel.ProfileState

class ProfileFeedContent(
	val viewModel: ProfileState,
	val state: State<ProfileState>,
	val username: String,
	val onFollowClick: Function1<*, *>,
	val onHeaderClick: Function2<*, *, *>,
	val onMediaClick: Function2<*, *, *>,
	val onLikeClick: Function1<*, *>,
	val onCommentClick: Function1<*, *>,
	val onShareClick: Function2<*, *, *>,
	val onSaveClick: Function1<*, *>,
	val itemHeader: Function3<*, *, *, *>,
	val onReportClick: Function1<*, *>,
	val onDeleteClick: Function1<*, *>,
	val onEditClick: Function1<*, *>,
	val footer: Function3<*, *, *, *>,
	val onLoadMoreClick: Function1<*, *>,
) : (LazyListScope) -> Unit {
	override fun invoke(listScope: LazyListScope) {
		val currentViewModel = state.value
		// Any state other than FeedsSuccess gives an empty list, so zero feed rows are emitted and
		// nothing fails.
		val feeds = if (currentViewModel is FeedsSuccess) currentViewModel.feeds else emptyList()
		listScope.items(
			count = feeds.size,
			key = { feeds[it].id },
			itemContent = FeedItemHolder(
				feeds,
				username,
				onFollowClick,
				onHeaderClick,
				onMediaClick,
				onLikeClick,
				onCommentClick,
				onShareClick,
				onSaveClick,
				itemHeader,
				onReportClick,
				onDeleteClick,
				onEditClick,
				footer,
				onLoadMoreClick,
			),
		)
		// The spinner row is added only when the loaded page reports more to fetch. Its fixed
		// string key is separate from the feed id keys.
		if (currentViewModel is FeedsSuccess && currentViewModel.hasMore) {
			listScope.item(key = "loading_more", contentType = null, content = loadingItemLambda)
		}
	}
}
