/*
 * Turns emissions from participant flows into participant refreshes on CylaRaManager. Mode 0
 * refreshes on every emission, whatever its value. Mode 1 refreshes on six ParticipantEvent types.
 * Other modes pass false for TrackMuted and true for TrackUnmuted, the same flags the room
 * collector sends for the local participant.
 */
package live.vync.features.cylara.manager

import io.livekit.android.events.ParticipantEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Refreshes [CylaRaManager]'s participant state on participant changes; [mode] selects the source flow.
 */
public class ParticipantEventCollector(
    private val manager: CylaRaManager,
    private val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(event: Any?) {
        when (mode) {
            0 -> manager.notifyParticipantsChanged()
            // Event types not listed here, and null, are ignored without a refresh.
            1 -> when (event) {
                is ParticipantEvent.SpeakingChanged,
                is ParticipantEvent.MetadataChanged,
                is ParticipantEvent.TrackPublished,
                is ParticipantEvent.TrackUnpublished,
                is ParticipantEvent.TrackMuted,
                is ParticipantEvent.TrackUnmuted -> {
                    manager.notifyParticipantsChanged()
                }
            }
            else -> when (event) {
                is ParticipantEvent.TrackMuted -> manager.notifyParticipantsChanged(false)
                is ParticipantEvent.TrackUnmuted -> manager.notifyParticipantsChanged(true)
                is ParticipantEvent.SpeakingChanged,
                is ParticipantEvent.MetadataChanged,
                is ParticipantEvent.TrackPublished,
                is ParticipantEvent.TrackUnpublished -> {
                    manager.notifyParticipantsChanged()
                }
            }
        }
    }
}
