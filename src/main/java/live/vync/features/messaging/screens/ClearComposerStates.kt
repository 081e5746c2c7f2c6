/*
 * Resets the composer's draft, pending pair, float and bitmap states to null in one call, so none
 * of the four keeps a leftover value.
 */
package live.vync.features.messaging.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * 네 상태를 모두 null로 초기화한다.
 * 입력: draft/pair/float/bitmap 상태
 * 출력: 초기화된 상태
 */
class ClearComposerStates(
    private val draftState: MutableState<Any?>,
    private val pendingPairState: MutableState<Any?>,
    private val floatState: MutableState<Any?>,
    private val imageBitmapState: MutableState<Any?>
) {
    /**
     * Runs in a coroutine scope but never suspends; the four writes are plain assignments made in
     * a fixed order.
     */
    suspend fun CoroutineScope.execute() {
        draftState.value = null
        pendingPairState.value = null
        floatState.value = null
        imageBitmapState.value = null
    }
}
