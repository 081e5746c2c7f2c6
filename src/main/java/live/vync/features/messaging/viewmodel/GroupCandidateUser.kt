package live.vync.features.messaging.viewmodel

/**
 * A user offered for a new group or for adding to one. canMessage is false only when the server
 * said so, and disabledReason then says why.
 */
data class GroupCandidateUser(
    @JvmField val id: String,
    val fullName: String,
    val username: String?,
    val avatarUrl: String?,
    val canMessage: Boolean,
    val disabledReason: String?,
)
