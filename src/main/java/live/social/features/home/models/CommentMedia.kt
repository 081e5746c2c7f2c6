/*
 * Models one media item attached to a comment, decoded with kotlinx.serialization: id, type and
 * url are required, and every other key, read under its snake_case name, decodes as null when it
 * is absent.
 */
package live.social.features.home.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/** A media item attached to a comment, as the comments API returns it. */
@Serializable
data class CommentMedia(
    val id: String,
    val type: String,
    val url: String,
    @SerialName("thumbnail_url") val thumbnailUrl: String? = null,
    val filename: String? = null,
    @SerialName("size") val sizeBytes: Long? = null,
    val duration: Long? = null,
    val width: Int? = null,
    val height: Int? = null,
    @SerialName("alt_text") val altText: String? = null,
    @SerialName("aspect_ratio") val aspectRatio: Map<String, Int>? = null,
    @SerialName("created_at") val createdAt: String? = null,
) {
    companion object {
        /**
         * Builds a new MapSerializer on each call, for String keys mapped to Int values, the same
         * shape as aspectRatio.
         */
        fun aspectRatioSerializer(): KSerializer<Map<String, Int>> = MapSerializer(String.serializer(), Int.serializer())
    }
}
