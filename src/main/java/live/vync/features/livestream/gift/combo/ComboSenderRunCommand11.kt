package live.vync.features.livestream.gift.combo

/**
 * Returns action unchanged; the suspend modifier is never exercised.
 */
suspend fun comboSenderRunCommand11(action: ComboAction): ComboAction = action
