package chatgroup

/** What the chat settings header shows of a conversation: its picture, its name and how many are in it. */
data class ChatSettingsGroupSnapshot(
    val avatarUrl: String?,
    val displayName: String?,
    val participantCount: Int?,
)
