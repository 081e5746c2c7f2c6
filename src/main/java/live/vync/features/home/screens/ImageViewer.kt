/*
 * Share-handler state that lists image URLs and the index of the image to show first.
 */
package live.vync.features.home.screens

data class ImageViewer(
        val imageUrls: List<String>,
        val initialIndex: Int,
) : ChatShareHandler
