package live.social.features.cylara.chat

/** A chat sender's role as the chat shows it. */
enum class ChatRole {
    HOST,
    COHOST,
    OTHER,
}
