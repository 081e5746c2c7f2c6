/*
 * Serializable request body for reposting an existing feed item, normally built with the companion
 * factory instead of the constructor.
 */
package live.vync.features.home.api

import kotlinx.serialization.Serializable

@Serializable
data class RepostRequest(
    val content: String,
    val type: String,
    val visibility: String,
    val parent: String,
    val settings: RepostSettings
) {
    companion object {
        /**
         * Only the parent feed id varies: content stays empty, visibility public, and settings
         * come from the no-argument RepostSettings constructor.
         */
        fun create(parentFeedId: String): RepostRequest {
            return RepostRequest(
                content = "",
                type = "repost",
                visibility = "public",
                parent = parentFeedId,
                settings = RepostSettings()
            )
        }
    }
}
