/*
 * Turns the microphone on or off, and if setMicrophoneEnabled throws, puts the microphone state
 * back to previous.
 */
package live.vync.features.cylara.manager

import io.livekit.android.room.participant.LocalParticipant

internal suspend fun CylaRaManager.applyMicrophoneEnabled(participant: LocalParticipant, enabled: Boolean, previous: Boolean) {
    try {
        participant.setMicrophoneEnabled(enabled)
    } catch (th: Throwable) {
        updateMicrophoneState(previous)
    }
}
