/*
 * Holds one trending hashtag string, read from serialized data under the key "hashtag".
 */
package live.vync.features.communities.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrendingHashtag(
    @SerialName("hashtag")
    val hashtag: String
) {
    /**
     * removePrefix drops only a single leading '#', so "##a" becomes "#a".
     */
    val tag: String get() = hashtag.removePrefix("#")
}
