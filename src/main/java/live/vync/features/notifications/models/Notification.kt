/*
 * Holds one notification record decoded from JSON with kotlinx.serialization, including its actor,
 * target and action object, read state, timestamps and aggregation details.
 */
package live.vync.features.notifications.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Notification(
    val id: String,
    val recipient: NotificationRecipient,
    val actor: NotificationActor? = null,
    val verb: String,
    val description: String? = null,
    val target: GenericRelatedObject? = null,
    @SerialName("action_object") val actionObject: GenericRelatedObject? = null,
    val level: String,
    val unread: Boolean = true,
    @SerialName("read_at") val readAt: String? = null,
    @SerialName("created_at") val createdAt: String,
    @SerialName("updated_at") val updatedAt: String,
    @SerialName("actor_count") val actorCount: Int = 0,
    @SerialName("is_aggregated") val isAggregated: Boolean = false,
    @SerialName("extra_data") val extraData: NotificationExtraData? = null,
    val data: NotificationData? = null,
    val message: String,
    @SerialName("recent_actors") val recentActors: List<RecentActor> = emptyList(),
    @SerialName("action_object_info") val actionObjectInfo: ActionObjectInfo? = null
)
