/*
 * Seeds FeedComposerViewModel from screen arguments. initialize always runs with title and
 * description, and each other setter runs only for non-null input.
 */
package live.vync.features.home.screens

import live.vync.core.media.MediaFile
import live.vync.features.home.viewmodel.FeedComposerViewModel

/**
 * Applies the screen's initial values to the view model.
 */
internal fun initComposerState(
    viewModel: FeedComposerViewModel,
    postId: String?,
    title: String?,
    description: String?,
    mediaType: String?,
    sharedText: String?,
    sharedMedia: List<MediaFile>?,
    category: String?
) {
    viewModel.initialize(title, description)
    mediaType?.let { viewModel.updateSettings(mediaType = it) }
    // Either part alone is enough, so the other may be passed as null.
    if (sharedText != null || sharedMedia != null) viewModel.setSharedContent(sharedText, sharedMedia)
    category?.let { viewModel.setCategory(it) }
}
