package permissions

/**
 * A room's media permission as the server names it; any other value, or none, reads as owner only.
 */
object MediaPermissions {
    private val VALUES = setOf("owner_only", "moderators", "all_members")

    fun normalize(value: String?): String = value?.takeIf { it in VALUES } ?: "owner_only"
}
