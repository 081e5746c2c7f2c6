package live.vync.core.links

/** A profile page, addressable by username. */
public data class Profile(val username: String) : ShareLinkTarget
