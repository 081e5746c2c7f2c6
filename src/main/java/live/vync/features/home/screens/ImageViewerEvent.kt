/*
 * Overlay request that lists image URLs and a starting index; it prints with the ImageViewer
 * label.
 */
package live.vync.features.home.screens

data class ImageViewerEvent(
        val imageUrls: List<String>,
        val initialIndex: Int,
) : HomeScreenOverlay {
    override fun toString(): String = "ImageViewer(imageUrls=$imageUrls, initialIndex=$initialIndex)"
}
