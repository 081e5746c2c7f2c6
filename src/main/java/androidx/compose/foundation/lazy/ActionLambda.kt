/*
 * Bundles many zero-argument actions into one Function0 whose invoke switches on kind and casts
 * its three untyped slots, first, second and third, to whatever that branch expects. A caller must
 * build each instance with the slot order that matches the chosen kind, because a wrong type fails
 * with a ClassCastException only when invoke runs. Some branches hand the slots to other functions
 * and return their result. The feed, link, comment, share and autoplay branches act in place and
 * return Unit.
 */
package androidx.compose.foundation.lazy

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.pager.e
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.AwaiterQueue
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import app.video.autoplay.VideoAutoplayHandle
import flags.AppFlags
import kotlin.jvm.internal.Ref
import live.vync.core.utils.LinkUtils
import live.vync.core.utils.ShareHelper
import live.vync.core.utils.YouTubeLink
import live.social.features.cylara.CylaRaGiftState
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.cylara.repository.CylaRaRepository
import live.social.features.home.models.Feed
import live.social.features.home.models.getSharesOff
import live.vync.features.home.screens.ClosedState
import live.vync.features.home.screens.FeedItemRef
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.main.navigation.joinCylaRaOverlay
import live.vync.features.main.navigation.onCylaRaToggle
import live.vync.features.main.navigation.releaseCylaRaSession
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan

/**
 * Several merged no-argument lambda bodies; [kind] selects which one runs.
 */
class ActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Function0<Any> {

    /**
     * Builds the autoplay action with kind 14, moving playEnabled into first and handle into
     * second to match the else branch's casts.
     */
    constructor(handle: VideoAutoplayHandle, playEnabled: State<Boolean>, visible: MutableState<Boolean>) : this(playEnabled, handle, visible, 14)

    /**
     * Each call casts the slots again, so state objects held in them are read at call time, not at
     * construction.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> b(first as State<*>, second as LazyListState, third as LazyItemScopeImpl)
            1 -> e(first as State<Boolean>, second as State<Boolean>, third as Function0<Unit>)
            2 -> AwaiterQueue.a(first as AwaiterQueue.Awaiter, second as AwaiterQueue, third as Ref.IntRef)
            3 -> WorkerUpdater.a(third as WorkRequest, first as WorkManagerImpl, second as String)
            4 -> {
                val currentUserId = first as String?
                val feed = second as Feed
                val callback = third as ((String, Boolean, String) -> Unit)?
                val isOwnPost = currentUserId != null && feed.user?.id == currentUserId
                AppFlags.consume(feed.getSharesOff())
                if (callback != null) {
                    callback.invoke(feed.id, isOwnPost, feed.user?.username ?: ("" as String))
                }
                Unit
            }
            5 -> {
                val callback = first as ((String) -> Unit)?
                val ytLink = second as YouTubeLink
                val context = third as Context
                val videoId = ytLink.videoId
                // A supplied callback receives the video id and replaces opening the link; the
                // canonical URL is opened only when no callback is given.
                if (callback != null) {
                    callback.invoke(videoId)
                } else {
                    LinkUtils.openLink(context, ytLink.canonicalUrl)
                }
                Unit
            }
            6 -> {
                val onRetry = first as (() -> Unit)?
                val feedType = second as String?
                val viewModel = third as FeedViewModel
                // An explicit retry callback wins; otherwise feedType must match "discover" or
                // "following" exactly, and any other value, null included, does nothing.
                if (onRetry != null) {
                    onRetry.invoke()
                } else if (feedType == "discover") {
                    viewModel.loadDiscoverFeed(true)
                } else if (feedType == "following") {
                    viewModel.loadFollowingFeed(true)
                }
                Unit
            }
            7 -> {
                val feed = first as Feed
                val updateLikesCallback = second as ((String) -> Unit)?
                val toggleLikeCallback = third as (String) -> Unit
                // Anonymous posts are ignored, and a non-anonymous post without a username toggles
                // the like by feed id. Example: isUserAnonymous false, username "u1" and
                // updateLikesCallback set lead to updateLikesCallback("u1"); the same post with no
                // updateLikesCallback leads to toggleLikeCallback(feed.id).
                if (feed.isUserAnonymous == true || feed.user?.username == null) {
                    if (feed.isUserAnonymous != true) {
                        toggleLikeCallback.invoke(feed.id)
                    }
                } else if (updateLikesCallback != null) {
                    // Reached only when the earlier check found a non-null user and username.
                    val username = feed.user!!.username!!
                    updateLikesCallback.invoke(username)
                } else {
                    toggleLikeCallback.invoke(feed.id)
                }
                Unit
            }
            8 -> {
                val temp = first as FeedItemRef
                val onNavigateToAllComment = second as Function1<String, Unit>
                val openCommentSheetDetail = third as MutableState<ClosedState>
                val feedId = temp.feedId as String
                // The comment sheet state is set to ClosedState before the navigation callback
                // runs.
                openCommentSheetDetail.value = ClosedState
                onNavigateToAllComment.invoke(feedId)
                Unit
            }
            9 -> {
                val context = first as Context
                val temp = second as FeedItemRef
                val successMessage = third as String
                ShareHelper.copyShareLink(context, temp.feedId as String)
                // The toast follows the copy call and shows the caller-supplied message.
                Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show()
                Unit
            }
            10 -> releaseCylaRaSession(first as CylaRaManager, second as CylaRaRepository, third as MutableState<Boolean>)
            11 -> joinCylaRaOverlay(first as CylaRaGiftState, second as MutableState<Boolean>, third as MutableState<Boolean>)
            12 -> onCylaRaToggle(first as CylaRaManager, second as MutableState<Boolean>, third as MutableState<Boolean>)
            13 -> {
                val pinner = first as CertificatePinner
                val unverifiedHandshake = second as Handshake
                val address = third as Address
                ConnectPlan.j0
                // Throws NullPointerException when the pinner has no chain cleaner; the cleaner
                // call's result becomes invoke's return value.
                val certificateChainCleaner = pinner.certificateChainCleaner!!
                val peerCertificates = unverifiedHandshake.a()
                certificateChainCleaner.a(address.url.d, peerCertificates)
            }
            else -> {
                val playEnabled = first as State<Boolean>
                val handle = second as VideoAutoplayHandle
                val visible = third as MutableState<Boolean>
                // Playback is enabled only when both flags are true; for example, playEnabled true
                // and visible false set isPlayEnabled to false. Any kind outside 0 to 13 lands in
                // this branch.
                handle.isPlayEnabled = playEnabled.value && visible.value
                Unit
            }
        }
    }
}
