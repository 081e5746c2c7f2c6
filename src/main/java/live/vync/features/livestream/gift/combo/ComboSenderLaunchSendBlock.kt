/*
 * Runs one optionally delayed send of a combo cut and passes a ComboStartAction with the cut and
 * its outcome to commandQueue.
 */
package live.vync.features.livestream.gift.combo

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * A cancellation thrown by sender becomes SendFailed only while this coroutine is still active;
 * otherwise ensureActive rethrows it.
 */
suspend fun ComboSender.comboSenderLaunchSendBlock(delayMs: Long, cut: ComboCut) { if (delayMs > 0) delay(delayMs); val sink = try { sender(cut.cut) } catch (e: CancellationException) { coroutineContext.ensureActive(); SendFailed(e.message) } catch (e: Exception) { SendFailed(e.message) }; commandQueue.f(ComboStartAction(cut, sink)) }
