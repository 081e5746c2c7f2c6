/*
 * Keys a feed organism by message id, printing as RoomChatMessage(messageId=...).
 */
package live.vync.features.home.components.organisms

data class RoomChatMessageKey(val messageId: String) : FeedOrganismMarker {
    override fun toString(): String = "RoomChatMessage(messageId=$messageId)"
}
