/*
 * Turns shared URI strings into MediaFile entries and adds them to the selected media.
 */
package live.vync.features.home.viewmodel

import android.net.Uri
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType2

internal suspend fun FeedComposerViewModel.initializeWithShareContent(sharedMediaUris: List<String>) {
        val mediaFiles = sharedMediaUris.mapNotNull { uriString ->
            try {
                // The type is VIDEO only when the URI text contains "video"; size is 0, and
                // dateAdded is in seconds.
                MediaFile(
                    uri = Uri.parse(uriString),
                    type = if (uriString.contains("video")) MediaType2.VIDEO else MediaType2.IMAGE,
                    displayName = "shared_media_${System.currentTimeMillis()}",
                    size = 0L,
                    dateAdded = System.currentTimeMillis() / 1000
                )
            } catch (e: Exception) {
                // A URI that throws while building is dropped without failing the rest.
                null
            }
        }

        // If nothing is left, including for an empty input list, nothing is added.
        if (mediaFiles.isNotEmpty()) {
            addSelectedMedia(mediaFiles)
        }
    }
