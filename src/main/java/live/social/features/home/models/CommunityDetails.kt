/*
 * Serializable community record with only an id and name, marked @Immutable for Compose.
 */
package live.social.features.home.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class CommunityDetails(
    val id: String,
    val name: String,
)
