/*
 * Holds one audio track's metadata as read from serialized data, mapping snake_case keys to
 * properties and defaulting the optional fields, and formats its duration for display.
 */
package live.vync.features.editor.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EditorAudioTrack — controlled-library audio track model.
 */
@Serializable
data class EditorAudioTrack(
    val id: String,
    val title: String,
    val duration: Float,
    @SerialName("artist_name") val artistName: String? = null,
    @SerialName("source_url") val sourceUrl: String? = null,
    @SerialName("license_type") val licenseType: String? = null,
    val genre: String? = null,
    val mood: String? = null,
    val tags: List<String> = emptyList(),
    @SerialName("usage_count") val usageCount: Int = 0,
    @SerialName("is_featured") val isFeatured: Boolean = false,
    val url: String,
    @SerialName("created_at") val createdAt: String? = null,
) {
    /** Formatted duration string (e.g. "0:35") */
    fun formattedDuration(): String {
        // Truncates toward zero, so 35.9 seconds becomes 35 and the label never rounds up.
        val totalSeconds = duration.toInt()
        val mins = totalSeconds / 60
        val secs = totalSeconds % 60
        // Minutes are unpadded and seconds zero-padded, so 125 seconds gives 2:05.
        return "%d:%02d".format(mins, secs)
    }
}
