package thumbnails

import live.social.features.home.models.Feed

/** The picture a clip card shows: the first media item's thumbnail, else its own url. */
fun Feed.thumbnailUrl(): String? =
    media?.firstOrNull()?.let { it.thumbnailUrl?.takeIf { url -> url.isNotBlank() } ?: it.url?.takeIf { url -> url.isNotBlank() } }
