package live.vync.features.notifications.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What the action object is (for example "feed" or "community"), with a short text of it. */
@Serializable
data class ActionObjectInfo(
    val id: String? = null,
    val type: String? = null,
    @SerialName("text_snippet") val textSnippet: String? = null,
)
