/*
 * Empties both media lists and zeroes the selection count so that the composer shows no picked
 * media.
 */
package live.vync.features.messaging.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

/**
 * 미디어 리스트 초기화 처리를 담당한다.
 * 입력: mediaItems/pendingMediaItems/selectedCount 상태
 * 출력: 리스트 초기화
 */
class ClearMediaSelection(
    private val mediaItems: SnapshotStateList<Any?>,
    private val pendingMediaItems: SnapshotStateList<Any?>,
    private val selectedCount: MutableIntState
) {
    suspend fun CoroutineScope.execute() {
        // The count is its own state and is not tied to the lists here, so clearing the lists
        // alone would leave a stale number.
        selectedCount.intValue = 0
        mediaItems.clear()
        pendingMediaItems.clear()
    }
}
