/*
 * Looks up a user through the view model and reports the outcome to exactly one of the two
 * callbacks.
 */
package live.vync.features.livestream.components.organisms

import kotlinx.coroutines.CoroutineScope
import live.vync.features.livestream.viewmodel.LivestreamViewModel

suspend fun CoroutineScope.fetchUserProfile(
    model: LivestreamViewModel,
    id: String,
    onFound: (String) -> Unit,
    onMissing: () -> Unit
) {
    val user = model.loadUser(id)
    val userName = user?.username
    // A null user, a null username and a blank username all go to onMissing.
    if (!userName.isNullOrBlank()) {
        onFound(userName)
    } else {
        onMissing()
    }
}
