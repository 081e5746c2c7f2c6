/*
 * Copies each avatar URL that the auth repository emits into the view model state's
 * currentUserAvatarUrl, and suspends for as long as that flow is collected.
 */
package live.vync.features.home.viewmodel

import live.vync.features.auth.repository.AuthRepository

internal suspend fun collectCurrentUserAvatar(
    authRepository: AuthRepository,
    viewModel: FeedViewViewModel
) {
    authRepository.currentUserAvatarUrl.collect { avatarUrl ->
        viewModel.updateState { state ->
            state.copy(currentUserAvatarUrl = avatarUrl)
        }
    }
}
