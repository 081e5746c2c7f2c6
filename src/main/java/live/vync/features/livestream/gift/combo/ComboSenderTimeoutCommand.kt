/*
 * Always returns NoValue, without suspending or touching any state.
 */
package live.vync.features.livestream.gift.combo

suspend fun comboSenderTimeoutCommand(): NoValue = NoValue
