/*
 * Serializable, immutable payload for creating a poll: question, option list, multiple-choice flag
 * and optional expiry.
 */
package live.social.features.home.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName

/**
 * Missing allow_multiple and expires_at keys decode to false and null.
 */
@Immutable
@kotlinx.serialization.Serializable
data class FeedPollRequest(
    val question: String,
    val options: List<PollOptionRequest>,
    @SerialName("allow_multiple")
    val allowMultiple: Boolean = false,
    @SerialName("expires_at")
    val expiresAt: String? = null
)
