/*
 * Holds a save result; missing JSON fields default to null, zero or false.
 */
package live.vync.features.home.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SaveResponse(
    val detail: String? = null,
    val saves: Int = 0,
    @SerialName("is_saved") val isSaved: Boolean = false,
)
