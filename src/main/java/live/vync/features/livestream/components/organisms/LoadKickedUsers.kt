/*
 * Fetches a room's kicked users through the view model's repository and returns that result
 * unchanged.
 */
package live.vync.features.livestream.components.organisms

import live.vync.features.livestream.viewmodel.LivestreamViewModel

suspend fun loadKickedUsers(viewModel: LivestreamViewModel, roomId: String) =
    viewModel.cylaRaRepository.kickedUsers(roomId)
