/*
 * Fills a LazyListScope with either conversation rows or community members, depending on which
 * constructor built it. Each constructor fixes mode, sets the shared fields (whose meaning differs
 * per mode) and sets only its own lateinit fields. invoke then branches on mode and reads only
 * that branch's fields. Items come in a fixed order: an optional card or controls row, an
 * empty-result item, the data rows, then a footer.
 */
package live.vync.features.chat.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.g_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import live.vync.core.media.IndexedFunctionAdapter
import live.vync.core.mentions.ui.ItemKeyExtractor
import live.vync.features.auth.navigation.ListItemKeyLambda
import live.vync.features.auth.screens.ScreenContentLambda
import live.vync.features.chat.models.Conversation
import live.vync.features.communities.components.CommunityListLambda
import live.vync.features.communities.screens.CommunityItemContent
import live.vync.features.communities.screens.CommunityScreenSingletons
import live.vync.features.communities.screens.UserListItem
import live.vync.features.communities.viewmodel.CommunityPeopleState

// Builds either the conversation list (mode 0) or the community people list (mode 1).
@Suppress("LambdaLast")
class ConversationListBuilder : Function1<LazyListScope, Unit> {
	/**
	 * Set to 0 by the conversation constructor and to 1 by the community one; invoke treats any
	 * value other than 0 as the community list.
	 */
	private val mode: Int

	private val entries: List<Any?>
	/**
	 * Holds the name-card dismissed flag in mode 0, where invoke casts it to Boolean, and the
	 * expanded state in mode 1.
	 */
	private val expandedState: MutableState<*>
	private val enabled: Boolean
	/**
	 * This is onNameThem in mode 0 and onStartChat in mode 1; onSecondaryAction below is onSelect
	 * or onFollow respectively.
	 */
	private val onPrimaryAction: (Any?) -> Unit
	private val onSecondaryAction: (Any?) -> Unit

	/**
	 * Set only by the conversation constructor, so reading any of these after the community
	 * constructor throws UninitializedPropertyAccessException.
	 */
	private lateinit var unnamedConversations: ArrayList<Any?>
	private lateinit var groups: List<RecencyGroup>
	private lateinit var context: Context
	private var selectedId: String? = null
	private lateinit var pendingConversation: MutableState<Conversation?>

	/**
	 * Set only by the community constructor, so they are valid only in mode 1.
	 */
	private lateinit var state: CommunityPeopleState
	private lateinit var onReset: () -> Unit
	private lateinit var onUnfollow: (Any?) -> Unit
	private lateinit var onRemoveFollower: (Any?) -> Unit
	private lateinit var onMemberClick: (Any?) -> Unit

	constructor(
		members: List<Any?>,
		state: CommunityPeopleState,
		enabled: Boolean,
		expanded: MutableState<*>,
		onStartChat: (Any?) -> Unit,
		onFollow: (Any?) -> Unit,
		onReset: () -> Unit,
		onUnfollow: (Any?) -> Unit,
		onRemoveFollower: (Any?) -> Unit,
		onMemberClick: (Any?) -> Unit
	) {
		this.mode = 1
		this.entries = members
		this.state = state
		this.enabled = enabled
		this.expandedState = expanded
		this.onPrimaryAction = onStartChat
		this.onSecondaryAction = onFollow
		this.onReset = onReset
		this.onUnfollow = onUnfollow
		this.onRemoveFollower = onRemoveFollower
		this.onMemberClick = onMemberClick
	}

	constructor(
		unnamedConversations: ArrayList<Any?>,
		conversations: List<Any?>,
		groups: List<RecencyGroup>,
		nameCardDismissed: MutableState<*>,
		enabled: Boolean,
		onNameThem: (Any?) -> Unit,
		context: Context,
		selectedId: String?,
		onSelect: (Any?) -> Unit,
		pendingConversation: MutableState<Conversation?>
	) {
		this.mode = 0
		this.unnamedConversations = unnamedConversations
		this.entries = conversations
		this.groups = groups
		this.expandedState = nameCardDismissed
		this.enabled = enabled
		this.onPrimaryAction = onNameThem
		this.context = context
		this.selectedId = selectedId
		this.onSecondaryAction = onSelect
		this.pendingConversation = pendingConversation
	}

	override fun invoke(scope: LazyListScope) {
		when (this.mode) {
			0 -> {
				// The name card appears only when some conversations are unnamed and the card has
				// not been dismissed.
				if (unnamedConversations.isNotEmpty() && !(expandedState.value as Boolean)) {
					scope.item(
						key = "name_them_card",
						contentType = null,
						content = composableLambdaInstance(
							-2141550961,
							true,
							ScreenContentLambda(
								enabled,
								onPrimaryAction,
								unnamedConversations,
								expandedState,
								context,
								1
							)
						) as @Composable LazyItemScope.() -> Unit
					)
				}

				// Emptiness is checked on entries, not groups, so the loop below still runs; with
				// no groups the list is the optional card, no_results and the footer.
				if (entries.isEmpty()) {
					scope.item(
						key = "no_results",
						contentType = null,
						content = ConversationListSingletons.noResults
					)
				}

				// Each group adds a header keyed by its bucket name, so bucket names must differ
				// across groups because lazy list keys must be unique.
				groups.forEachIndexed { index, group ->
					scope.item(
						key = "header_${group.bucket.name}",
						contentType = null,
						content = composableLambdaInstance(
							-1214725893,
							true,
							g_2(group, index, 1)
						) as @Composable LazyItemScope.() -> Unit
					)

					// Rows follow their header: groups of 3 and 2 conversations yield a header, 3
					// rows, a header, then 2 rows.
					val conversations = group.items
					scope.items(
						count = conversations.size,
						key = ItemKeyExtractor(conversations, 27, ListItemKeyLambda(17)),
						contentType = ItemKeyExtractor(conversations, 28)
					) { itemIndex ->
						ConversationItemContent(conversations, selectedId, onSecondaryAction, pendingConversation, itemIndex)
					}
				}

				// The footer is added last on every call and has no key.
				scope.item(content = ConversationListSingletons.footer)
			}
			else -> {
				// The controls row always comes first in mode 1.
				scope.item(
					key = "controls",
					contentType = null,
					content = composableLambdaInstance(
						-2113869049,
						true,
						ScreenContentLambda(
							2,
							expandedState,
							state,
							onPrimaryAction,
							onSecondaryAction,
							enabled
						)
					) as @Composable LazyItemScope.() -> Unit
				)

				val members = entries
				// With no members, the no-match item is added and the items call below adds zero
				// rows.
				if (members.isEmpty()) {
					scope.item(
						key = "no-match",
						contentType = null,
						content = composableLambdaInstance(
							233662050,
							true,
							CommunityItemContent(1, state, onReset)
						) as @Composable LazyItemScope.() -> Unit
					)
				}

				scope.items(
					count = members.size,
					key = IndexedFunctionAdapter(16, CommunityListLambda(23), members),
					contentType = ListItemAccessor(members, 14),
					itemContent = composableLambdaInstance(
						802480018,
						true,
						UserListItem(members, state, onUnfollow, onRemoveFollower, onMemberClick)
					) as @Composable LazyItemScope.(Int) -> Unit
				)

				// The loading footer follows the members only while state reports that more are
				// loading.
				if (state.isLoadingMore) {
					scope.item(content = CommunityScreenSingletons.loadingFooter)
				}
			}
		}
	}
}
