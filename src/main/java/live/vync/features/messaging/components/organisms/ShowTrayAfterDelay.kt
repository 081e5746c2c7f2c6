/*
 * After a 250 ms delay, switches the sticker tray to GIF and then makes it visible.
 */
package live.vync.features.messaging.components.organisms

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun showTrayAfterDelay(activeTrayState: MutableState<ChatStickerTrayState>, trayVisible: MutableState<Boolean>) {
    delay(250)
    activeTrayState.value = ChatStickerTrayState.GIF
    trayVisible.value = true
}
