/*
 * Combines the participants seen in the LiveKit room with the backend's participant snapshots into
 * one list for display. Each LiveKit entry is paired with at most one snapshot, first by
 * participant id and then by its identity against a snapshot's user id, and the snapshot's fields
 * override or fill in the LiveKit ones. Matches are removed from both lookup maps as they are
 * made, so the snapshots still in the participant-id map afterwards become backend-only entries.
 * The result is deduplicated, then sorted by role and name.
 */
package app.cylara.participants

import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.repository.CylaRaRepository

object ParticipantMerger {
    @JvmStatic
    fun firstValidName(vararg candidates: String?): String? {
        // Returns the first candidate that is non-blank once trimmed and is not a placeholder
        // name, or null if none qualifies; for example (" ", "Guest", " Ana ") gives "Ana".
        for (c in candidates) {
            val trimmed = c?.trim().orEmpty()
            if (trimmed.isEmpty()) continue
            // Lowercasing makes the placeholder check case-insensitive, so "GUEST" is skipped too.
            when (trimmed.lowercase()) {
                "unknown user",
                "unknown",
                "guest",
                -> continue
            }
            return trimmed
        }
        return null
    }

    @JvmStatic
    fun mergeParticipants(
        livekit: List<AudioParticipantInfo>,
        backend: List<CylaRaRepository.BackendParticipantSnapshot>,
    ): List<AudioParticipantInfo> {
        // associateBy keeps only the last snapshot for a repeated participantId.
        val backendByParticipantId =
            backend.associateBy { it.participantId }.toMutableMap()
        // Snapshots without a user id can be matched only by participant id. Each list keeps
        // backend order, so an identity match takes the earliest remaining snapshot.
        val backendByUserId =
            backend
                .filter { !it.userId.isNullOrBlank() }
                .groupBy { it.userId!! }
                .mapValues { it.value.toMutableList() }
                .toMutableMap()
        val merged =
            livekit.map { livekitInfo ->
                val snapshot =
                    livekitInfo.participantId
                        ?.let { backendByParticipantId.remove(it) }
                        ?.also { backendSnapshot ->
                            backendSnapshot.userId?.let { userId ->
                                backendByUserId[userId]?.removeAll { it === backendSnapshot }
                                // Dropping emptied lists lets later lookups see null instead of an
                                // empty list.
                                if (backendByUserId[userId].isNullOrEmpty()) backendByUserId.remove(userId)
                            }
                        }
                        ?: livekitInfo.identity.ifBlank { null }?.let { userId ->
                            val candidates = backendByUserId[userId]
                            // Reached only when there was no participant-id match; a blank
                            // identity yields no match.
                            val nameMatch =
                                candidates?.firstOrNull()?.also { candidate ->
                                    candidates.remove(candidate)
                                    if (candidates.isEmpty()) backendByUserId.remove(userId)
                                    // Also removed here so this snapshot is not added again as a
                                    // backend-only entry.
                                    backendByParticipantId.remove(candidate.participantId)
                                }
                            nameMatch
                        }
                if (snapshot != null) {
                    // Role, hand state, badges and gifter fields always come from the snapshot;
                    // the avatar and handRaiseId fall back to LiveKit's when the snapshot's are
                    // null. The name falls back to "Guest" when every candidate is blank or a
                    // placeholder.
                    livekitInfo.copy(
                        identity = snapshot.userId ?: livekitInfo.identity,
                        name =
                            firstValidName(
                                snapshot.name,
                                livekitInfo.name,
                                snapshot.username,
                                livekitInfo.username,
                                livekitInfo.identity,
                            ) ?: "Guest",
                        username =
                            firstValidName(
                                snapshot.username,
                                livekitInfo.username,
                                snapshot.userId,
                            ),
                        avatarUrl = snapshot.avatarUrl ?: livekitInfo.avatarUrl,
                        role = snapshot.role,
                        hasRaisedHand = snapshot.hasRaisedHand,
                        handRaiseId = snapshot.handRaiseId ?: livekitInfo.handRaiseId,
                        participantId = snapshot.participantId,
                        verificationBadges = snapshot.verificationBadges,
                        gifterLevel = snapshot.gifterLevel,
                        gifterBadgeTier = snapshot.gifterBadgeTier,
                        gifterStyleOff = snapshot.gifterStyleOff,
                    )
                } else {
                    // Unmatched LiveKit entries pass through unchanged.
                    livekitInfo
                }
            } + backendByParticipantId.values.map { snapshot ->
                // Backend-only participants that have no LiveKit counterpart.
                AudioParticipantInfo(
                    snapshot.participantId.ifEmpty { snapshot.userId ?: snapshot.participantId },
                    snapshot.userId ?: snapshot.participantId,
                    firstValidName(snapshot.name, snapshot.username, snapshot.userId) ?: "Guest",
                    firstValidName(snapshot.username, snapshot.userId),
                    snapshot.avatarUrl,
                    snapshot.role,
                    snapshot.isMuted == false,
                    false,
                    snapshot.hasRaisedHand,
                    snapshot.handRaiseId,
                    null,
                    snapshot.participantId,
                    snapshot.verificationBadges,
                    snapshot.gifterLevel,
                    snapshot.gifterBadgeTier,
                    snapshot.gifterStyleOff,
                )
            }

        // A role missing from this map yields a null key, which compareBy sorts ahead of HOST.
        val roleOrder =
            mapOf(
                CylaRaRole.HOST to 0,
                CylaRaRole.COHOST to 1,
                CylaRaRole.SPEAKER to 2,
                CylaRaRole.AUDIENCE to 3,
            )

        // distinctBy keeps the first occurrence. LiveKit-derived entries come first, so they win
        // over backend-only entries with the same participantId. Entries without a participantId
        // are keyed by identity and sid.
        return (merged)
            .distinctBy { it.participantId ?: "${it.identity}:${it.sid}" }
            .sortedWith(compareBy<AudioParticipantInfo>({ roleOrder[it.role] }, { it.name.lowercase() }))
    }
}
