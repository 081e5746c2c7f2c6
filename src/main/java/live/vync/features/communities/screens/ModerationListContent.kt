/*
 * Builds the lazy list for community moderation. It adds a keyed tiles row, an error row when the
 * moderation state holds an error, then either one empty row or one row per entry of the list that
 * matches the selected tab. The four lists are plain lists read when the builder runs. The tab and
 * the moderation state are read through Compose state objects at that same time. removeAction,
 * onBanRequest, the view model, resources and state are not used here beyond being handed on to
 * the row content objects.
 */
package live.vync.features.communities.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import live.vync.core.media.IndexedFunctionAdapter
import live.vync.features.chat.components.ListItemAccessor
import live.vync.features.communities.components.ItemKeyLambda
import live.vync.features.communities.viewmodel.CommunityModerationState
import live.vync.features.communities.viewmodel.CommunityModerationTab
import live.vync.features.communities.viewmodel.CommunityModerationViewModel
import navigation.SettingsNavigator

// ── List builder ──

/** Builds the moderation list: summary tiles, an optional error banner and the entries of the selected tab. */
@OptIn(ComposeCompilerApi::class)
class ModerationListContent(
    val tab: MutableState<CommunityModerationTab>,
    val removeAction: MutableState<*>,
    val state: State<CommunityModerationState>,
    val members: List<*>,
    val joinRequests: List<*>,
    val bannedMembers: List<*>,
    val reports: List<*>,
    val onBanRequest: (Any?) -> Unit,
    val viewModel: CommunityModerationViewModel,
    val resources: SettingsNavigator,
) : (LazyListScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        // The fixed keys "tiles", "error" and "empty" must stay distinct from the keys the row
        // selectors produce, since a lazy list does not accept duplicate keys.
        scope.item(
            key = "tiles",
            content = composableLambdaInstance(
                2078893949, true, ModerationTilesContent(members, joinRequests, bannedMembers, tab)
            ) as @Composable LazyItemScope.() -> Unit
        )

        // The error is read into a local once, so the null check and the value passed to the row
        // come from the same read.
        val stateError = state.value.error
        if (stateError != null) {
            scope.item(
                key = "error",
                content = composableLambdaInstance(
                    2033934493, true, ScreenItemContent(0, stateError, viewModel)
                ) as @Composable LazyItemScope.() -> Unit
            )
        }

        // Entries of the selected tab, by its position
        when (tab.value.ordinal) {
            // The tab is matched by ordinal, not by constant: 0 shows members, 1 join requests and
            // 2 banned members. Reordering the constants of CommunityModerationTab therefore
            // changes which list each tab shows. Any other ordinal takes the else branch, which
            // adds no rows.
            0 -> {
                if (members.isEmpty()) {
                    // Only one branch runs per build, so the "empty" key appears at most once.
                    // EmptyTabContent receives the reports list plus the number this branch
                    // passes.
                    scope.item(
                        key = "empty",
                        content = composableLambdaInstance(
                            1059853171, true, EmptyTabContent(reports, 0)
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                } else {
                    val keySelector = ItemKeyLambda(17)
                    // items(count, key, contentType, itemContent) is called with members.size. The
                    // adapter built from the key selector gives each index its key,
                    // ListItemAccessor gives its content type, and MemberItemContent renders the
                    // row at that index. Three members yield indices 0 to 2 and three rows.
                    scope.items(
                        members.size,
                        IndexedFunctionAdapter(14, keySelector, members),
                        ListItemAccessor(members, 10),
                        composableLambdaInstance(
                            802480018, true, MemberItemContent(members, resources, viewModel, state)
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
            }
            1 -> {
                if (joinRequests.isEmpty()) {
                    scope.item(
                        key = "empty",
                        content = composableLambdaInstance(
                            1428814634, true, EmptyTabContent(reports, 1)
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                } else {
                    val keySelector = ItemKeyLambda(18)
                    // Join requests follow the same shape, and their row content also receives
                    // onBanRequest. The lambda key is shared with the other two tabs, and only one
                    // branch runs per build.
                    scope.items(
                        joinRequests.size,
                        IndexedFunctionAdapter(15, keySelector, joinRequests),
                        ListItemAccessor(joinRequests, 11),
                        composableLambdaInstance(
                            802480018, true, JoinRequestItemContent(joinRequests, onBanRequest, viewModel, state)
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
            }
            2 -> {
                if (bannedMembers.isEmpty()) {
                    // The banned tab's empty row is a shared singleton rather than an
                    // EmptyTabContent instance, so it does not receive the reports list.
                    scope.item(key = "empty", content = ModerationComposableSingletons.emptyBannedMembers)
                } else {
                    val keySelector = ItemKeyLambda(19)
                    // Banned rows are the only rows that receive removeAction, alongside
                    // onBanRequest.
                    scope.items(
                        bannedMembers.size,
                        IndexedFunctionAdapter(13, keySelector, bannedMembers),
                        ListItemAccessor(bannedMembers, 9),
                        composableLambdaInstance(
                            802480018,
                            true,
                            BannedMemberItemContent(bannedMembers, onBanRequest, viewModel, removeAction, state)
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
            }
            else -> {
                androidx.media3.muxer.a_2.n()
                return
            }
        }
    }
}
