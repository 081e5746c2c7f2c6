/*
 * Waits sixty seconds, then cancels the handle's scope with no cause.
 */
package live.vync.features.livestream.gift.combo

import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

suspend fun SenderHandle.senderHandleReleaseBlock() { delay(60_000L); scope.cancel(null) }
