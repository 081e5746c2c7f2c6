/*
 * Suspending extension on the profile view model, with no parameters or result.
 */
package live.vync.features.profile.viewmodel

internal suspend fun UserProfileViewModel.loadCommunities() {
}
