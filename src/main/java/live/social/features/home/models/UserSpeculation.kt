/*
 * Serializable guess result: the guessed FeedUser and whether it was correct, null when absent.
 */
package live.social.features.home.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class UserSpeculation(
    @SerialName("guessed_user")
    val guessedUser: FeedUser? = null,
    @SerialName("is_correct") val isCorrect: Boolean? = null
)
