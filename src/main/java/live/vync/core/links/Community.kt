package live.vync.core.links

/** A community page, addressable by its id or slug. */
public data class Community(val idOrSlug: String) : ShareLinkTarget
