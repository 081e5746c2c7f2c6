/*
 * Packs many unrelated three-argument callbacks into a single Function3 class. Each instance holds
 * a case number in a and two captured objects in b and c, and invoke casts them, together with the
 * three call arguments, and forwards them to one helper. Most cases are composable content lambdas
 * that receive a scope or Modifier, the Composer and an Int, with the captured values supplying
 * data or callbacks. Case 5 is instead a measure policy that sizes the child from a remembered
 * height, and case 27 writes a feed selection into a state. Any number other than 0 to 28 runs
 * commentItem.
 */
package androidx.compose.foundation.contextmenu

import android.content.Context
import android.view.SurfaceView
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import live.vync.features.account.AccountItems
import live.vync.features.cylara.components.molecules.peopleEntryItem
import live.vync.features.cylara.components.organisms.PlacementBlock
import live.vync.features.cylara.components.organisms.roomMessageContent
import live.vync.features.cylara.models.CylaRaMessage
import live.vync.features.cylara.people.PeopleEntry
import live.vync.features.auth.AuthViewModel
import live.vync.features.auth.components.AuthComponents
import live.vync.features.auth.screens.animatedLoginContent
import live.vync.features.communities.components.CommunityItems
import live.vync.features.communities.components.overviewSectionColumn
import live.vync.features.editor.cinema.animation.keyframeListColumn
import live.vync.features.editor.cinema.panels.musicTrackItem
import live.vync.features.home.components.CommentMediaItems
import live.vync.features.home.components.SizedTextItems
import live.vync.features.home.components.bottomsheets.shareTargetItem
import live.social.features.home.models.CommentMediaRequest
import live.social.features.home.models.Feed
import live.vync.features.home.viewmodel.FeedListState
import live.vync.features.home.viewmodel.FeedViewViewModel
import live.vync.features.messaging.components.organisms.animatedMessagePreview
import live.social.features.messaging.models.Message
import live.vync.features.notifications.components.NotificationItems
import live.vync.features.notifications.viewmodel.NotificationEntry
import live.vync.features.qr.cameraPreviewBox
import live.vync.features.rewards.v2.history.HistoryUiState
import live.vync.features.rewards.v2.history.historyEntryItem
import live.vync.features.rewards.v2.home.RewardsHomeState
import live.vync.features.rewards.v2.home.rewardColumnContent
import live.vync.features.rewards.v2.home.rewardEntriesColumn
import live.vync.features.rewards.v2.home.rewardEntryItem
import live.vync.features.rewards.v2.home.rewardRowContent
import live.vync.features.rewards.v2.leaderboard.LeaderboardEntry
import live.vync.features.rewards.v2.leaderboard.LeaderboardItems
import live.vync.features.rewards.v2.promote.PromoteOption
import live.vync.features.rewards.v2.promote.PromoteViewModel
import live.vync.features.rewards.v2.promote.promoteOptionsRow
import live.vync.features.rewards.v2.shop.shopEntryItem
import live.vync.features.rewards.v2.shop.shopRowContent
import live.vync.features.search.screens.FeedSelection
import live.vync.features.search.screens.findFeed
import live.vync.features.video.components.commentItem
import live.vync.features.video.components.commentsSheetContent
import rewardmodels.RewardColumnModel
import rewardmodels.RewardEntry
import rewardmodels.RewardRowModel
import rewardmodels.ShopEntry
import rewardmodels.ShopRowModel

/**
 * Function3 whose behaviour is selected by [a]; [b] and [c] are the captured values.
 */
class j_2 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Chooses the branch in invoke and never changes after construction.
     */
    @JvmField
    val a: Int

    /**
     * First captured value; when built with the Function1 constructor it holds that function, even
     * though the function is the last parameter.
     */
    @JvmField
    val b: Any?

    @JvmField
    val c: Any?

    constructor(id: Int, captured: Any?, function: Function1<*, *>) {
        // Stores the function in b and the other value in c, the reverse of parameter order, which
        // is why branches such as 8, 10 and 23 read data from c and the callback from b.
        a = id
        c = captured
        b = function
    }

    /**
     * Keeps parameter order: first goes to b and second to c.
     */
    constructor(id: Int, first: Any?, second: Any?) {
        a = id
        b = first
        c = second
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // In every branch except 5 and 27, p2 must be a Composer and p3 an Int; those two branches
        // take measuring or selection arguments instead.
        return when (a) {
            0 -> e(b as (Any?) -> Unit, c as ContextMenuColors, p1 as ColumnScope, p2 as Composer, p3 as Int)
            1 -> androidx.compose.foundation.text.selection.a(
                c as Function0<*>, b as Function1<*, *>, p1 as Modifier, p2 as Composer,
                p3 as Int
            )
            2 -> AccountItems.stateItem(
                b as () -> Unit, c as State<*>, p1 as LazyItemScope,
                p2 as Composer, p3 as Int
            )
            3 -> peopleEntryItem(
                b as PeopleEntry, c as () -> Unit,
                p1 as LazyItemScope, p2 as Composer, p3 as Int
            )
            4 -> roomMessageContent(
                b as CylaRaMessage, c as () -> Unit, p1 as Modifier, p2 as Composer,
                p3 as Int
            )
            5 -> {
                val condition = b as Function0<*>
                // A one-slot array used as the height remembered between measure passes; the same
                // array must come with every call for the value to persist.
                val lastHeight = c as IntArray
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                val result: MeasureResult
                // With unbounded height the child is measured as given and the layout takes the
                // child's own size, so the stored height is neither read nor written.
                if (!constraints.hasBoundedHeight) {
                    val placeable = measurable.measure(constraints)
                    result = scope.layout(
                        placeable.width, placeable.height,
                        placementBlock = PlacementBlock(0, placeable)
                    )
                } else {
                    // condition is read on each measure; while it is false, the current maxHeight
                    // is saved in lastHeight[0], so the slot keeps the last height seen before the
                    // condition turned true.
                    val booleanValue = condition.invoke() as Boolean
                    if (!booleanValue) {
                        lastHeight[0] = constraints.maxHeight
                    }
                    val maxHeight = constraints.maxHeight
                    var height = lastHeight[0]
                    // The saved height is used only when condition is true and the saved value is
                    // positive. For example, a saved 600 with maxHeight now 400 measures the child
                    // at 600, while a saved 0 falls back to 400.
                    if (!booleanValue || height <= 0) {
                        height = maxHeight
                    }
                    // Setting min and max to the same value fixes the child's height, whatever
                    // size the child would choose.
                    val placeable = measurable.measure(constraints.copy(minHeight = height, maxHeight = height))
                    // Reports the incoming maxHeight as the layout height rather than the child's
                    // measured height, so the two can differ.
                    result = scope.layout(
                        placeable.width,
                        constraints.maxHeight, placementBlock = PlacementBlock(1, placeable)
                    )
                }
                result
            }
            6 -> AuthComponents.contextActionColumn(
                b as () -> Unit, c as Context, p1 as ColumnScope,
                p2 as Composer, p3 as Int
            )
            7 -> animatedLoginContent(
                b as AuthViewModel, c as State<*>, p1 as AnimatedVisibilityScope,
                p2 as Composer, p3 as Int
            )
            // The list comes from c and the callback from b, matching the swapped storage of the
            // Function1 constructor.
            8 -> CommunityItems.communityListItem(
                c as List<*>, b as (Any?) -> Unit, p1 as LazyItemScope, p2 as Composer,
                p3 as Int
            )
            9 -> overviewSectionColumn(
                b as () -> Unit, c as List<*>, p1 as ColumnScope, p2 as Composer,
                p3 as Int
            )
            10 -> keyframeListColumn(
                c as ArrayList<*>, b as (Any?) -> Unit, p1 as ColumnScope, p2 as Composer,
                p3 as Int
            )
            11 -> musicTrackItem(
                b as MutableState<*>, c as MutableIntState, p1 as LazyItemScope,
                p2 as Composer, p3 as Int
            )
            12 -> CommentMediaItems.mediaRequestItem(
                b as CommentMediaRequest, c as () -> Unit,
                p1 as LazyItemScope, p2 as Composer, p3 as Int
            )
            // Here p1 is a Dp rather than a layout scope.
            13 -> SizedTextItems.sizedTextContent(
                b as String, c as Context, p1 as Dp, p2 as Composer,
                p3 as Int
            )
            14 -> shareTargetItem(
                b as Context, c as State<*>, p1 as LazyItemScope, p2 as Composer,
                p3 as Int
            )
            15 -> animatedMessagePreview(
                b as Message, c as () -> Unit, p1 as AnimatedVisibilityScope,
                p2 as Composer, p3 as Int
            )
            16 -> NotificationItems.notificationEntryItem(
                b as NotificationEntry, c as () -> Unit,
                p1 as LazyItemScope, p2 as Composer, p3 as Int
            )
            17 -> cameraPreviewBox(
                b as SurfaceView, c as MutableState<*>, p1 as BoxWithConstraintsScope,
                p2 as Composer, p3 as Int
            )
            18 -> historyEntryItem(
                b as HistoryUiState, c as () -> Unit,
                p1 as LazyItemScope, p2 as Composer, p3 as Int
            )
            19 -> rewardRowContent(b as RewardRowModel, c as RewardsHomeState, p1 as RowScope, p2 as Composer, p3 as Int)
            20 -> rewardColumnContent(
                b as RewardColumnModel, c as RewardsHomeState, p1 as ColumnScope, p2 as Composer,
                p3 as Int
            )
            21 -> rewardEntryItem(
                b as RewardEntry, c as () -> Unit, p1 as LazyItemScope, p2 as Composer,
                p3 as Int
            )
            22 -> rewardEntriesColumn(
                b as ArrayList<*>, c as RewardEntry, p1 as ColumnScope, p2 as Composer,
                p3 as Int
            )
            23 -> LeaderboardItems.leaderboardEntryItem(
                c as LeaderboardEntry,
                b as (Any?) -> Unit, p1 as LazyItemScope, p2 as Composer, p3 as Int
            )
            24 -> promoteOptionsRow(
                b as PromoteOption, c as PromoteViewModel,
                p1 as FlowRowScope, p2 as Composer, p3 as Int
            )
            25 -> shopEntryItem(
                b as ShopEntry, c as () -> Unit, p1 as LazyItemScope, p2 as Composer,
                p3 as Int
            )
            26 -> shopRowContent(b as ShopRowModel, c as String, p1 as RowScope, p2 as Composer, p3 as Int)
            27 -> {
                val feeds = b as FeedListState
                val selection = c as MutableState<Any?>
                val feedId = p1 as String
                val booleanValue = p2 as Boolean
                val detail = p3 as String
                // Looks up the feed by id in the list state; a feed that is not found counts as
                // not hidden.
                val feed: Feed? = findFeed(feeds, feedId)
                // Replaces the selection with the id, detail and flag from this call, plus the
                // hidden flag, which is true only when isHidden is exactly true, so null gives
                // false.
                selection.value = FeedSelection(
                    feedId, detail, booleanValue,
                    if (feed != null) feed.isHidden == true else false
                )
                Unit
            }
            // In this branch the first call argument is a Function2, not a layout scope.
            28 -> commentsSheetContent(
                b as MutableState<*>, c as MutableState<*>, p1 as Function2<*, *, *>,
                p2 as Composer, p3 as Int
            )
            else -> commentItem(
                b as FeedViewViewModel, c as String, p1 as LazyItemScope,
                p2 as Composer, p3 as Int
            )
        }
    }
}
