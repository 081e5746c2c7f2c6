/*
 * Copies a saved draft back into the composer's state flows. Nullable scalar fields overwrite only
 * when present, while poll question, options and media are always replaced, with empty as the
 * default.
 */
package live.vync.features.home.viewmodel

import android.net.Uri
import live.social.features.home.models.FeedDraft
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType2
import live.vync.features.profile.models.Community

/** Puts a saved draft back in the composer (FeedComposerViewModel.saveDraft wrote it). */
internal suspend fun FeedComposerViewModel.restoreDraft(draft: FeedDraft) {
    draft.content?.let { content.value = it }
    draft.title?.let { title.value = it }
    draft.visibility?.let { visibility.value = it }
    draft.settings?.let { feedSettings.value = it }
    // A draft with a community id but no name restores the community with an empty name.
    draft.communityId?.let { selectedCommunity.value = CommunitySelection(Community(id = it, name = draft.communityName.orEmpty(), image = draft.communityImage)) }
    pollQuestion.value = draft.pollQuestion.orEmpty()
    pollOptions.value = draft.pollOptions.orEmpty()
    selectedMedia.value = draft.media.orEmpty().map {
        // A non-numeric id becomes 0, and size is set to 0. dateAdded is createdAt divided by
        // 1000, so 5000 becomes 5.
        MediaFile(id = it.id.toLongOrNull() ?: 0L, uri = Uri.parse(it.uri), type = if (it.type == "video") MediaType2.VIDEO else MediaType2.IMAGE, displayName = it.id, size = 0L, dateAdded = draft.createdAt / 1000, mimeType = it.mimeType)
    }
    draft.type?.let { postType.value = it }
    // The parent is applied last through updateParentId rather than by setting a flow directly.
    draft.parent?.let { updateParentId(it) }
}
