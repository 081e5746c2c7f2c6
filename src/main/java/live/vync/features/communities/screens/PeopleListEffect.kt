/*
 * Calls onActive once if the state currently holds true; otherwise does nothing.
 */
package live.vync.features.communities.screens

import androidx.compose.runtime.State

private suspend fun PeopleListEffect(
    state: State<Boolean>,
    onActive: () -> Unit,
) {
    val peopleGridHorizontalPadding = PeopleGridHorizontalPadding
    if (state.value) {
        onActive()
    }
}
