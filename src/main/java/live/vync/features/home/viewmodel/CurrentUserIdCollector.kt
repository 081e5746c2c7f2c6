/*
 * Copies each user id that the auth repository emits into the view model state's currentUserId,
 * and suspends for as long as that flow is collected.
 */
package live.vync.features.home.viewmodel

import live.vync.features.auth.repository.AuthRepository

internal suspend fun collectCurrentUserId(
    authRepository: AuthRepository,
    viewModel: FeedViewViewModel
) {
    authRepository.currentUserId.collect { userId ->
        viewModel.updateState { state ->
            state.copy(currentUserId = userId)
        }
    }
}
