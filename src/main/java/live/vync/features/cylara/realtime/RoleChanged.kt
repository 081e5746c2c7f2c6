/*
 * Realtime event pairing a user id with a role string, both non-null.
 */
package live.vync.features.cylara.realtime

data class RoleChanged(
    override val seq: Int,
    val userId: String,
    val role: String,
) : RealtimeEvent()
