package live.vync.core.links

/**
 * A post (feed item) page. [shareToken] is optional; it is null when the link
 * carries none.
 */
public data class Post(val feedId: String, val shareToken: String?) : ShareLinkTarget
