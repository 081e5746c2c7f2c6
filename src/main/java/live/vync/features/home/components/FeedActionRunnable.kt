/*
 * Runs one of many small UI actions, chosen by an integer kind, on three untyped values captured
 * when the object is built. Callers build one through a secondary constructor, pass it wherever a
 * no-argument lambda is expected, and the action runs on each invoke. Each branch casts the
 * captured slots to the types it expects and then calls into view models, navigation, shared
 * helpers or Compose state. Most branches return Unit; two return whatever the navigation helper
 * they call returns.
 */
package live.vync.features.home.components

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import java.util.Locale
import conversations.otherParticipant
import editing.diffEdits
import live.vync.core.storage.RewardsOnboardingStore
import live.vync.core.utils.ShareHelper
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.home.edit.EditPostUiState
import live.social.features.home.models.Comment
import live.social.features.home.models.Feed
import live.vync.features.home.screens.BlockConfirmData
import live.vync.features.home.screens.FeedMenu
import live.vync.features.home.screens.FeedMenu2
import live.vync.features.home.screens.FeedOverlayHidden
import live.vync.features.home.screens.HashtagOverlayHidden
import live.vync.features.home.screens.Repost
import live.vync.features.home.screens.RepostAction
import live.vync.features.home.screens.currentFeed
import live.vync.features.home.screens.findHashtagFeed
import live.vync.features.home.screens.openFeedEditor
import live.vync.features.home.viewmodel.FeedComposerViewModel
import live.vync.features.home.viewmodel.FeedEvent
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.home.viewmodel.FeedViewViewModel
import live.vync.features.home.viewmodel.SuccessState
import live.vync.features.livestream.components.molecules.sendChatMessage
import live.vync.features.livestream.components.molecules.setMessageActionsVisible
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager
import live.vync.features.livestream.models.LivestreamMessage
import live.vync.features.livestream.screens.ExitGuard
import live.vync.features.main.navigation.dismissRewardsOnboarding
import live.vync.features.main.navigation.leaveCylaRa
import live.vync.features.messaging.background.ChatBackgroundStore
import live.vync.features.messaging.background.NoChatBackground
import live.vync.features.messaging.background.applyChatBackground
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.ConversationType
import options.SelectableOption
import app.hashtag.nav.ScreenRoutes
import app.voice.PlaybackSpeed
import app.voice.VoicePlaybackManager
import voice.VoicePlaybackPrefs

/**
 * Callback shared by several screens; [kind] selects the action that runs on the captured values.
 */
class FeedActionRunnable private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : () -> Any? {

    /**
     * Takes second before first and puts the state object in the third slot, so the same values
     * can be passed in a different argument order.
     */
    constructor(second: Any?, first: Any?, state: State<*>, kind: Int) : this(kind, first, second, state)

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, first, second, third)

    /**
     * Parameters arrive as first, third, second but are stored in the usual first, second, third
     * slots.
     */
    constructor(kind: Int, first: Any?, third: Any?, second: Any?, flag: Boolean) : this(kind, first, second, third)

    /**
     * Fixes kind 13 and places the values where that branch reads them: the state in the first
     * slot, the tag in the second and the view model in the third.
     */
    constructor(viewModel: FeedViewModel, tag: String, state: State<*>) : this(13, state, tag, viewModel)

    /**
     * Each kind expects specific types in specific slots, and the casts are only checked at
     * invocation, so a caller that fills a slot wrongly gets a ClassCastException when the action
     * runs, not when it is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val onFailure = first as (() -> Unit)?
                val lane = second as String
                val viewModel = third as FeedViewModel
                // A supplied failure callback takes priority over reloading; a lane other than
                // "discover" or "following" with no callback does nothing.
                if (onFailure != null) {
                    onFailure()
                } else if (lane == "discover") {
                    viewModel.loadDiscover(false)
                } else if (lane == "following") {
                    viewModel.loadFollowing(false)
                }
                return Unit
            }
            1 -> {
                val onConfirm = first as (String) -> Unit
                val data = second as String
                val expanded = third as MutableState<Boolean>
                // Collapses the menu before calling the confirm callback, so the menu is already
                // closed when that callback runs.
                expanded.value = false
                onConfirm(data)
                return Unit
            }
            2 -> {
                val context = second as Context
                val onDismiss = first as () -> Unit
                val postUrl = third as State<String?>
                // Passes the current URL value even when it is null, and calls dismiss only after
                // the share call returns.
                ShareHelper.share(context, postUrl.value, true)
                onDismiss()
                return Unit
            }
            3 -> {
                val onEdit = first as () -> Unit
                val editState = second as State<EditPostUiState>
                val showDiscardDialog = third as MutableState<Boolean>
                editState.value.let { state ->
                    val edit = state.edited
                    val draft = state.draft
                    // The discard dialog appears only when both a draft and an edited value exist
                    // and diffEdits reports a difference; if either is null, the edit callback
                    // runs directly.
                    if (draft != null && edit != null && diffEdits(draft, edit) != null) {
                        showDiscardDialog.value = true
                    } else {
                        onEdit()
                    }
                }
                return Unit
            }
            4 -> {
                val viewModel = first as FeedComposerViewModel
                val vm = third as FeedViewModel
                val navigator = second as androidx.navigation.NavController
                // Only the third callback reloads discover with true, and only the fourth calls
                // the navigator; the first two are empty.
                viewModel.publish(
                    {},
                    {},
                    { vm.loadDiscover(true) },
                    { navigator.e() }
                )
                return Unit
            }
            5 -> {
                val navigator = first as androidx.navigation.NavController
                val action = second as RepostAction
                val quickActionId = third as MutableState<Any?>
                // Hides the overlay before navigating, so it is not still showing when the user
                // comes back.
                quickActionId.value = FeedOverlayHidden
                navigator.navigate(ScreenRoutes.feedView(action.feedId, "post"))
                return Unit
            }
            6 -> {
                val menu = first as FeedMenu
                val navigator = second as androidx.navigation.NavController
                val quickActionId = third as MutableState<Any?>
                quickActionId.value = FeedOverlayHidden
                // The route is built from the feed id, so an id of "42" gives "edit_post/42".
                navigator.navigate("edit_post/${menu.feedId}")
                return Unit
            }
            7 -> {
                val context = first as Context
                val href = third as FeedMenu
                val message = second as String
                ShareHelper.copyLink(context, href.feedId)
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, message, 0).show()
                return Unit
            }
            8 -> {
                val viewModel = first as FeedViewViewModel
                val item = second as FeedMenu
                val navigator = third as androidx.navigation.NavController
                // Deletes first and then calls the navigator, both in the same invocation.
                viewModel.deletePost(item.feedId)
                navigator.e()
                return Unit
            }
            9 -> {
                val item = first as FeedMenu
                val feedCache = second as State<Map<String, Feed>>
                val quickActionId = third as MutableState<Any?>
                // Blocking is offered to non-owners, and to owners only once the item is revealed;
                // a feed with no user leaves the overlay unchanged, and a null id or username
                // becomes an empty string.
                if (!item.isOwner || item.isRevealed) {
                    currentFeed(feedCache)?.user?.let { user ->
                        quickActionId.value = BlockConfirmData(
                            id = user.id.orEmpty(),
                            username = user.username.orEmpty()
                        )
                    }
                }
                return Unit
            }
            10 -> {
                val feed = first as Feed
                val feedCache = second as State<Map<String, Feed>>
                val quickActionId = third as MutableState<Any?>
                // A null feed content becomes an empty string before it reaches the editor.
                openFeedEditor(quickActionId, feedCache, feed.id, feed.content.orEmpty())
                return Unit
            }
            11 -> {
                val item = first as FeedMenu2
                val viewModel = third as FeedViewModel
                // Nothing is followed unless a hashtag feed with this id is found and it has a
                // user with a non-null id.
                findHashtagFeed(second as State<FeedEvent>, item.feedId)
                    ?.user
                    ?.id
                    ?.let(viewModel::followUser)
                return Unit
            }
            12 -> {
                val onFeedClick = first as (String) -> Unit
                val item = second as FeedMenu2
                val quickActionId = third as MutableState<Any?>
                quickActionId.value = HashtagOverlayHidden
                // With a feed id of "42", onFeedClick receives "feed/42".
                onFeedClick("feed/" + item.feedId)
                return Unit
            }
            13 -> {
                val viewModel = third as FeedViewModel
                val tag = second as String
                val feedState = first as State<FeedEvent>
                val currentState = feedState.value
                // Loads the next page only when the state is a success that still has more; any
                // other state, such as loading or error, makes this a no-op, which prevents
                // repeated paging requests.
                if (currentState is SuccessState && currentState.hasMore) {
                    viewModel.loadHashtag(tag, false)
                }
                return Unit
            }
            14 -> {
                val onFeedClick = first as (String) -> Unit
                val action = second as Repost
                val quickActionId = third as MutableState<Any?>
                quickActionId.value = HashtagOverlayHidden
                // Unlike kind 5, this route is built without the "post" argument.
                onFeedClick(ScreenRoutes.feedView(action.feedId))
                return Unit
            }
            15 -> {
                val context = first as Context
                val hashtag = third as FeedMenu2
                val message = second as String
                ShareHelper.copyLink(context, hashtag.feedId)
                Toast.makeText(context, message, 0).show()
                return Unit
            }
            16 -> {
                val mediaUrls = first as (Any?) -> Unit
                val images = second as List<*>
                val pagerState = third as PagerState
                // The current page must be a valid index into the list; a list shorter than the
                // pager throws an IndexOutOfBoundsException.
                mediaUrls(images[pagerState.currentPage])
                return Unit
            }
            17 -> {
                val comment = first as Comment
                val localUserId = second as String
                val mentionDialogState = third as MutableState<Pair<String, String>?>
                // Prefers the id in the user details and falls back to the comment's user field; a
                // blank result opens no dialog, otherwise the pair holds the comment's user first
                // and the local user second.
                val userId = comment.userDetails?.id ?: comment.user
                if (userId.isNotBlank()) {
                    mentionDialogState.value = userId to localUserId
                }
                return Unit
            }
            18 -> {
                val viewModel = first as FeedViewViewModel
                val comment = third as Comment
                val localUserId = second as String
                // Sends the device's language code, for example "en" on an English locale.
                viewModel.translateComment(comment.id, localUserId, Locale.getDefault().language)
                return Unit
            }
            19 -> {
                val showMentionDialog = first as (() -> Unit)?
                val onClose = second as () -> Unit
                val replyText = third as MutableState<Boolean>
                // When a mention-dialog callback is supplied, it is not called; only the flag is
                // set to true, and onClose runs only when the callback is null.
                if (showMentionDialog != null) {
                    replyText.value = true
                } else {
                    onClose()
                }
                return Unit
            }
            20 -> {
                val onSend = first as (String) -> Unit
                val keyboardController = second as SoftwareKeyboardController
                val messageText = third as MutableState<String>
                sendChatMessage(onSend, keyboardController, messageText)
                return Unit
            }
            21 -> {
                val clipboard = first as ClipboardManager
                val message = second as LivestreamMessage
                val actionsVisible = third as MutableState<Boolean>
                // Hides the message actions before copying the message content as plain annotated
                // text.
                setMessageActionsVisible(actionsVisible, false)
                clipboard.setText(AnnotatedString(message.content))
                return Unit
            }
            22 -> {
                val miniPlayerManager = first as LivestreamMiniPlayerManager
                val exitGuard = second as ExitGuard
                val navigator = third as androidx.navigation.NavController
                // The mini player is closed on every call, but the handled flag lets only the
                // first call try to navigate back, even if the action fires twice.
                miniPlayerManager.close()
                if (!exitGuard.handled) {
                    exitGuard.handled = true
                    if (exitGuard.canNavigateBack()) {
                        navigator.e()
                    }
                }
                return Unit
            }
            // Returns whatever the helper returns instead of Unit; the same holds for kind 24.
            23 -> return dismissRewardsOnboarding(
                first as CoroutineScope,
                second as MutableState<Boolean>,
                third as RewardsOnboardingStore
            )
            24 -> return leaveCylaRa(
                first as CylaRaManager,
                second as CylaRaRepository,
                third as MutableState<Boolean>
            )
            25 -> {
                val scope = first as CoroutineScope
                val store = third as ChatBackgroundStore
                // Applies NoChatBackground to the given id.
                applyChatBackground(second as String, NoChatBackground, store, scope)
                return Unit
            }
            26 -> {
                val haptic = first as HapticFeedback
                val onSelect = second as (Any?) -> Unit
                val option = third as SelectableOption
                // The haptic pulse fires before the selection callback runs.
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                onSelect(option.value)
                return Unit
            }
            27 -> {
                val conversation = first as Conversation
                val localUserId = second as String
                val navigateToInbox = third as (String) -> Unit
                // Only individual conversations navigate, and only when the other participant has
                // a non-blank username; group conversations do nothing.
                if (conversation.conversationType == ConversationType.INDIVIDUAL) {
                    otherParticipant(conversation, localUserId)?.username?.takeIf { !it.isBlank() }?.let(navigateToInbox)
                }
                return Unit
            }
            28 -> {
                val value = second as String
                val selection = first as MutableState<String>
                val visible = third as MutableState<Boolean>
                // The selection is written before the visible flag, so whatever becomes visible
                // already shows the new value.
                selection.value = value
                visible.value = true
                return Unit
            }
            else -> {
                // Every kind not matched above, including any value outside 0 to 28, ends up here.
                val playbackPrefs = first as VoicePlaybackPrefs
                val messageId = second as String
                val speed = third as MutableState<PlaybackSpeed>
                // The next speed is taken from the stored preference, not from the state; the
                // cycle goes X1 to X1_5 to X2 and back to X1.
                val next = when (playbackPrefs.currentSpeed()) {
                    PlaybackSpeed.X1 -> PlaybackSpeed.X1_5
                    PlaybackSpeed.X1_5 -> PlaybackSpeed.X2
                    PlaybackSpeed.X2 -> PlaybackSpeed.X1
                }
                val editor = playbackPrefs.prefs.edit()
                editor.putFloat("voice_playback_speed", next.multiplier)
                // apply writes to disk asynchronously, but the in-memory preferences already hold
                // the new value, so a later currentSpeed call sees it.
                editor.apply()
                speed.value = next
                // The state is updated first, and its new multiplier is then applied to the
                // playback for this message id.
                VoicePlaybackManager.setSpeed(messageId, speed.value.multiplier)
                return Unit
            }
        }
    }
}
