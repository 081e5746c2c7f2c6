/*
 * Feeds values from one of two flows into a moderator-permissions view model, with the path chosen
 * by kind. Kind 0 reads each value as a map of permission snapshots keyed by conversation id; any
 * other kind reads it as a send failure. Both paths compare against viewModel.conversationId at
 * the moment of each emit.
 */
package live.vync.features.messaging.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import live.social.R
import live.social.features.messaging.models.ModerationRefusal
import live.vync.features.messaging.moderation.PermissionsSnapshot
import live.vync.features.messaging.moderation.SendFailure
import refusal.refusalMessageRes

class ModeratorPermissionsCollector(
    private val viewModel: ModeratorPermissionsViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Áp quyền của cuộc trò chuyện hiện tại từ map snapshot
                val snapshots = value as Map<*, *>
                val conversationId = viewModel.conversationId
                // A null conversation id or a missing map entry both apply null permissions.
                viewModel.applyPermissions(
                    if (conversationId != null) snapshots[conversationId] as PermissionsSnapshot? else null
                )
            }
            else -> {
                val failure = value as SendFailure
                // Failures for other conversations are dropped without any event.
                if (failure.conversationId == viewModel.conversationId) {
                    val error = failure.error
                    val statusCode = error.statusCode
                    // 403: chỉ owner mới được lưu quyền
                    val messageRes = if (statusCode == null || statusCode != 403) {
                        R.string.moderator_permissions_save_failed
                    } else {
                        R.string.moderator_permissions_owner_only
                    }
                    // When a refusal is recognised, refusalMessageRes picks the final text and
                    // receives messageRes as its second argument.
                    val refusal = ModerationRefusal.from(error)
                    viewModel.errorEvents.emit(
                        if (refusal != null) refusalMessageRes(refusal, messageRes) else messageRes
                    )
                }
            }
        }
    }
}
