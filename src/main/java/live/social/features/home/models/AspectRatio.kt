/*
 * Serializable width and height pair marked immutable for Compose, each nullable and defaulting to
 * null.
 */
package live.social.features.home.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class AspectRatio(
    val width: Int? = null,
    val height: Int? = null
)
