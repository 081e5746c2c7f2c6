/*
 * Waits 250 ms, then hands the tray action to onAction.
 */
package live.vync.features.messaging.components.organisms

import kotlinx.coroutines.delay

private suspend fun runTrayAction(onAction: (MessageTrayAction) -> Unit, action: MessageTrayAction) {
    delay(250)
    onAction(action)
}
