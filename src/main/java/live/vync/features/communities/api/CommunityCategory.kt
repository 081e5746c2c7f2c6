/*
 * Decodes a community category and derives a count and display text from whichever optional fields
 * the server sent.
 */
package live.vync.features.communities.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommunityCategory(
    val slug: String,
    val label: String? = null,
    val name: String? = null,
    val count: Int? = null,
    @SerialName("community_count") val communityCount: Int? = null,
) {
    /**
     * count=null and community_count=7 gives 7, and both null gives 0.
     */
    val communities: Int get() = count ?: communityCount ?: 0
    /**
     * With no label or name, "indie-games" becomes "Indie games".
     */
    val displayLabel: String
        get() = label ?: name ?: slug.replace('-', ' ').replaceFirstChar { it.uppercase() }
}
