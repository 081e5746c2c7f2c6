/*
 * Holds one poll decoded from serialized data, mapping snake_case keys to Kotlin properties; every
 * property defaults to null, so a missing key decodes as null instead of failing.
 */
package live.social.features.home.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class FeedPoll(
    val id: String? = null,
    val question: String? = null,
    val options: List<PollOption>? = null,
    @SerialName("allow_multiple")
    val allowMultiple: Boolean? = null,
    @SerialName("expires_at")
    val expiresAt: String? = null,
    @SerialName("is_active")
    val isActive: Boolean? = null,
    @SerialName("total_votes")
    val totalVotes: Int? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    @SerialName("user_has_voted")
    val userHasVoted: Boolean? = null,
    @SerialName("user_voted_option_id")
    val userVotedOptionId: String? = null
)
