/*
 * Describes one editor file with an optional end clamp; its start clamp is always 0.
 */
package live.vync.features.editor.cinema

data class EditorItem(
    val filePath: String,
    val endClampMs: Long?,
) : ChatUiState() {
    val startClampMs: Long get() = 0L

    /**
     * A null end clamp hashes as 0.
     */
    override fun hashCode(): Int =
        (filePath.hashCode() * 31 + startClampMs.hashCode()) * 31 + (endClampMs?.hashCode() ?: 0)

    override fun toString(): String =
        "Item(filePath=$filePath, startClampMs=$startClampMs, endClampMs=$endClampMs)"
}
