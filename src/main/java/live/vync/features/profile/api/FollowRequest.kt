/*
 * Serializes the target user's id as the JSON body for relationship calls.
 */
package live.vync.features.profile.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FollowRequest(

    @SerialName("user_id")
    val userId: String

)
