/*
 * Loads a scheduled post by id and copies its saved payload into the composer's state so the post
 * can be edited. On success it records the post's id, time and raw payload, then fills the text
 * fields, community, feed settings and media from payload keys. On an API error it clears the
 * pending scheduled id and shows a message, and an empty result changes nothing.
 */
package live.vync.features.home.viewmodel

import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.profile.models.Community

internal suspend fun FeedComposerViewModel.loadScheduledPostForEditing(postId: String) {
        when (val result = scheduledRepo.get(postId)) {
            is NetworkSuccess -> {
                val post = result.data
                _scheduledPostId.value = post.id
                _scheduledAt.value = post.scheduledAtMillis
                _scheduledPayload = post.payload

                // Each key overwrites its field only when the payload has it, so missing keys keep
                // the values already in the composer.
                post.payloadString("content")?.let { _content.value = it }
                post.payloadString("title")?.let { _title.value = it }
                post.payloadString("feed_type")?.let { _feedType.value = it }
                post.payloadString("parent_id")?.let { updateParentId(it) }
                post.payloadString("visibility")?.let { _visibility.value = it }
                post.payloadString("community_id")?.let {
                    // The community is built from its id alone, with an empty name.
                    _selectedCommunity.value = CommunitySelection(Community(id = it, name = ""))
                }

                val current = _feedSettings.value
                // A setting missing from the payload keeps its current value, e.g. with no "nsfw"
                // key, nsfw stays as it was.
                _feedSettings.value = current.copy(
                    isUserAnonymous = post.payloadBoolean("is_anonymous") ?: current.isUserAnonymous,
                    allowComments = post.payloadBoolean("allow_comments") ?: current.allowComments,
                    allowReposts = post.payloadBoolean("allow_reposts") ?: current.allowReposts,
                    allowDownloads = post.payloadBoolean("allow_downloads") ?: current.allowDownloads,
                    nsfw = post.payloadBoolean("nsfw") ?: current.nsfw,
                )

                _mediaFiles.value = post.mediaPreview
                // Runs last, after the content and media have been loaded.
                initializeLinkPreviewsFromExistingFeed()
            }
            is ApiError2 -> {
                pendingScheduledPostId = null
                // Falls back to a fixed message when the error carries none.
                _error.value = result.message ?: "Couldn't load that scheduled post"
            }
            is EmptyResult -> Unit
        }
    }
