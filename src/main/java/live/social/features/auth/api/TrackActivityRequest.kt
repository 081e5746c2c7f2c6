/*
 * Serializable activity payload; its snake_case property names are used directly as the JSON keys.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable

@Serializable
data class TrackActivityRequest(
    val activity_type: String,
    val activity_data: ActivityData
    )
