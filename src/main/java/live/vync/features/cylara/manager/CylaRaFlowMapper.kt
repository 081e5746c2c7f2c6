/*
 * Exposes slices of the manager's state flow as separate flows, with mode choosing the slice: a
 * hand-raise eligibility Boolean, participant fields, presentation fields, or fittingSlot for any
 * other mode. Each collect builds a fresh map over the source, so each collector gets its own
 * upstream subscription.
 */
package live.vync.features.cylara.manager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * Maps the manager's state flow to a derived value; [mode] selects which value is emitted.
 */
public class CylaRaFlowMapper(
    private val source: MutableStateFlow<CylaRaState>,
    private val mode: Int,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        when (mode) {
            // The state flow drops only whole states that are equal, so a change to an unrelated
            // field can repeat the same mapped value.
            0 -> source.map { it.handStage == HandRaiseStage.ELIGIBLE }.collect(collector)
            1 -> source.map {
                CylaRaParticipantsUiState(
                    participants = it.participants,
                    participantCount = it.participantCount,
                    handRaisedUsers = it.handRaisedUsers,
                    handRaisedAt = it.handRaisedAt
                )
            }.collect(collector)
            2 -> source.map {
                CylaRaPresentationUiState(
                    isVisible = it.isVisible,
                    isExpanded = it.isExpanded,
                    isRoomClosed = it.isRoomClosed,
                    room = it.room,
                    chatManager = it.chatManager
                )
            }.collect(collector)
            else -> source.map { it.fittingSlot }.collect(collector)
        }
    }
}
