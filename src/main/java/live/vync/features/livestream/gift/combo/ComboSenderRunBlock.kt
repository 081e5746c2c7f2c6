/*
 * Suspends while the combo sender's run function executes, returning when it returns.
 */
package live.vync.features.livestream.gift.combo

suspend fun ComboSender.comboSenderRunBlock() { run() }
