/*
 * Chat component that holds an image URL, printed as Image(url=...).
 */
package live.vync.features.chat.components

data class ImageItem(
        val url: String,
) : ChatComponentBase() {
    override fun toString(): String = "Image(url=$url)"
}
