package live.social.features.cylara

/** Header text of a room. */
data class RoomHeaderText(val title: String?, val topicChip: String?)
