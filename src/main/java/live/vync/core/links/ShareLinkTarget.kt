package live.vync.core.links

/**
 * A parsed share link: a profile, a community or a post.
 */
sealed interface ShareLinkTarget
