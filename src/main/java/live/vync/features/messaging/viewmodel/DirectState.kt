/*
 * Targets a sink at one user by id, printed as Direct.
 */
package live.vync.features.messaging.viewmodel

data class DirectState(
    val targetUserId: String,
) : ChatMessageSink {
    override fun toString(): String = "Direct(targetUserId=$targetUserId)"
}
