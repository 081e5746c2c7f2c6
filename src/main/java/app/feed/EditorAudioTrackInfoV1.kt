/*
 * Track reference type that Medium1 nests; all three fields required.
 */
package app.feed

data class EditorAudioTrackInfoV1(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val artistName: String
) {
    /**
     * Same label and layout as EditorAudioTrackInfoAlt's output.
     */
    override fun toString(): String =
        "EditorAudioTrackInfo1(id=$id, title=$title, artistName=$artistName)"
}
