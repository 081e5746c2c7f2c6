/*
 * Field-for-field copy of EditorAudioTrackInfo, yet never equal to it.
 */
package app.feed

data class EditorAudioTrackInfoCopy(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val artistName: String
) {
    /**
     * Produces exactly the text EditorAudioTrackInfo's generated toString would.
     */
    override fun toString(): String =
        "EditorAudioTrackInfo(id=$id, title=$title, artistName=$artistName)"
}
