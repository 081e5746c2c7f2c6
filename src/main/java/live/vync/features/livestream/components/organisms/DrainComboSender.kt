/*
 * Drains an optional combo sender with a 2000 ms timeout; a null sender skips the call.
 */
package live.vync.features.livestream.components.organisms

import live.vync.features.livestream.gift.combo.ComboSender

suspend fun drainComboSender(comboSender: ComboSender?) {
    comboSender?.drain(timeoutMs = 2000L)
}
