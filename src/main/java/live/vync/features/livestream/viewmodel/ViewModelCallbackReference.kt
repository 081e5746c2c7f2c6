package live.vync.features.livestream.viewmodel

import live.vync.features.livestream.manager.LeaveProgress

class ViewModelCallbackReference(
    private val receiver: LivestreamViewModel
) : suspend (String, LeaveProgress) -> Boolean {
    override suspend fun invoke(sessionId: String, progress: LeaveProgress): Boolean {
        return receiver.applyLeaveProgress(sessionId, progress)
    }
}
