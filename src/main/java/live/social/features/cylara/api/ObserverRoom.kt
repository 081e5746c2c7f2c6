/*
 * Models the room object nested inside ObserverTokenResponse.
 */
package live.social.features.cylara.api

import kotlinx.serialization.Serializable

/**
 * A missing title decodes as null.
 */
@Serializable
data class ObserverRoom(
    val title: String? = null,
)
