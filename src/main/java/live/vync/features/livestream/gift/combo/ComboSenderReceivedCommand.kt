/*
 * Returns the received combo action unchanged, as a suspending identity step.
 */
package live.vync.features.livestream.gift.combo

suspend fun comboSenderReceivedCommand(action: ComboAction): ComboAction = action
