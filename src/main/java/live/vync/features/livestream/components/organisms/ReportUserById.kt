/*
 * Looks up a user by id and stores the result in the given state, or calls onNotFound.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableState
import live.vync.features.auth.models.User
import live.vync.features.livestream.viewmodel.LivestreamViewModel

private suspend fun reportUserById(
    userId: String?,
    onNotFound: () -> Unit,
    model: LivestreamViewModel,
    state: MutableState<User?>,
) {
    val target = userId?.takeIf { it.isNotBlank() }?.let { model.fetchUserById(it) }
    // A null or blank id, a failed lookup, or a user without an id all lead to onNotFound, and the
    // state is left untouched.
    if (target?.id != null) state.value = target else onNotFound()
}
