package live.vync.features.livestream.battle

import live.vync.features.livestream.battle.api.BattleRequestDto
import live.vync.features.livestream.battle.api.BattleUserDto
import live.vync.features.livestream.battle.api.TopGifterDto

internal fun mapToBattleUser(dto: BattleUserDto): BattleUser =
    BattleUser(id = dto.id, username = dto.username, avatarUrl = dto.avatarUrl)

internal fun mapToRequestUi(dto: BattleRequestDto): BattleRequestUi =
    BattleRequestUi(
        requestId = dto.requestId,
        kind = dto.kind,
        state = dto.state,
        fromUser = dto.fromUser?.let { mapToBattleUser(it) },
        toUserId = dto.toUserId,
        lengthS = dto.lengthS,
        expiresAtEpochMs = BattleParser.parseIsoToEpochMillis(dto.expiresAt),
    )

/** Top gifters keyed by the server's side names; entries under an unknown side are dropped. */
internal fun mapTopGifters(top: Map<String, List<TopGifterDto>>): Map<BattleSide, List<TopGifter>> =
    top.mapNotNull { (side, gifters) ->
        BattleSide.parseSide(side)?.let { parsed ->
            parsed to gifters.map { TopGifter(it.userId, it.username, it.points, it.avatar) }
        }
    }.toMap()

/** Ids are compared trimmed and case-insensitively; a blank id is no id. */
internal fun normalizeId(id: String?): String? = id?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }

/**
 * Serial-number comparison (RFC 1982): a sequence at or below the last one is still newer when
 * the counter has wrapped around.
 */
internal fun isNewerSequence(sequence: Int, last: Int): Boolean = sequence - last > 0

/**
 * The side whose room this device shows. A same-room battle is always seen from the host side;
 * in a cross-room battle it is the side whose room (or host) is watched, else the side the local
 * user fights on while hosting, else unknown (null).
 */
internal fun resolveHomeSide(
    crossRoom: Boolean,
    hostRoomId: String?,
    opponentRoomId: String?,
    watchedIds: Set<String>,
    muted: Boolean,
    selfId: String?,
    localRoomId: String?,
    hostUserId: String?,
    opponentUserId: String?,
): BattleSide? {
    if (!crossRoom) return BattleSide.HOST
    val local = normalizeId(localRoomId)
    if (local != null) {
        if (local == hostRoomId) return BattleSide.HOST
        if (local == opponentRoomId) return BattleSide.OPPONENT
    }
    if (hostRoomId != null && hostRoomId in watchedIds) return BattleSide.HOST
    if (opponentRoomId != null && opponentRoomId in watchedIds) return BattleSide.OPPONENT
    if (normalizeId(hostUserId)?.let { it in watchedIds } == true) return BattleSide.HOST
    if (normalizeId(opponentUserId)?.let { it in watchedIds } == true) return BattleSide.OPPONENT
    if (muted && selfId != null) {
        if (selfId == hostUserId) return BattleSide.HOST
        if (selfId == opponentUserId) return BattleSide.OPPONENT
    }
    return null
}
