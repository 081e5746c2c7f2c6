/*
 * Chat component that holds plain text, printed as Text(content=...).
 */
package live.vync.features.chat.components

data class TextItem(
        val content: String,
) : ChatComponentBase() {
    override fun toString(): String = "Text(content=$content)"
}
