/*
 * Turns API media into feed media, skipping blank URLs and defaulting a missing type to video.
 */
package live.vync.features.shorts.repository

import app.model.Medium
import live.social.features.home.models.AspectRatio
import live.social.features.home.models.FeedMedia

fun List<Medium>?.toClipMedia(feedId: String?): List<FeedMedia>? {
    // Indexes count after filtering, so for feedId "f" with a blank first URL the remaining items
    // get f_0, f_1; a null feedId yields null_0.
    return this?.filter { it.url.isNotBlank() }?.mapIndexed { index, medium ->
        FeedMedia(
            id = "${feedId}_$index",
            type = medium.type ?: "video",
            url = medium.url,
            thumbnailUrl = medium.thumbnail_url,
            hlsManifestUrl = medium.hls_manifest_url.takeIf { !it.isNullOrBlank() },
            duration = null,
            size = null,
            width = medium.width,
            height = medium.height,
            aspectRatio = if (medium.width != null && medium.height != null)
                AspectRatio(medium.width, medium.height) else null,
        )
    }
}
