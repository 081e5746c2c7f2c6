/*
 * Identifies a shared user; sendShare passes the nullable username and name unchanged.
 */
package live.vync.features.messaging.share

data class Profile(
    val userId: String,
    val username: String?,
    val name: String?,
) : ShareTarget
