package live.vync.features.cylara.level

import androidx.compose.runtime.MutableState

/** The room level's overlays: the progress shown, the coins toward the next level, and whether the level sheet is open. */
class RoomLevelUiState(
    val progress: RoomLevelProgress?,
    val currentCoins: Int?,
    val nextLevelCoins: Int?,
    val showSheet: MutableState<Boolean>,
) {
    fun open() {
        showSheet.value = true
    }

    fun close() {
        showSheet.value = false
    }
}
