/*
 * Chat list result with added, invited and skipped counts plus an optional notice.
 */
package live.vync.features.messaging.viewmodel

data class MembersAdded(
        val addedCount: Int,
        val skipped: ShowNotice?,
        val invitedCount: Int,
        val skippedCount: Int,
) : ChatListState()
