package live.vync.features.notifications.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A notification's target or action object: its id, model type and display text. */
@Serializable
data class GenericRelatedObject(
    val id: String,
    val type: String = "",
    @SerialName("display_text") val displayText: String = "",
)
