package live.social.features.home.models

/**
 * Why the server refused a comment, read off the error body of a failed request.
 */
enum class CommentRefusal {
    /** The post has its comments switched off. */
    COMMENTS_OFF,

    /** The post can no longer be commented on. */
    POST_UNAVAILABLE,

    /** The comment being replied to is gone, so the reply can't be threaded. */
    REPLY_TARGET_GONE,

    /** Anything not recognized; named with the generic comment-failure message. */
    OTHER,
}
