/*
 * Request body carrying one guessed user ID under the key guessed_user_id.
 */
package live.vync.features.home.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpeculationRequest(
    @SerialName("guessed_user_id") val guessedUserId: String,
)
