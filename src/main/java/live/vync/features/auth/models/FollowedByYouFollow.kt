/*
 * Pairs a count with known followers; missing fields decode as zero and an empty list.
 */
package live.vync.features.auth.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class FollowedByYouFollow(
    val count: Int = 0,
    val users: List<KnownFollower> = emptyList()
)
