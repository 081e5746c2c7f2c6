package live.vync.features.cylara.components.organisms

import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.livestream.ticker.FanfareTicker

// Diff the current participant identities against what we last saw; every new
// non-local identity is reported to the ticker.
// [seenRef] slot 0 carries the previous identity set (null until first seen).
private suspend fun syncJoinedParticipants(
    populated: Boolean,
    seenRef: Array<Set<String>?>,
    participants: List<AudioParticipantInfo>,
    localIdentity: String,
    fanfareTicker: FanfareTicker,
) {
    val nowSeen = if (populated) {
        val now = System.currentTimeMillis()
        val prev = seenRef[0]
        // With no previous set nobody is reported, so the first call only records a baseline; the
        // local identity is never reported.
        val joined = if (prev == null) emptyList() else participants.filter { it.identity !in prev && it.identity != localIdentity }
        joined.forEach { p -> fanfareTicker.onJoin(p.identity, p.name, p.avatarUrl, now) }
        participants.map { it.identity }.toSet()
    } else {
        participants.map { it.identity }.toSet()
    }
    // Recorded even when not populated, so the next diff starts from it.
    seenRef[0] = nowSeen
}
