/*
 * Fills a LazyListScope in one of two modes, chosen by which constructor built the instance: the
 * primary constructor leaves tag at 0 and builds a livestream viewer list, while the secondary one
 * sets tag to 1 and builds a conversation list. All inputs are stored as untyped fields and cast
 * inside invoke, so the same field means different things in each mode. The shared text state
 * decides, in conversation mode, whether the pinned row and the load-more row appear.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.settings.auth.ScopedComposableLambda
import kotlin.jvm.functions.Function7
import live.vync.features.cylara.components.molecules.ScopedComposableDispatcher
import live.vync.features.cylara.components.molecules.LazyItemSectionContent
import live.vync.features.cylara.components.molecules.ComposableSlotLambda
import live.vync.features.livestream.models.ParticipantInfo
import live.vync.features.messaging.screens.ChatScreenCallbacks
import live.vync.features.messaging.screens.ComposableItemLambda
import live.vync.features.messaging.screens.ConversationListSingletons
import live.vync.features.messaging.screens.ScreenContentLambda
import live.vync.features.messaging.screens.addConversationItems
import live.vync.features.messaging.viewmodel.ConversationListViewModel
import live.vync.features.messaging.viewmodel.InboxSections
import live.vync.features.messaging.viewmodel.ConversationListSuccess
import live.vync.core.mentions.ui.MentionsDispatchFunction

/**
 * Each field's real type depends on tag, and a cast that does not match the constructor used
 * throws at invoke time.
 */
class ListSectionsLambda(
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val extra: Any?,
    private val subtitle: Any?,
    private val onSelect: Any?,
    private val stateHolder: Any?,
    private val onClick: Any?,
    private val onAction: Any?,
    private val state: MutableState<String>,
    private val showSearch: Boolean,
    private val handler: Any?
) : Function1<Any?, Unit> {
    // 0: livestream viewer list, 1: conversation list
    private var tag: Int = 0

    /**
     * The parameters are in a different order from the primary constructor but are forwarded to it
     * by position, so the argument order here decides which field each value lands in.
     */
    constructor(
        showSearch: Boolean,
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        state: MutableState<String>,
        onClick: Any?,
        extra: Any?,
        subtitle: MutableState<*>,
        handler: Any?,
        onSelect: Any?,
        stateHolder: Any?,
        onAction: Any?
    ) : this(primary, secondary, tertiary, extra, subtitle, onSelect, stateHolder, onClick, onAction, state, showSearch, handler) {
        // Set after delegation, so every instance built through this constructor takes the
        // conversation branch.
        tag = 1
    }

    override fun invoke(scopeArg: Any?) {
        if (tag == 0) {
            val host = primary as ParticipantInfo?
            val followState = secondary as ArrayList<*>
            val viewerState = tertiary as ArrayList<*>
            val accessLabel = extra as String
            val accessTitle = subtitle as String
            val followOwner = stateHolder as HostFollowState
            val onFollow = onClick as (() -> Unit)
            val onViewerClick = handler as ((ParticipantInfo) -> Unit)
            val scope = scopeArg as LazyListScope
            val onManageAccess = onSelect as ((ParticipantInfo) -> Unit)
            if (host != null) {
                scope.item("host") {
                    ComposableSlotLambda(host, accessLabel, accessTitle, onManageAccess, followOwner, onFollow, onAction as () -> Unit)
                        .invoke(this, currentComposer, 0)
                }
            }
            // Search appears only above 8 entries: 9 entries show it, 8 do not.
            if (followState.size > 8) {
                scope.item("search") {
                    ScopedComposableLambda(state, 12).invoke(this, currentComposer, 0)
                }
            }
            scope.item("watching") {
                LazyItemSectionContent(1, followState).invoke(this, currentComposer, 0)
            }
            // One row per viewer entry; the second argument is the key function the lazy list uses
            // to identify each row.
            scope.items(viewerState.size, MentionsDispatchFunction(4, viewerState)) { index ->
                ViewerListItem(viewerState, accessLabel, onManageAccess, showSearch, onViewerClick, this, index)
            }
            // Returning here keeps the conversation code below from running in viewer mode.
            return
        }
        val searchResults = primary as List<*>
        val sections = secondary as InboxSections
        val pinned = sections.pinned
        val state = tertiary as ConversationListSuccess
        val onConversationSelected = extra as Function7<*, *, *, *, *, *, *, *>
        val pendingDeleteId = subtitle as MutableState<*>
        val viewModel = handler as ConversationListViewModel
        val rxHybridDataSource = stateHolder as State<*>
        val showDeleteDialogFor = onAction as MutableState<*>
        val listScope = scopeArg as LazyListScope
        // A blank query (empty or whitespace only) puts the pinned row first.
        if (this.state.value.isBlank()) {
            listScope.item("ai_pinned") {
                ScopedComposableDispatcher(13, onClick as () -> Unit).invoke(this, currentComposer, 0)
            }
        }
        // Built once and passed to every section, so all rows share the same selection and delete
        // handling.
        val messagesListState = ChatScreenCallbacks(state, onConversationSelected, pendingDeleteId, 6)
        val isSearching = showSearch as Boolean
        val onDeleteRequest = onSelect as (String) -> Unit
        // While searching, only the search results are added, and the inbox sections are skipped
        // entirely.
        if (isSearching) {
            addConversationItems(listScope, state, viewModel, messagesListState, onDeleteRequest, rxHybridDataSource, showDeleteDialogFor, searchResults, "search")
        } else {
            val recent = sections.recent
            val communities = sections.communities
            // Counts how many of the three sections are non-empty, so headers only appear when
            // there is more than one section to tell apart.
            var activeSections = 0
            val allSections = listOf(pinned, communities, recent)
            for (section in allSections) {
                if (section.isNotEmpty()) {
                    activeSections++
                }
            }
            // With pinned 3, communities 0 and recent 5, two sections are active and headers show;
            // with only recent non-empty the count is 1 and no headers are added.
            val showHeaders = activeSections > 1

            if (pinned.isNotEmpty()) {
                if (showHeaders) {
                    listScope.item("header_pinned", content = ConversationListSingletons.pinnedHeaderLambda)
                }
                addConversationItems(listScope, state, viewModel, messagesListState, onDeleteRequest, rxHybridDataSource, showDeleteDialogFor, sections.pinned, "pinned")
            }

            if (communities.isNotEmpty()) {
                if (showHeaders) {
                    listScope.item("header_communities", content = ConversationListSingletons.communitiesHeaderLambda)
                }
                // Communities are shown as one strip item rather than one item per community.
                listScope.item("community_strip") {
                    ComposableItemLambda(sections, state, messagesListState, 0).invoke(this, currentComposer, 0)
                }
            }

            if (recent.isNotEmpty()) {
                if (showHeaders) {
                    listScope.item("header_recent", content = ConversationListSingletons.recentHeaderLambda)
                }
                addConversationItems(listScope, state, viewModel, messagesListState, onDeleteRequest, rxHybridDataSource, showDeleteDialogFor, sections.recent, "recent")
            }
        }
        // Checked after both branches, so the load-more row can follow search results too, but
        // only when the query text is blank.
        if (state.hasMore && this.state.value.isBlank()) {
            listScope.item("load_more_indicator") {
                ScreenContentLambda(2, state, viewModel).invoke(this, currentComposer, 0)
            }
        }
    }
}
