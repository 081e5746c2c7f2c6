/*
 * Request body for sending a push or FCM token; either field may be left null.
 */
package live.social.features.auth.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateTokenRequest(
    @SerialName("push_token") val pushToken: String? = null,
    @SerialName("fcm_token") val fcmToken: String? = null,
)
