package live.vync.features.livestream.gift.combo

import kotlinx.coroutines.CompletableDeferred

// Commands that ComboSender.run() takes from its queue, beside ComboStart.

/** A tap on the running combo. */
data object ComboExtend : ComboAction

/** Closes the running combo and queues what it still has pending. */
data object ComboStop : ComboAction

/** Stops new combos and completes [waiter] once everything tracked has been sent. */
class ComboDrain(val waiter: CompletableDeferred<Unit>) : ComboAction

/** The result of sending [cut]. */
class ComboAck(val cut: ComboCut, val result: SendOutcome) : ComboAction

/** Wakes the loop at a deadline. */
data object ComboTick : ComboAction
