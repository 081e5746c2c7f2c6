package live.vync.core.documents

/**
 * Collects the text that the Office handlers extract, up to [limit] chars (the viewer's text cap).
 * Once [full], further text is dropped; [build] flags the result truncated when text was dropped or
 * a part failed to parse.
 */
class BoundedTextWriter(private val limit: Int = 200_000) {
    private val builder = StringBuilder()

    @JvmField
    var full = false

    fun append(text: CharSequence) {
        if (full) return
        val room = limit - builder.length
        if (text.length <= room) {
            builder.append(text)
        } else {
            builder.append(text, 0, room)
            full = true
        }
    }

    fun append(chars: CharArray?, start: Int, length: Int) {
        if (chars != null) append(String(chars, start, length))
    }

    fun appendLine() = append("\n")

    fun build(complete: Boolean): ExtractedText = ExtractedText(builder.toString(), truncated = full || !complete)
}
