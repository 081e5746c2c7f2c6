/*
 * Same three required fields as EditorAudioTrackInfo, held in its own type.
 */
package app.feed

data class EditorAudioTrackInfoAlt(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val artistName: String
) {
    /**
     * Uses the EditorAudioTrackInfo1 label, giving the same text as EditorAudioTrackInfoV1.
     */
    override fun toString(): String =
        "EditorAudioTrackInfo1(id=$id, title=$title, artistName=$artistName)"
}
