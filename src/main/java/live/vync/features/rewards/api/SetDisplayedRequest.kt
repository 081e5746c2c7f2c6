/*
 * Request body carrying one flag, serialized under the JSON key is_displayed.
 */
package live.vync.features.rewards.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetDisplayedRequest(
    @SerialName("is_displayed") val isDisplayed: Boolean
)
