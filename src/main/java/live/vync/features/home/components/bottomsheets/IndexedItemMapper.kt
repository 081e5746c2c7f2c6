/*
 * Turns one input into a value chosen by caseIndex. Most cases read an identifier: conversation,
 * media file, scheduled preview asset, feed user or comment id. Other cases do work instead:
 * adding feed skeleton items to a LazyListScope, looking up a player pool from a PlayerView's
 * context, setting ignoreUnknownKeys on a JSON builder, or copying a comment with one more reply.
 * Every case casts its input, so pairing a caseIndex with the wrong input type throws
 * ClassCastException.
 */
package live.vync.features.home.components.bottomsheets

import androidx.compose.foundation.lazy.LazyListScope
import androidx.media3.muxer.a_2
import androidx.media3.ui.PlayerView
import kotlinx.serialization.json.JsonBuilder
import live.vync.core.media.Bucket
import live.vync.core.media.MediaAlbum
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaListState
import live.vync.core.media.PermissionAccess
import live.social.features.home.models.Comment
import live.social.features.home.models.CommentRow
import live.social.features.home.models.FeedUser
import live.vync.features.home.screens.FeedViewScreenSingletons
import live.vync.features.home.video.PlayerPoolRegistry
import live.social.features.messaging.models.Conversation
import live.vync.features.scheduled.models.ScheduledMediaPreview

class IndexedItemMapper(
    @JvmField val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> (p1 as Conversation).id
        1 -> {
            // The recents and ungrouped filters are matched by equality and map to fixed sentinel
            // keys. A Bucket uses its own id, and any other filter yields null.
            val obj = (p1 as MediaAlbum).filter
            when {
                obj == MediaListState.nullStateFlow -> "__recents__"
                obj == PermissionAccess.nullStateFlow -> "__ungrouped__"
                obj is Bucket -> obj.id
                else -> {
                    a_2.n()
                    null
                }
            }
        }
        2 -> (p1 as MediaFile).mediaId
        3 -> (p1 as MediaFile).let {}
        4 -> (p1 as String).let {}
        5 -> (p1 as List<*>).let {}
        6 -> (p1 as String).let {}
        7 -> (p1 as String).let {}
        8 -> (p1 as Boolean).let {}
        9 -> (p1 as Long).let {}
        10 -> (p1 as ScheduledMediaPreview).assetId
        11 -> (p1 as FeedUser).id
        12 -> (p1 as String).let {}
        13 -> {
            val scope = p1 as LazyListScope
            // Adds four items in this order: card skeleton, divider, comments-loading text, then
            // the comment skeleton list.
            scope.item(content = FeedViewScreenSingletons.feedCardSkeleton)
            scope.item(content = FeedViewScreenSingletons.divider)
            scope.item(content = FeedViewScreenSingletons.commentsLoadingText)
            scope.item(content = FeedViewScreenSingletons.commentSkeletonList)
        }
        14 -> (p1 as CommentRow).comment.id
        15 -> (p1 as String).let {}
        16 -> (p1 as String).let {}
        17 -> (p1 as String).let {}
        18 -> (p1 as Boolean).let {}
        19 -> (p1 as String).let {}
        20 -> (p1 as String).let {}
        21 -> (p1 as Boolean).let {}
        22 -> (p1 as String).let {}
        23 -> (p1 as String).let {}
        24 -> (p1 as String).let {}
        25 -> (p1 as CommentRow).comment.id
        26 -> {
            val playerView = p1 as PlayerView
            PlayerPoolRegistry.fromContext(playerView.context)
        }
        27 -> {
            (p1 as JsonBuilder).ignoreUnknownKeys = true
        }
        28 -> {
            val comment = p1 as Comment
            // copy leaves the original Comment unchanged; for example, repliesCount 4 gives a new
            // Comment with 5.
            comment.copy(repliesCount = comment.repliesCount + 1)
        }
        else -> {
            val comment2 = p1 as Comment
            comment2.copy(repliesCount = comment2.repliesCount + 1)
        }
    }
}
