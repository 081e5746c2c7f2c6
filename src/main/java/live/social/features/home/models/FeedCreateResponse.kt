/*
 * Serializable wrapper around one optional Feed, which decodes as null when the payload omits it.
 */
package live.social.features.home.models

import kotlinx.serialization.Serializable

@Serializable
data class FeedCreateResponse(
    val feed: Feed? = null
)
