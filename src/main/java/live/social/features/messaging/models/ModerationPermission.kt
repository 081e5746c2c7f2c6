package live.social.features.messaging.models

/**
 * The moderation permission keys. The string values are the wire contract:
 * the server's "permission_denied" envelope names the permission it refused
 * with one of these strings.
 */
object ModerationPermission {
    /**
     * Renaming a value breaks matching against the permission a refusal envelope names; add any
     * new key to ALL as well.
     */
    const val ADD_MEMBERS = "can_add_members"
    const val REMOVE_MEMBERS = "can_remove_members"
    const val BAN = "can_ban"
    const val PIN = "can_pin"
    const val DELETE_MESSAGES = "can_delete_messages"
    const val MUTE = "can_mute"

    /** The full set of permission keys. */
    val ALL: List<String> = listOf(
        ADD_MEMBERS, REMOVE_MEMBERS, BAN, PIN, DELETE_MESSAGES, MUTE,
    )
}
