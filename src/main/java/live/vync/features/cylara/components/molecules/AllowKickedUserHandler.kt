/*
 * Handles a tap on a kicked user. The user's id is added to removedIds, then the
 * `RemovedPeopleSheetKt$RemovedPeopleSheet$allow$1` block is launched in scope with the handler's
 * fields and that user.
 */
package live.vync.features.cylara.components.molecules

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.social.features.cylara.KickedUser

class AllowKickedUserHandler(
    val scope: CoroutineScope,
    val removedIds: MutableState<Set<String>>,
    val allowAction: Function2<*, *, *>,
    val context: Context,
    val onDone: () -> Unit,
    val isAllowing: MutableState<Boolean>,
    val errorState: MutableState<String?>
) : (KickedUser) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(user: KickedUser) {
        // A user already being allowed is not processed a second time.
        if (!removedIds.value.contains(user.userId)) {
            // The id is added before launching, so a repeat tap that arrives while the launch is
            // pending fails the check above and is skipped.
            removedIds.value = removedIds.value + user.userId
            val block = `RemovedPeopleSheetKt$RemovedPeopleSheet$allow$1`(
                allowAction,
                user,
                context,
                onDone,
                removedIds,
                isAllowing,
                errorState,
                null
            )
            scope.launch(block = block as suspend CoroutineScope.() -> Unit)
        }
    }
}
