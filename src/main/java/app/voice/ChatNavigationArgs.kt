package app.voice

/** What the conversation list hands the tab shell to open a chat: its route is "chat/{conversationId}". */
data class ChatNavigationArgs(val conversationId: String)
