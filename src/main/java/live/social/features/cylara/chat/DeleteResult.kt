package live.social.features.cylara.chat

/** What came of deleting a chat message. */
enum class DeleteResult {
    /** Gone from the server (also when it was already gone). */
    DELETED,

    /** The user may not delete it. */
    FORBIDDEN,
    FAILED,
}
