/*
 * Turns one raw JSON frame into a typed RealtimeEvent, or null. parseEvent switches on the
 * envelope's type string and builds the matching event only when the fields that variant needs are
 * present, copying the envelope's seq into each result. Plain and battle gift frames go through
 * the same two builders, which differ only by the mirrored flag and share parseReceivers.
 * Malformed JSON, an unrecognised type or a missing required field all produce null.
 */
package live.vync.features.cylara.realtime

import live.features.cylara.video.CameraSeats
import live.vync.features.auth.models.VerificationBadge
import live.vync.features.livestream.battle.api.BattleDto
import live.vync.features.livestream.battle.api.BattleRequestDto
import live.vync.features.livestream.battle.api.BattleScoreDto
import live.vync.features.livestream.battle.api.BattleSideStatusDto

// Decodes the envelope once; only the battle frames and room_gifters are
// decoded again into their own types. gift/gift_combo/battle_gift/battle_gift_combo
// are built straight from the envelope fields.
object RealtimeEventParser {
    /**
     * A null result does not tell the caller whether the JSON was bad, the type unknown or a field
     * missing.
     */
    fun parseEvent(raw: String): RealtimeEvent? {
        // getOrElse is inline, so this return leaves parseEvent itself; any decode failure, such
        // as truncated text or a wrong field type, ends parsing before the type is examined.
        val env =
            runCatching { RealtimeMessageJson.decodeFromString<LiveRoomDelta.Envelope>(raw) }
                .getOrElse { return null }

        // Type strings match exactly, so a different case falls to else and gives null.
        // settings_changed treats a missing isCommentsEnabled or isHandRaiseEnabled as true, since
        // only an explicit false disables them, and chat_message_deleted drops a blank or missing
        // messageId.
        return when (env.type) {
            "chat_message" ->
                env.message?.let { msg ->
                    val u = msg.user
                    // Built whenever the envelope has a message object; the user block is
                    // optional, so a message without one still yields an event whose user id,
                    // name, avatar and gifter fields are null.
                    ChatMessage(
                        seq = env.seq,
                        id = msg.id,
                        userId = u?.id,
                        username = u?.username,
                        avatarUrl = u?.avatarUrl,
                        message = msg.message,
                        createdAt = msg.createdAt,
                        // Realtime frames carry the badges' types only.
                        verificationBadges = u?.verificationBadges?.map { VerificationBadge(badge_type = it) },
                        gifterLevel = u?.gifterLevel,
                        gifterBadgeTier = u?.gifterBadgeTier,
                        gifterStyleOff = u?.gifterStyleOff,
                    )
                }

            "gift" -> buildGiftEvent(env, mirrored = false)

            "gift_combo" -> buildGiftComboEvent(env, mirrored = false)

            "reaction" ->
                Reaction(
                    seq = env.seq,
                    userId = env.userId,
                    reactions = env.reactions.orEmpty(),
                    total = env.total ?: 0,
                )

            "room_gifters" ->
                runCatching {
                        // If this second decode fails the branch yields null; it does not fall
                        // back to the envelope, even though the envelope decode already succeeded.
                        RealtimeMessageJson.decodeFromString<LiveRoomDelta.RoomGiftersFrame>(raw)
                    }
                    .getOrNull()
                    ?.let {
                        // Only seq comes from the envelope; gifters, totals, receivers and room
                        // level come from the frame decoded above.
                        RoomGifters(
                            seq = env.seq,
                            gifters = it.gifters,
                            totalCoins = it.totalCoins,
                            receivers = it.receivers,
                            roomLevel = it.roomLevel,
                        )
                    }

            "room_level_up" ->
                env.level?.let { RoomLevelUp(env.seq, it.toInt(), env.badgeTier, env.roomLevel) }

            "participant_joined" ->
                if (env.userId != null && env.role != null) {
                    // Requires both userId and role; participantId, username, avatar, badges and
                    // gifter fields pass through as they are, possibly null.
                    ParticipantJoined(
                        env.seq,
                        env.userId,
                        env.participantId,
                        env.username,
                        env.avatarUrl,
                        env.role,
                        env.verificationBadges,
                        gifterLevel = env.gifterLevel,
                        gifterBadgeTier = env.gifterBadgeTier,
                        gifterStyleOff = env.gifterStyleOff,
                    )
                } else {
                    null
                }

            "participant_left" -> env.userId?.let { ParticipantLeft(env.seq, it) }

            "room_ended" -> RoomEnded(env.seq)

            "role_changed" ->
                if (env.userId != null && env.role != null) RoleChanged(env.seq, env.userId, env.role)
                else null

            "hand_raise_added" ->
                if (env.userId != null && env.handRaiseId != null) {
                    HandRaiseAddedEvent(env.seq, env.userId, env.username, env.handRaiseId)
                } else {
                    null
                }

            "hand_raise_removed" ->
                if (env.userId != null && env.handRaiseId != null) {
                    HandRaiseRemovedEvent(env.seq, env.userId, env.handRaiseId)
                } else {
                    null
                }

            "kicked" ->
                env.userId?.let { KickedEvent(env.seq, it, env.reason, penaltyDisplay = env.penaltyDisplay) }

            "muted_by_host" -> env.userId?.let { MutedByHostEvent(env.seq, it) }

            "camera_seats_changed" ->
                if (env.used != null && env.max != null) {
                    // Needs both used and max; a missing holders list becomes empty, so a frame
                    // with used 2, max 4 and no holders still parses.
                    CameraSeatsChanged(
                        env.seq,
                        CameraSeats(used = env.used, max = env.max, holders = env.holders.orEmpty()),
                    )
                } else {
                    null
                }

            "speaker_invited" ->
                if (env.targetUserId != null && env.inviterUserId != null) {
                    // Target and inviter ids are required; inviterName may be absent and passes
                    // through as null.
                    SpeakerInvited(env.seq, env.targetUserId, env.inviterUserId, env.inviterName)
                } else {
                    null
                }

            "chat_message_deleted" ->
                env.messageId
                    ?.takeIf { it.isNotBlank() }
                    ?.let { ChatMessageDeleted(env.seq, it, env.deletedBy) }

            "settings_changed" ->
                SettingsChanged(
                    seq = env.seq,
                    isCommentsEnabled = env.isCommentsEnabled != false,
                    isHandRaiseEnabled = env.isHandRaiseEnabled != false,
                    cohostsCanKick = env.cohostsCanKick,
                )

            // Battle events. battle_gift/battle_gift_combo reuse the gift builders.
            "battle_state" ->
                runCatching { RealtimeMessageJson.decodeFromString<BattleDto>(raw) }
                    .getOrNull()
                    ?.let { BattleStateDelta(env.seq, it) }

            "battle_score" ->
                runCatching { RealtimeMessageJson.decodeFromString<BattleScoreDto>(raw) }
                    .getOrNull()
                    ?.let { BattleScoreDelta(env.seq, it) }

            "battle_side_status" ->
                runCatching { RealtimeMessageJson.decodeFromString<BattleSideStatusDto>(raw) }
                    .getOrNull()
                    ?.let { BattleSideStatusDelta(env.seq, it) }

            "battle_request" ->
                runCatching { RealtimeMessageJson.decodeFromString<BattleRequestDto>(raw) }
                    .getOrNull()
                    ?.let { BattleRequestDelta(env.seq, it) }

            "battle_gift" -> buildGiftEvent(env, mirrored = true)

            "battle_gift_combo" -> buildGiftComboEvent(env, mirrored = true)

            else -> null
        }
    }

    /**
     * Keeps only receivers with a non-blank userId, in their original order. For receivers with
     * userIds "u1", " " and null, the result holds one GiftReceiver for "u1" with its username. A
     * missing receivers list gives an empty list, never null.
     */
    private fun parseReceivers(env: LiveRoomDelta.Envelope): ArrayList<GiftReceiver> =
        ArrayList(
            env.receivers.orEmpty()
                .mapNotNull { r ->
                    r.userId?.takeIf { it.isNotBlank() }?.let { GiftReceiver(it, r.username) }
                }
        )

    /**
     * The ?: return null inside the argument list returns from this builder before the GiftEvent
     * is created, so a missing eventId or giftId drops the frame. A side other than exactly host
     * or opponent becomes null, and unlike combos a battle gift is still kept then.
     */
    private fun buildGiftEvent(
        env: LiveRoomDelta.Envelope,
        mirrored: Boolean,
    ): GiftEvent? {
        return GiftEvent(
            seq = env.seq,
            eventId = env.eventId ?: return null,
            giftId = env.giftId ?: return null,
            assetVersion = env.assetVersion ?: 1,
            durationMs = env.durationMs ?: 0L,
            userId = env.userId,
            username = env.username,
            side = env.side?.takeIf { it == "host" || it == "opponent" },
            mirrored = mirrored,
            receivers = parseReceivers(env),
            gifterLevel = env.gifterLevel,
            gifterBadgeTier = env.gifterBadgeTier,
            gifterBannerTier = env.gifterBannerTier,
        )
    }

    /**
     * Checks run in order: count, side, then the required ids inside the arguments; any failure
     * returns null with no partial event.
     */
    private fun buildGiftComboEvent(
        env: LiveRoomDelta.Envelope,
        mirrored: Boolean,
    ): GiftComboEvent? {
        val count = env.count ?: return null
        // Counts outside 1..50 are rejected: 0 or 51 gives null, while 1 and 50 are kept.
        if (count !in 1..50) return null
        val side = env.side?.takeIf { it == "host" || it == "opponent" }
        // Battle combos must name a valid side, while a plain combo may have a null one, so side
        // "Host" drops a battle combo but not a plain one.
        if (mirrored && side == null) return null
        // avatarUrl is read from the envelope's avatar field; total stays null when absent.
        return GiftComboEvent(
            seq = env.seq,
            eventId = env.eventId ?: return null,
            comboId = env.comboId ?: return null,
            giftId = env.giftId ?: return null,
            userId = env.userId,
            username = env.username,
            avatarUrl = env.avatar,
            count = count,
            total = env.total,
            side = side,
            mirrored = mirrored,
            receivers = parseReceivers(env),
            gifterLevel = env.gifterLevel,
            gifterBadgeTier = env.gifterBadgeTier,
            gifterBannerTier = env.gifterBannerTier,
        )
    }
}
