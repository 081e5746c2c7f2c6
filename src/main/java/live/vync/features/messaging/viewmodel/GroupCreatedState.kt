/*
 * Reports a newly created group's id, name and invited-member count, printed as GroupCreated.
 */
package live.vync.features.messaging.viewmodel

data class GroupCreatedState(
    val conversationId: String,
    val groupName: String,
    val invitedCount: Int,
) : CreateGroupEvent() {
    override fun toString(): String =
        "GroupCreated(conversationId=$conversationId, groupName=$groupName, invitedCount=$invitedCount)"
}
