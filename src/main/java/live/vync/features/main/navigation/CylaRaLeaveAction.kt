/*
 * Leaves a room through the manager and, only if that reports success, hands the streak-finishing
 * callback to the leave callback.
 */
package live.vync.features.main.navigation

import kotlinx.coroutines.CoroutineScope
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.cylara.repository.CylaRaRepository

private class CylaRaLeaveAction(
	private val cylaRaManager: CylaRaManager,
	private val participantId: String,
	private val cylaRaRepository: CylaRaRepository,
	private val leaveCylaRa: (suspend () -> Unit) -> Unit,
	private val finishComboStreak: suspend () -> Unit,
) {
	suspend operator fun invoke(scope: CoroutineScope): kotlin.Unit {
		// When leaveRoom returns false nothing else runs, so the leave callback is never called.
		val leaveSuccess = this.cylaRaManager.leaveRoom(this.participantId, this.cylaRaRepository)
		if (leaveSuccess) {
			this.leaveCylaRa(this.finishComboStreak)
		}
		return Unit
	}
}
