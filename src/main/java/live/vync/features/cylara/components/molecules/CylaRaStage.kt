/*
 * Renders the audio room's stage, a one-row stage strip, and a compact listener summary, all from
 * a flat list of AudioParticipantInfo that AppUtils.groupByRole splits into host, on-stage and
 * audience groups. rememberSpotlight runs one long-lived effect that keeps a spotlighted speaker
 * sid in state, and CylaRaStage accepts that sid as spotlightSid to pick its large seat.
 * CylaRaStage and CylaRaStageStrip draw each seat through StageSeat, which chooses between a
 * decorated avatar and SpeakingAvatar and adds at most one status badge. The animated pieces
 * (halo, Wave, SoundBars, speaking ring) use infinite transitions, and the bar animations are
 * staggered with evenlySpacedIndices.
 */
package live.vync.features.cylara.components.molecules

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.social.R
import live.vync.core.components.VerifiedName
import live.vync.core.components.decor.SpeakingDecor
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.ui.components.UserAvatar
import live.social.features.cylara.OneListener
import live.social.features.cylara.NoListeners
import live.social.features.cylara.TwoListeners
import live.social.features.cylara.SpeakerSpotlightTracker
import live.social.features.cylara.ManyListeners
import live.vync.features.cylara.gift.giftAnchor
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.models.getSpeakingStyleTier
import app.support.AppUtils

/**
 * Returns the sid of the currently spotlighted speaker, or null. Reading spotlightSid.value at the
 * end subscribes the calling composition, so each change to that state recomposes the caller with
 * the new sid.
 */
@Composable
fun rememberSpotlight(participants: List<AudioParticipantInfo>): String? {
    // rememberUpdatedState lets the single effect below read each new participant list without
    // restarting. The tracker is remembered so every pick goes through the same
    // CylaRaStageSpotlight timings across recompositions.
    val latest = rememberUpdatedState(participants)
    val tracker = remember { SpeakerSpotlightTracker() }
    // The mutable state is handed to CylaRaStageSpotlight together with the tracker. It is
    // remembered without a key, so it survives recomposition and is only reset when this
    // composable leaves the composition.
    val spotlightSid = remember { mutableStateOf<String?>(null) }
    // Keyed on Unit, so the loop starts once and lives as long as this composable.
    LaunchedEffect(Unit) {
        // Re-picks the spotlighted speaker from the current participant list.
        CylaRaStageSpotlight(latest, tracker, spotlightSid).invoke(this)
    }
    // This is null until a lone speaker has held the floor, so the first frame shows no
    // spotlight.
    return spotlightSid.value
}

@Composable
internal fun CylaRaStage(
    listeners: List<AudioParticipantInfo>,
    onParticipantClick: (AudioParticipantInfo) -> Unit,
    modifier: Modifier = Modifier,
    spotlightSid: String? = null,
) {
    // Seats are the host, if there is one, followed by the on-stage group. The audience group is
    // ignored here.
    val lineup = AppUtils.groupByRole(listeners)
    val seats = listOfNotNull(lineup.host) + lineup.onStage
    // With no host and no one on stage, nothing is emitted at all, not even the header.
    if (seats.isEmpty()) return
    // The spotlighted speaker is featured large; otherwise the host gets the large seat above the grid.
    val spotlight = if (spotlightSid != null) seats.firstOrNull { it.sid == spotlightSid } else null
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(
                MaterialTheme.colorScheme.onSurface
                    .copy(alpha = 0.05f),
            ).border(
                1.dp,
                MaterialTheme.colorScheme.onSurface
                    .copy(alpha = 0.07f),
                RoundedCornerShape(20.dp),
            ).padding(horizontal = 8.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The count covers every seat, including the host and the spotlighted speaker.
        Text(
            stringResource(R.string.cylara_on_stage, seats.size),
            style =
                AppTypography.currentTypography().labelSmall.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
            color =
                MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.fillMaxWidth().padding(start = 6.dp, bottom = 8.dp),
        )
        // With a spotlight, the grid holds every other seat, so the host drops into the grid.
        // Without one, the grid holds only the on-stage group, because the host is drawn
        // separately above it. For example, host H plus A, B, C with A spotlighted gives a grid of
        // H, B, C.
        val rest = if (spotlight != null) seats.filter { it.sid != spotlight.sid } else lineup.onStage
        val host = lineup.host
        if (spotlight != null) {
            SpotlightCard(spotlight, onParticipantClick)
            Spacer(Modifier.height(12.dp))
        } else if (host != null) {
            StageSeat(
                host,
                68.dp,
                onParticipantClick,
            )
            Spacer(Modifier.height(12.dp))
        }
        // Seats fill rows of four. For example, 6 grid seats give a row of 4 and a row of 2.
        rest.chunked(4).forEach { row ->
            Row(
                Modifier.fillMaxWidth().padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                row.forEach { participant ->
                    Box(
                        Modifier.weight(1f),
                        contentAlignment = Alignment.TopCenter,
                    ) {
                        // Grid seats use 52dp avatars, smaller than the host's 68dp seat above.
                        StageSeat(participant, 52.dp, onParticipantClick)
                    }
                }
                // Weighted spacers pad a short row to four equal columns so its seats line up
                // under the full rows. A row of 1 gets 3 spacers and its seat keeps a quarter of
                // the width at the left.
                repeat(4 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

/** Single-row overlay strip of the stage seats, host first. */
@Composable
internal fun CylaRaStageStrip(
    listeners: List<AudioParticipantInfo>,
    onParticipantClick: (AudioParticipantInfo) -> Unit,
    modifier: Modifier = Modifier,
) {
    val lineup = AppUtils.groupByRole(listeners)
    // The comparator sorts on role != HOST, and false sorts before true, so any HOST seat moves to
    // the front. Because sortedWith is stable, the others keep their on-stage order.
    val seats = (listOfNotNull(lineup.host) + lineup.onStage).sortedWith(compareBy { it.role != CylaRaRole.HOST })
    if (seats.isEmpty()) return
    LazyRow(
        modifier = modifier.testTag("stage_strip"),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // LazyRow composes only the visible seats, each at a fixed 42dp.
        items(seats) { participant ->
            StageSeat(participant, 42.dp, onParticipantClick)
        }
    }
}

/** Compact row of listener avatars with a summary line and a "show all" action. */
@Composable
fun CylaRaListeners(
    listeners: List<AudioParticipantInfo>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the audience group feeds the summary and the avatars; host and on-stage seats are not
    // counted here.
    val audience = AppUtils.groupByRole(listeners).audience
    val summary =
        when (audience.size) {
            0 -> NoListeners.instance
            1 -> OneListener(audience[0].name)
            2 -> TwoListeners(audience[0].name, audience[1].name)
            else -> ManyListeners(audience[0].name, audience[1].name, audience.size - 2)
        }
    // With an empty audience the whole row is skipped, so everything below can assume at least one
    // listener.
    if (summary == NoListeners.instance) return
    Row(
        modifier
            .clip(RoundedCornerShape(14.dp))
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f))
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Up to three overlapping avatars.
        Box(Modifier.width(((audience.take(3).size - 1) * 16 + 24).dp).height(24.dp)) {
            // Each avatar shifts 16dp more than the one before, so 24dp avatars overlap by 8dp and
            // later ones draw on top. The box width is (n-1)*16+24dp: 3 avatars give 56dp and 1
            // gives 24dp, which stays positive because an empty audience has already returned.
            audience.take(3).forEachIndexed { index, listener ->
                UserAvatar(
                    listener.avatarUrl,
                    24.dp,
                    Modifier.offset(x = (index * 16).dp).border(2.dp, MaterialTheme.colorScheme.surface, CircleShape),
                    null,
                )
            }
        }
        val text =
            when (summary) {
                is OneListener -> stringResource(R.string.cylara_listening_one, summary.name)
                is TwoListeners -> stringResource(R.string.cylara_listening_two, summary.first, summary.second)
                is ManyListeners ->
                    stringResource(R.string.cylara_listening_many, summary.first, summary.second, summary.more)
                else -> ""
            }
        // weight(1f) gives the summary whatever space is left, so the "show all" label keeps its
        // full width while a long summary ellipsizes on one line.
        Text(
            text,
            Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.currentTypography().bodySmall,
        )
        // This label has no click handler of its own; the tap is handled by the clickable row
        // around it.
        Text(
            stringResource(R.string.room_show_all),
            color = AppColors.Secondary,
            style = AppTypography.currentTypography().labelSmall.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

/**
 * Draws one stage seat: an avatar area sized seatSize+12dp with an optional badge, then the name
 * and an optional role tag, all inside a column seatSize+20dp wide.
 */
@Composable
private fun StageSeat(
    participant: AudioParticipantInfo,
    seatSize: Dp,
    onClick: ((AudioParticipantInfo) -> Unit)?,
) {
    // The label is resolved here, outside the semantics block, because stringResource is
    // composable and cannot be called inside that lambda.
    val speakingLabel = stringResource(R.string.cylara_speaking, participant.name)
    // When onClick is null the seat is not clickable. The "speaking" description is attached only
    // while the participant is speaking.
    Column(
        Modifier
            .width(seatSize + 20.dp)
            .then(if (onClick != null) Modifier.clickable { onClick(participant) } else Modifier)
            .then(
                if (participant.isSpeaking) Modifier.semantics { contentDescription = speakingLabel } else Modifier,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(3.dp),
    ) {
        // Status badge: raised hand, speaking or muted.
        val speakingStyle = getSpeakingStyleTier(participant)
        // Only one badge shows, checked in order. A raised hand counts only for audience members,
        // and speaking wins over muted. A speaking participant whose microphone is off therefore
        // shows the speaking badge.
        val badge =
            when {
                participant.role == CylaRaRole.AUDIENCE && participant.hasRaisedHand -> SeatBadgeType.HAND
                participant.isSpeaking -> SeatBadgeType.SPEAKING
                !participant.isMicrophoneEnabled -> SeatBadgeType.MUTED
                else -> null
            }
        // The box is 12dp larger than the avatar, which leaves room for the bottom-end badge and
        // for SpeakingAvatar's ring, whose default ringDp is also 12dp.
        Box(Modifier.size(seatSize + 12.dp), contentAlignment = Alignment.Center) {
            // A participant with a speaking style tier is drawn through SpeakingDecor; any other
            // participant gets the plain pulsing SpeakingAvatar. Both paths put giftAnchor on the
            // avatar, keyed by identity.
            if (speakingStyle != null) {
                SpeakingDecor(speakingStyle, participant.isSpeaking, seatSize) {
                    UserAvatar(participant.avatarUrl, size = seatSize, modifier = Modifier.giftAnchor(participant.identity), contentDescription = participant.name)
                }
            } else {
                SpeakingAvatar(
                    participant.avatarUrl,
                    participant.name,
                    seatSize,
                    participant.isSpeaking,
                    Modifier.giftAnchor(participant.identity),
                )
            }
            if (badge != null) {
                // The badge sits in the bottom-end corner, pulled 2dp inward on both axes.
                val badgeModifier = Modifier.align(Alignment.BottomEnd).offset((-2).dp, (-2).dp)
                when (badge) {
                    SeatBadgeType.HAND -> BadgeCircle(HandBadgeColor, badgeModifier) {
                        Text(
                            "\u270B",
                            fontSize = 9.sp,
                        )
                    } // ✋
                    SeatBadgeType.SPEAKING ->
                        BadgeCircle(
                            AppColors.Secondary,
                            badgeModifier,
                        ) { SoundBars() }
                    SeatBadgeType.MUTED -> MicOffBadge(badgeModifier)
                }
            }
        }
        // The name is semibold only for the host, and badge icons are fixed at 12dp for the small
        // seat.
        VerifiedName(
            participant.name,
            participant.verificationBadges.orEmpty(),
            AppTypography.currentTypography().labelSmall.copy(
                fontWeight = if (participant.role == CylaRaRole.HOST) FontWeight.SemiBold else FontWeight.Normal,
            ),
            MaterialTheme.colorScheme.onSurface,
            badgeSize = 12.dp,
            gifterCount = participant.gifterLevel,
            roomLevel = participant.gifterBadgeTier,
        )
        // Only host and co-host get a tag line; any other role shows no tag.
        val roleTag =
            when (participant.role) {
                CylaRaRole.HOST -> stringResource(R.string.cylara_role_host)
                CylaRaRole.COHOST -> stringResource(R.string.cylara_role_cohost)
                else -> null
            }
        if (roleTag != null) {
            Text(
                roleTag,
                style =
                    AppTypography
                        .currentTypography()
                        .labelSmall
                        .copy(
                            fontWeight = FontWeight.Bold,
                        ),
                color = AppColors.Secondary,
            )
        }
    }
}

/**
 * Draws the full-width featured seat: a 92dp avatar in a 108dp area, a larger name, an optional
 * role tag, and an animated wave.
 */
@Composable
private fun SpotlightCard(
    participant: AudioParticipantInfo,
    onClick: ((AudioParticipantInfo) -> Unit)?,
) {
    val speakingLabel = stringResource(R.string.cylara_speaking, participant.name)
    val speakingStyle = getSpeakingStyleTier(participant)
    val shape = RoundedCornerShape(18.dp)
    // The card is clipped to its rounded shape only when there is no speaking style. With a style,
    // content is left unclipped, while the background and border still follow the shape. The
    // speaking description is set every time, whether or not isSpeaking is true.
    Column(
        Modifier
            .fillMaxWidth()
            .then(if (speakingStyle == null) Modifier.clip(shape) else Modifier)
            .background(AppColors.Secondary.copy(alpha = 0.16f), shape)
            .border(1.dp, AppColors.Secondary.copy(alpha = 0.35f), shape)
            .then(if (onClick != null) Modifier.clickable { onClick(participant) } else Modifier)
            .semantics { contentDescription = speakingLabel }
            .testTag("stage_spotlight")
            .padding(vertical = 14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        if (speakingStyle != null) {
            Box(Modifier.size(108.dp), contentAlignment = Alignment.Center) {
                SpeakingDecor(speakingStyle, participant.isSpeaking, 92.dp) {
                    UserAvatar(participant.avatarUrl, size = 92.dp, modifier = Modifier.giftAnchor(participant.identity), contentDescription = participant.name)
                }
            }
        } else {
            Box(contentAlignment = Alignment.Center) {
                // The halo scales between 0.94 and 1.08 over 800ms each way, so the 108dp disc
                // swings between about 101.5dp and 116.6dp behind the 92dp avatar. Scaling does
                // not change its layout size.
                val glow =
                    rememberInfiniteTransition(label = "spotlight")
                        .animateFloat(
                            0.94f,
                            1.08f,
                            infiniteRepeatable(tween(800), RepeatMode.Reverse),
                            label = "halo",
                        )
                Box(
                    Modifier
                        .size(108.dp)
                        .scale(glow.value)
                        .clip(CircleShape)
                        .background(AppColors.Secondary.copy(alpha = 0.30f)),
                )
                UserAvatar(
                    avatarUrl = participant.avatarUrl,
                    size = 92.dp,
                    contentDescription = participant.name,
                    modifier = Modifier.giftAnchor(participant.identity).border(3.dp, AppColors.Secondary, CircleShape),
                )
            }
        }
        VerifiedName(
            participant.name,
            participant.verificationBadges.orEmpty(),
            AppTypography.currentTypography().titleMedium.copy(fontWeight = FontWeight.SemiBold),
            MaterialTheme.colorScheme.onSurface,
            gifterCount = participant.gifterLevel,
            roomLevel = participant.gifterBadgeTier,
        )
        // Role tag for host and co-host.
        val roleTag =
            when (participant.role) {
                CylaRaRole.HOST -> stringResource(R.string.cylara_role_host)
                CylaRaRole.COHOST -> stringResource(R.string.cylara_role_cohost)
                else -> null
            }
        if (roleTag != null) {
            Text(
                roleTag,
                style =
                    AppTypography
                        .currentTypography()
                        .labelSmall
                        .copy(
                            fontWeight = FontWeight.Bold,
                        ),
                color = AppColors.Secondary,
            )
        }
        // The wave is shown on every spotlight card, whether or not the participant is currently
        // speaking.
        Wave()
    }
}

@Composable
private fun Wave() {
    val transition = rememberInfiniteTransition(label = "wave")
    Row(Modifier.height(26.dp), horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.CenterVertically) {
        // Eight bars share one 520ms cycle, offset by 520/8 = 65ms each (0, 65, …, 455). Each bar
        // then animates between 6dp and 24dp, so the tallest bar stays inside the 26dp row.
        for (delay in evenlySpacedIndices(8, 520)) {
            // Each label includes its distinct delay, so every animation in the transition gets
            // its own name.
            val height = transition.animateFloat(6f, 24f, infiniteRepeatable(tween(520), RepeatMode.Reverse, StartOffset(delay)), label = "w$delay")
            Box(Modifier.width(3.dp).height(height.value.dp).clip(RoundedCornerShape(2.dp)).background(AppColors.Secondary))
        }
    }
}

@Composable
fun MicOffBadge(modifier: Modifier = Modifier) {
    // This public badge reuses BadgeCircle with the muted fill, and StageSeat shows it for seats
    // whose microphone is off.
    BadgeCircle(MutedBadgeColor, modifier) { Text("\uD83D\uDEAB", fontSize = 8.sp) } // 🚫
}

@Composable
private fun BadgeCircle(
    background: Color,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // The badge is a fixed 20dp circle. Its 2dp surface-colored border sets it apart from the
    // avatar underneath.
    Box(
        modifier
            .size(20.dp)
            .clip(CircleShape)
            .background(background)
            .border(2.dp, MaterialTheme.colorScheme.surface, CircleShape),
        contentAlignment = Alignment.Center,
    ) { content() }
}

/** Tiny 3-bar equalizer shown on a speaking seat's badge. */
@Composable
private fun SoundBars() {
    val transition = rememberInfiniteTransition(label = "bars")
    Row(horizontalArrangement = Arrangement.spacedBy(1.5.dp), verticalAlignment = Alignment.Bottom) {
        // Three bars start 140ms apart and grow from the bottom between 3dp and 9dp, so they stay
        // inside the 20dp badge.
        for (delay in evenlySpacedIndices(3, 420)) {
            val height = transition.animateFloat(3f, 9f, infiniteRepeatable(tween(420), RepeatMode.Reverse, StartOffset(delay)), label = "bar$delay")
            Box(Modifier.width(2.dp).height(height.value.dp).clip(RoundedCornerShape(1.dp)).background(Color.White))
        }
    }
}

/**
 * These are the three mutually exclusive seat badges, picked in StageSeat in the order HAND,
 * SPEAKING, MUTED.
 */
private enum class SeatBadgeType {
    HAND,
    SPEAKING,
    MUTED,
}

private val MutedBadgeColor = Color(0xFFEF4444)
private val HandBadgeColor = Color(0xFFFFD479)

/** Avatar with a pulsing ring behind it and a colored border while speaking. */
@Composable
internal fun SpeakingAvatar(
    avatarUrl: String?,
    name: String,
    sizeDp: Dp,
    isSpeaking: Boolean,
    modifier: Modifier = Modifier,
    ringDp: Dp = 12.dp,
    borderDp: Dp = 3.dp,
) {
    // The ring is emitted as a sibling drawn before the avatar rather than as a wrapper. It
    // therefore sits behind the avatar only when the caller places both in a centered Box, as
    // StageSeat does.
    if (isSpeaking) {
        val pulse =
            rememberInfiniteTransition(label = "speaking")
                .animateFloat(
                    0.92f,
                    1.10f,
                    infiniteRepeatable(tween(700), RepeatMode.Reverse),
                    label = "glow",
                )
        // For a 52dp seat the ring is 64dp and pulses from 0.92 to 1.10, about 58.9dp to 70.4dp,
        // over 700ms each way. The upper end reaches past the avatar box without changing its
        // layout.
        Box(
            Modifier
                .size(sizeDp + ringDp)
                .scale(pulse.value)
                .clip(CircleShape)
                .background(AppColors.Secondary.copy(alpha = 0.35f)),
        )
    }
    // The caller's modifier comes first and the speaking border is chained after it, so a
    // giftAnchor passed in stays on the avatar whether or not the participant is speaking.
    UserAvatar(
        avatarUrl = avatarUrl,
        size = sizeDp,
        modifier =
            modifier.then(
                if (isSpeaking) Modifier.border(borderDp, AppColors.Secondary, CircleShape) else Modifier,
            ),
        contentDescription = name,
    )
}

/** Start offsets in ms that spread [count] bars evenly over one [periodMs] cycle, e.g. 3 over 420 gives 0, 140, 280. */
private fun evenlySpacedIndices(count: Int, periodMs: Int): List<Int> = List(count) { it * periodMs / count }
