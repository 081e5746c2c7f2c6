/*
 * A SearchFeedOverlay holding image URLs and a start index, printed as ImageViewer(...).
 */
package live.vync.features.search.screens

data class ImageViewerAction(
    val imageUrls: List<String>,
    val initialIndex: Int
) : SearchFeedOverlay {
    override fun toString(): String = "ImageViewer(imageUrls=$imageUrls, initialIndex=$initialIndex)"
}
