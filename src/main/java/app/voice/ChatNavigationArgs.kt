package app.voice

/** What a tab event hands on to open a chat: the conversation to show. */
data class ChatNavigationArgs(val conversationId: String)
