/*
 * Packs thirty unrelated small callbacks into one Function1. The integer case number and two
 * captured values are fixed at construction, and the call argument supplies a third input. Each
 * invoke casts first, second and arg to the types its case expects, so a wrong pairing of case
 * number and values surfaces as a ClassCastException only when the function is called, never when
 * it is built. The cases fall into rough groups: DAO insert runners that forward to a static
 * helper with a continuation, state reducers that return either a new state or the same instance,
 * LazyListScope builders that add keyed items, DisposableEffect setups that attach lifecycle
 * observers and return a dispose action, and handlers that write Compose state or views. Cases
 * without their own return fall through to the final Unit.
 */
package live.vync.features.messaging.components.molecules

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.saveable.serialization.a
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.lifecycle.LifecycleOwner
import com.giphy.sdk.analytics.models.enums.ActionType
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.views.GiphyGridView
import app.chat.merge.AppUtils
import ui.state.DisposeAction
import effects.LifecycleDisposeAction
import gifpicker.GiphyMediaType
import gifpicker.GiphySelection
import java.time.Instant
import kotlin.enums.EnumEntries
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.serialization.KSerializer
import live.social.R
import live.vync.core.media.components.ComposeHelpers
import live.vync.core.media.service.VideoPlaybackManager
import live.vync.features.home.database.CommentDao_Impl
import live.vync.features.home.database.CommentEntity
import live.vync.features.home.database.FeedDao_Impl
import live.vync.features.home.database.FeedEntity
import live.vync.features.home.repository.MediaRepository
import live.vync.features.home.video.SingleFeedPlayer
import live.vync.features.home.video.VideoPlayerPool
import live.vync.features.home.video.VideoQualities
import live.vync.features.livestream.panel.PanelFunction
import live.vync.features.messaging.activity.IdRouteOpener
import live.vync.features.messaging.components.organisms.IndexedLambda
import live.vync.features.messaging.database.MessageDraftDao_Impl
import live.vync.features.messaging.database.MessageDraftEntity
import live.vync.features.messaging.database.VoicePlaybackStateDao_Impl
import live.vync.features.messaging.database.VoicePlaybackStateEntity
import live.social.features.messaging.models.Message
import live.social.features.messaging.models.MessageReaction
import live.social.features.messaging.models.MessageStatus
import live.vync.features.messaging.screens.ListItemKeySelector
import live.vync.features.messaging.send.ChatSendCoordinator
import live.vync.features.messaging.viewmodel.ChatSearchState
import live.vync.features.messaging.viewmodel.SuccessState
import live.vync.features.notifications.inapp.InAppNotification
import live.vync.features.profile.screens.MiscMappingLambda
import live.vync.features.rewards.database.LeaderboardCacheEntity
import live.vync.features.rewards.database.LeaderboardEntriesCacheEntity
import live.vync.features.rewards.database.MyBoostsCacheEntity
import live.vync.features.rewards.database.RewardCatalogCacheEntity
import live.vync.features.rewards.database.RewardsDao_Impl
import live.vync.features.rewards.v2.history.HistoryItemsLambda
import live.vync.features.rewards.v2.history.ReadyState
import live.vync.features.rewards.v2.leaderboard.LeaderboardLazyItemsLambda
import live.vync.features.rewards.v2.leaderboard.LeaderboardReady
import live.vync.features.scheduled.screens.ScheduledPostsLambdaDispatch
import live.vync.features.search.screens.CommunityItemLazyContent
import live.vync.features.search.screens.ItemContentTypeProvider
import live.vync.features.search.screens.SearchGlobalScreenLambdas
import live.vync.features.search.viewmodel.SearchSuccessState
import live.vync.features.settings.api.PrivacySettings
import live.vync.features.settings.models.withFieldFrom
import live.vync.features.settings.screens.RouteAction
import live.vync.features.settings.viewmodel.AccountPrivacyViewModel
import live.vync.features.settings.viewmodel.PrivacyLoadedState
import live.vync.features.verification.viewmodel.VerificationViewModel
import live.vync.features.video.components.ValueMapperLambda
import live.vync.features.wallet.gifts.LoadedState
import live.vync.features.wallet.gifts.MyGiftingTabKt2
import live.vync.features.wallet.gifts.RecentGiftItemLambda
import live.vync.features.wallet.gifts.rankSection
import navigation.DeepLinkRequest
import navigation.NavBackStackEntry2
import navigation.NavGraphNode
import navigation.NavHierarchy
import navigation.SettingsNavigator
import persistence.DaoContinuation
import serializer.ConverterHolder
import util.AppFlags

/**
 * A single [Function1] that runs one of several small callbacks, chosen by [caseId],
 * on the captured values [first] and [second].
 */
class CaseDispatchFunction(
    val caseId: Int,
    val first: Any?,
    val second: Any?,
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    // The trailing int is not used; this form always selects the GIF pick callback.
    constructor(giphyView: GiphyGridView, selection: GiphySelection, ignored: Int) : this(25, giphyView, selection)

    /**
     * Branches on caseId alone. Any value outside 0 to 28, negatives included, lands in the else
     * branch and runs the reward catalog insert, so the when itself never rejects an unknown case
     * number.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onSelected = second as ((String) -> Unit)
                // Case 0 builds an eight-column emoji picker from the Context in first and returns
                // the view. Each picked emoji's string goes to the callback held in second.
                return EmojiPickerView(first as Context).apply {
                    emojiGridColumns = 8
                    setOnEmojiPickedListener { item -> onSelected(item.emoji) }
                }
            }
            1 -> {
                val cacheUrl = first as String
                @Suppress("UNCHECKED_CAST")
                val dims = second as MutableState<Pair<Float, Float>?>
                // Case 1 only accepts a successful image load state; any other state type makes
                // this cast throw.
                val success = arg as coil.compose.AsyncImagePainter.State.Success
                val drawable = success.result.drawable
                val iw = drawable.intrinsicWidth.toFloat()
                val ih = drawable.intrinsicHeight.toFloat()
                // Dimensions are recorded once. Nothing is cached or written when dims already
                // holds a pair, or when the drawable reports a non-positive intrinsic size, as
                // Android drawables without one report -1.
                if (iw > 0f && ih > 0f && dims.value == null) {
                    // The shared cache entry, keyed by the URL in first, is written while holding
                    // the holder's lock. The Compose state is set afterwards, outside the lock.
                    synchronized(TranslationCacheHolder.lock) {
                        if (iw > 0f && ih > 0f) {
                            TranslationCacheHolder.cache[cacheUrl] = iw to ih
                        }
                    }
                    dims.value = iw to ih
                }
            }
            2 -> {
                val searchState = first as ChatSearchState
                @Suppress("UNCHECKED_CAST")
                val hitIndex = second as MutableState<Int>
                val advanceForward = arg as Boolean
                // Case 2 moves the hit index cyclically. With 3 hits, forward from 2 gives (2+1)%3
                // = 0 and backward from 0 gives (0-1+3)%3 = 2. Adding count before the modulo
                // keeps the backward result non-negative, and with no hits the index resets to 0.
                val count = searchState.hits.size
                hitIndex.value = if (count <= 0) {
                    0
                } else if (advanceForward) {
                    (hitIndex.value + 1) % count
                } else {
                    (hitIndex.value - 1 + count) % count
                }
            }
            3 -> {
                // Cases 3, 4, 20, 21, 26, 27, 28 and else all share one shape. The DAO in first,
                // the entity or entity list in second and the continuation in arg are passed
                // straight to a static insert helper, and its result is returned unchanged.
                return MessageDraftDao_Impl.insertDraftAction(
                    first as MessageDraftDao_Impl,
                    second as MessageDraftEntity,
                    arg as DaoContinuation,
                )
            }
            4 -> {
                return VoicePlaybackStateDao_Impl.runInsertPlaybackState(
                    first as VoicePlaybackStateDao_Impl,
                    second as VoicePlaybackStateEntity,
                    arg as DaoContinuation,
                )
            }
            5 -> {
                val messageId = second as String
                // Case 5 asks the send coordinator to update the item for the message id in
                // second. The update object is built around the progress value received in arg.
                val progress = arg as MediaRepository.UploadProgressData
                (first as ChatSendCoordinator).updateItem(
                    messageId,
                    IdRouteOpener(PanelFunction(progress, 6), 16),
                )
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val onUploadProgress = first as (Int, MediaRepository.UploadProgressData) -> Unit
                val itemIndex = second as Ref.IntRef
                val progress = arg as MediaRepository.UploadProgressData
                // Case 6 adapts a two-argument progress callback to a one-argument one. The index
                // is read from the IntRef at each call, so a later change to its element affects
                // later calls.
                onUploadProgress(itemIndex.element, progress)
            }
            7 -> {
                val messageId = first as String
                @Suppress("UNCHECKED_CAST")
                val onReactionReceived = second as MessageReaction
                val state = arg as SuccessState
                // Case 7 is a reducer over the success state. It finds the first message whose id
                // equals first and applies the reaction held in second to that message's
                // reactions.
                val displayNative = state.messages.firstOrNull { m -> m.id == messageId }
                if (displayNative != null) {
                    val updatedReactions =
                        AppFlags.applyReaction(displayNative.reactions, onReactionReceived)
                    // A new state is built only when the reaction list really changed. A missing
                    // message, or a reaction that leaves the list equal, returns the input state
                    // instance itself.
                    if (updatedReactions != displayNative.reactions) {
                        return state.copy(
                            messages = state.messages.map { m ->
                                if (m.id == messageId) m.copy(reactions = updatedReactions) else m
                            },
                        )
                    }
                }
                return state
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val readMessageIds = first as List<String>
                val otherUserId = second as String?
                val state = arg as SuccessState
                // Case 8 marks the listed ids as read. Converting them to a set gives
                // constant-time membership tests and makes duplicate ids harmless.
                val readIdSet = readMessageIds.toSet()
                // Only rebuild the state when some targeted message still needs marking as read.
                val targeted = state.messages.any {
                    // A message counts as already done when it is READ and, if a reader id is
                    // given, that reader is already in readBy. With a null reader, READ status
                    // alone is enough.
                    it.id in readIdSet &&
                        !(it.status == MessageStatus.READ &&
                            (otherUserId == null || it.readBy?.contains(otherUserId) == true))
                }
                if (!targeted) return state
                return state.copy(
                    messages = state.messages.map { msg ->
                        if (msg.id !in readIdSet) return@map msg
                        if (msg.status == MessageStatus.READ &&
                            (otherUserId == null || msg.readBy?.contains(otherUserId) == true)
                        ) {
                            return@map msg
                        }
                        // Example with reader U: a SENT message with readBy [A] becomes READ with
                        // [A, U], and a READ message whose readBy is null becomes READ with [U].
                        // With a null reader only the status changes.
                        msg.copy(
                            status = MessageStatus.READ,
                            readBy = if (otherUserId != null && otherUserId !in (msg.readBy ?: emptyList())) {
                                (msg.readBy ?: emptyList()) + otherUserId
                            } else {
                                // Reached when the reader is null or already listed, so readBy is
                                // kept exactly as it was, even when it is null.
                                msg.readBy
                            },
                        )
                    },
                )
            }
            9 -> {
                val lo = first as Instant
                val hi = second as Instant
                val msg = arg as Message
                // Case 9 filters by a half-open window: true only when the parsed createdAt is
                // strictly after first and at or before second. With first 10:00 and second 11:00,
                // a message at 11:00 passes but one at 10:00 does not. A createdAt that does not
                // parse gives null and is always rejected.
                val ts = AppUtils.parseInstant(msg.createdAt)
                return ts != null && ts > lo && ts <= hi
            }
            10 -> {
                val liveLabel = first as String
                val notif = second as InAppNotification
                val semantics = arg as SemanticsPropertyReceiver
                // Case 10 writes the accessibility description as label, title and detail joined
                // by a colon and a period. For example, label Live gives "Live: Title. Detail".
                semantics.contentDescription = "$liveLabel: ${notif.title}. ${notif.detail}"
            }
            11 -> {
                val state = first as ReadyState
                @Suppress("UNCHECKED_CAST")
                val onTapOrder = second as () -> Unit
                val lazyScope = arg as LazyListScope
                // Case 11 emits, for each day group in order, a header keyed "day_" plus the day,
                // then that group's entries. A single footer follows at the end. Lazy list keys
                // must be unique, so day values must not repeat across groups.
                state.days.forEach { g ->
                    val dayHeader = androidx.compose.foundation.lazy.p_2(g, 21)
                    lazyScope.item(key = ComposeHelpers.concatStrings("day_", g.day)) {
                        dayHeader.invoke(this, currentComposer, 0)
                    }
                    val items = g.items
                    val itemContent = HistoryItemsLambda(items)
                    // The arguments are the entry count, a key selector and a content-type
                    // selector, all built over the same list. The indexed content lambda renders
                    // the entry at each position.
                    lazyScope.items(
                        items.size,
                        ListItemKeySelector(items, 19, MiscMappingLambda(20)),
                        ListItemKeySelector(items, 20),
                    ) { index ->
                        itemContent.invoke(this, index, currentComposer, 0)
                    }
                }
                val footer = androidx.compose.foundation.contextmenu.j_2(18, state, onTapOrder)
                lazyScope.item(key = "footer") {
                    footer.invoke(this, currentComposer, 0)
                }
            }
            12 -> {
                val readyState = first as LeaderboardReady
                @Suppress("UNCHECKED_CAST")
                val onTapDetail = second as (String) -> Unit
                val lazyScope = arg as LazyListScope
                // Case 12 places the podium first under the fixed key "podium", then adds one item
                // per entry in rest with keys and content types drawn from that list.
                val podium = androidx.compose.foundation.contextmenu.j_2(23, readyState, onTapDetail)
                lazyScope.item(key = "podium") {
                    podium.invoke(this, currentComposer, 0)
                }
                val rest = readyState.rest
                val itemContent = LeaderboardLazyItemsLambda(rest, onTapDetail)
                lazyScope.items(
                    rest.size,
                    IndexedLambda(14, MiscMappingLambda(24), rest),
                    ListItemKeySelector(rest, 21),
                ) { index ->
                    itemContent.invoke(this, index, currentComposer, 0)
                }
            }
            13 -> {
                val state = first as SearchSuccessState
                @Suppress("UNCHECKED_CAST")
                val onOpenCommunity = second as (String) -> Unit
                val lazyScope = arg as LazyListScope
                // The discover header is added without a key.
                lazyScope.item(
                    content = SearchGlobalScreenLambdas.discoverCommunitiesHeader,
                )
                val raw = state.communities
                // Case 13 drops communities whose documentId has already been seen, keeping the
                // first occurrence and the original order. A list of size 0 or 1 cannot hold
                // duplicates, so it is used directly without building the set.
                val visible =
                    if (raw.size >= 2) {
                        val seen = HashSet<String>(raw.size)
                        raw.filter { seen.add(it.documentId) }
                    } else {
                        raw
                    }
                val itemContent = CommunityItemLazyContent(visible, onOpenCommunity)
                lazyScope.items(
                    visible.size,
                    ListItemKeySelector(visible, 28, ScheduledPostsLambdaDispatch(7)),
                    ListItemKeySelector(visible, 29),
                ) { index ->
                    itemContent.invoke(this, index, currentComposer, 0)
                }
            }
            14 -> {
                val values = first as EnumEntries<*>
                val selectedIndex = second as MutableIntState
                val raw = arg as Float
                // Case 14 turns a float into an enum index by rounding, then clamping to the valid
                // range. With 4 entries, 2.5 rounds to 3, 7.2 clamps to 3 and -0.4 gives 0. With
                // no entries the range becomes 0..-1, and coerceIn throws.
                val index = raw.roundToInt().coerceIn(0, values.lastIndex)
                selectedIndex.intValue = index
            }
            15 -> {
                val opt = first as AccountPrivacyViewModel
                var s = second as PrivacySettings
                val state = arg as PrivacyLoadedState
                // Case 15 starts from the settings passed in second. Each pending value is applied
                // by its field key first. Then every field in pendingFields is copied from the
                // state's current settings, so for a key present in both maps the second loop
                // wins. The keys of pendingFields become the set of saving fields.
                val pending = opt.pendingSettings
                val fields = opt.pendingFields
                for (entry in pending) {
                    s = withFieldFrom(s, entry.value, entry.key)
                }
                for (field in fields.keys) {
                    s = withFieldFrom(s, state.settings, field)
                }
                return state.copy(
                    settings = s,
                    savingFields = fields.keys.toSet(),
                )
            }
            16 -> {
                // Case 16 only builds and returns a dispose action over the view model and state
                // held in first and second. It registers nothing and ignores arg.
                return DisposeAction(
                    12,
                    first as VerificationViewModel,
                    second as MutableState<*>,
                )
            }
            17 -> {
                val process = first as LifecycleOwner
                val listener = second as VideoPlaybackManager
                val mgr = arg as DisposableEffectScope
                // Case 17 wraps the playback manager in an observer and adds it to the owner's
                // lifecycle. The returned dispose action is built from the owner and that same
                // observer instance.
                val obs = androidx.compose.ui.platform.j_2(listener, 2)
                process.lifecycle.addObserver(obs)
                return DisposeAction(14, process, obs)
            }
            18 -> {
                val pool = first as VideoPlayerPool
                val singlePlayer = second as SingleFeedPlayer
                val maxHeightPx = arg as Int
                // Case 18 applies the height cap in two places. The pool always receives it. The
                // current player's track selector is rebuilt from its existing parameters, so only
                // the maximum height changes. A player whose selector is still null gets only the
                // pool update.
                pool.setMaxVideoHeight(maxHeightPx)
                val trackSelector = singlePlayer.trackSelector
                if (trackSelector != null) {
                    val builder = trackSelector.buildUponParameters()
                    VideoQualities.applyMaxHeight(builder, maxHeightPx)
                    trackSelector.setParameters(builder.build())
                }
            }
            19 -> {
                @Suppress("UNCHECKED_CAST")
                val state = first as LoadedState
                @Suppress("UNCHECKED_CAST")
                val onSelect = second as (String) -> Unit
                val lazyScope = arg as LazyListScope
                // Case 19 lays out, in order: the figures item, the recipient and supporter rank
                // sections, then the recent gifts part. That part is added only when recent items
                // exist: a title, one item per gift, and a trailing loading row.
                val figures = RouteAction(state, 1)
                lazyScope.item(key = "figures") {
                    figures.invoke(this, currentComposer, 0)
                }
                val summary = state.summary
                rankSection(lazyScope, "recipient", R.string.gifter_my_top_recipients, summary.topRecipients, onSelect)
                rankSection(lazyScope, "supporter", R.string.gifter_my_top_supporters, summary.topSupporters, onSelect)
                val recentGifts = state.recent
                val items = recentGifts.items
                if (items.isNotEmpty()) {
                    lazyScope.item(
                        key = "recent-title",
                        content = MyGiftingTabKt2.recentHeaderLambda,
                    )
                    val keyMapper = ValueMapperLambda(23)
                    val itemContent = RecentGiftItemLambda(items, onSelect)
                    lazyScope.items(
                        items.size,
                        IndexedLambda(19, keyMapper, items),
                        ItemContentTypeProvider(items, 23),
                    ) { index ->
                        itemContent.invoke(this, index, currentComposer, 0)
                    }
                    // The loading row is added only while more recent gifts are being loaded, and
                    // never when the recent list is empty.
                    if (recentGifts.loadingMore) {
                        lazyScope.item(
                            key = "recent-loading",
                            content = MyGiftingTabKt2.loadingLambda,
                        )
                    }
                }
            }
            20 -> {
                @Suppress("UNCHECKED_CAST")
                return CommentDao_Impl.runInsertComments(
                    first as CommentDao_Impl,
                    second as List<CommentEntity>,
                    arg as DaoContinuation,
                )
            }
            21 -> {
                return FeedDao_Impl.runInsertFeed(
                    first as FeedDao_Impl,
                    second as FeedEntity,
                    arg as DaoContinuation,
                )
            }
            22 -> {
                @Suppress("UNCHECKED_CAST")
                val serializer = first as KSerializer<Any?>
                val holder = second as ConverterHolder
                val bundle = arg as Bundle
                // Case 22 passes the serializer, the holder and the Bundle from arg to the
                // imported helper and returns whatever it yields.
                return a(serializer, holder, bundle)
            }
            23 -> {
                val entry = first as NavBackStackEntry2
                val controller = (second as SettingsNavigator).controller
                val request = arg as DeepLinkRequest
                // Case 23 zeroes the enter and exit transitions before any branching, so every
                // path through this case leaves them at 0. An entry that is not a NavGraphNode
                // gets only this change.
                val transition = request.transition
                transition.enter = 0
                transition.exit = 0
                if (entry is NavGraphNode) {
                    // Without an ancestor matching the current entry's parent, pop up to the
                    // last entry of the chain that starts at the controller's root.
                    val ancestors = NavHierarchy.of(entry).iterator()
                    // Walks the entry's ancestors in order. If some ancestor equals the parent of
                    // the result of controller.h(), the loop stops and the request keeps no pop
                    // target.
                    while (true) {
                        if (!ancestors.hasNext()) {
                            // Runs only when no ancestor matched. generateSequence stops at the
                            // first null returned by the mapper, and last() throws if
                            // controller.i() returns null, because the sequence is then empty. The
                            // target is popped to non-inclusively, with state saved.
                            val target = generateSequence<Any>(controller.i(), ValueMapperLambda(28)).last()
                                as NavBackStackEntry2
                            request.setPopUpTarget(target.descriptor.id)
                            request.inclusive = false
                            request.saveState = true
                            break
                        }
                        val ancestor = ancestors.next()
                        val current = controller.h()
                        if (ancestor == current?.parent) break
                    }
                }
            }
            24 -> {
                val entry = first as LifecycleOwner
                val stateView = second as State<*>
                val swipeView = arg as DisposableEffectScope
                // Case 24 builds a callback over the State in second and wraps it in an observer
                // added to the owner's lifecycle. It returns a dispose action carrying the owner,
                // the observer and the callback.
                val onResume = androidx.compose.foundation.lazy.staggeredgrid.f_2(16, stateView)
                val observer = androidx.compose.ui.platform.j_2(onResume, 3)
                entry.lifecycle.addObserver(observer)
                return LifecycleDisposeAction(entry, observer, onResume, 5)
            }
            25 -> {
                val giphyView = first as GiphyGridView
                val giphySelection = second as GiphySelection
                val gifMedia = arg as Media?
                if (gifMedia != null) {
                    giphyView.a.`getGifTrackingManager$giphy_ui_2_5_1_release`().b(gifMedia, ActionType.CLICK)
                    giphyView.b(GiphySelection(GiphyMediaType.Gif, gifMedia, giphySelection.searchText))
                }
            }
            26 -> {
                return RewardsDao_Impl.runInsertLeaderboards(
                    first as RewardsDao_Impl,
                    second as LeaderboardCacheEntity,
                    arg as DaoContinuation,
                )
            }
            27 -> {
                return RewardsDao_Impl.runInsertLeaderboardEntries(
                    first as RewardsDao_Impl,
                    second as LeaderboardEntriesCacheEntity,
                    arg as DaoContinuation,
                )
            }
            28 -> {
                return RewardsDao_Impl.runInsertMyBoosts(
                    first as RewardsDao_Impl,
                    second as MyBoostsCacheEntity,
                    arg as DaoContinuation,
                )
            }
            else -> {
                return RewardsDao_Impl.runInsertCatalog(
                    first as RewardsDao_Impl,
                    second as RewardCatalogCacheEntity,
                    arg as DaoContinuation,
                )
            }
        }
        // Cases 1, 2, 5, 6, 10 to 14, 18, 19, 23 and 25 do not return a value of their own, so
        // they end here with Unit.
        return Unit
    }
}
