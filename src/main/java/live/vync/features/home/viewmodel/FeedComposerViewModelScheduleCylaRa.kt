/*
 * Schedules an audio room through the repository. isScheduling is raised only around the call, and
 * the outcome goes to the caller's callbacks.
 */
package live.vync.features.home.viewmodel

import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkError
import live.vync.core.network.NetworkSuccess
import live.social.features.cylara.CylaRaDraft
import live.social.features.cylara.CylaRaSchedule

internal suspend fun scheduleCylaRa(viewModel: FeedComposerViewModel, roomParams: CylaRaDraft, scheduleParams: CylaRaSchedule, onSuccess: () -> Unit, onError: (String) -> Unit) {
    viewModel.isScheduling.value = true
    val result = viewModel.cylaRaRepository.scheduleCylaRa(roomParams, scheduleParams)
    viewModel.isScheduling.value = false

    // EmptyResult invokes neither callback, so the caller hears nothing back.
    when (result) {
        is NetworkSuccess -> {
            onSuccess()
        }
        is NetworkError -> {
            // A null error message falls back to a fixed text.
            onError(result.message ?: "Failed to schedule audio room")
        }
        is EmptyResult -> {
        }
    }
}
