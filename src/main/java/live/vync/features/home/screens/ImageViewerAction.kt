package live.vync.features.home.screens

/**
 * Feed marker with image URLs and the index to show first.
 */
data class ImageViewer(val imageUrls: List<String>, val initialIndex: Int) : FeedMarker
