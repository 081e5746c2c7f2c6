/*
 * Undoes a kick by handing the target and key to the view model's repository.
 */
package live.vync.features.livestream.components.organisms

import live.vync.features.livestream.viewmodel.LivestreamViewModel

suspend fun unkickSheetItem(
    viewModel: LivestreamViewModel,
    followTarget: String,
    key: String
) = viewModel.cylaRaRepository.unkick(followTarget, key)
