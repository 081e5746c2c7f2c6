/*
 * Draws a two-sided battle stage. A clipped black row holds two equal-width halves, host on the
 * left and opponent on the right. Each half shows its video, top-gifter avatars, a name pill and
 * connection notices. Phase-dependent overlays are stacked over the row in an outer Box, and later
 * children draw above earlier ones. Scores arrive as a provider lambda rather than a value, so
 * each child calls it to read the current BattleScoreUi when it composes. onFirstClick is used as
 * a source of remaining seconds for both the start countdown and the clock.
 */
package live.vync.features.livestream.battle.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.delay
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.ui.components.UserAvatar
import live.vync.features.livestream.battle.BattlePhase
import live.vync.features.livestream.battle.BattleSide
import live.vync.features.livestream.battle.BattleUser
import live.vync.features.livestream.battle.ReconnectStatus
import live.vync.features.livestream.battle.TopGifter
import live.vync.features.livestream.components.molecules.RendererInitializer
import live.vync.features.livestream.components.molecules.LivestreamVideoView
import app.common.util.CommonUtils

/**
 * Overlay order in the outer Box is the stacking order. The start countdown is declared last, so
 * its scrim covers the halves and every other overlay.
 */
@Composable
fun BattleStage(
    stageData: live.vync.features.livestream.battle.ui.BattleStageUi,
    hostOne: RendererInitializer,
    hostOneVideo: VideoTrack?,
    hostTwo: RendererInitializer,
    hostTwoVideo: VideoTrack?,
    onFirstClick: () -> Int,
    onSecondClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    showOpponentConnecting: Boolean = true,
    showHostConnecting: Boolean = true,
    showHostFrame: Boolean = false,
    showOpponentFrame: Boolean = false,
    scoreProvider: () -> live.vync.features.livestream.battle.ui.BattleScoreUi = {
        live.vync.features.livestream.battle.ui.BattleScoreUi()
    },
    onSideClick: (BattleSide) -> Unit = {},
    onUserClick: (BattleUser) -> Unit = {},
    trophiesByUserId: Map<String, Int> = emptyMap(),
    onSendGift: ((BattleSide) -> Unit)? = null,
    cornerRadius: Dp = 16.dp
) {
    // Phase is read once and gates which overlays exist. It also decides whether the gift callback
    // reaches the halves.
    val phase = stageData.phase
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clip(RoundedCornerShape(cornerRadius))
                .background(Color.Black),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val host = stageData.host
            // Trophies are looked up by user id, and a missing user or missing entry gives 0. For
            // example, with the map {"a" to 3}, a host with id "a" gets 3 and any other id gets 0.
            // onSendGift is bound to the side only while the phase is LIVE; otherwise null is
            // passed, which hides the "+" button in GifterRow.
            BattleHalf(
                side = BattleSide.HOST,
                user = host,
                eventHandler = hostOne,
                track = hostOneVideo,
                showConnecting = showHostConnecting,
                showFrame = showHostFrame,
                reconnectStatus = stageData.sideStatus[BattleSide.HOST],
                graceEndsAt = stageData.sideGraceEndsAt[BattleSide.HOST],
                serverOffsetMs = stageData.serverOffsetMs,
                isSelected = stageData.selectedSide == BattleSide.HOST,
                onClick = { onSideClick(BattleSide.HOST) },
                modifier = Modifier.weight(1.0f).fillMaxSize(),
                topGifters = { scoreProvider().topGifters[BattleSide.HOST].orEmpty() },
                onGifterRowClick = onSecondClick,
                onUserClick = onUserClick,
                scoreProvider = scoreProvider,
                trophies = host?.id?.let { trophiesByUserId[it] } ?: 0,
                onSendGift = if (onSendGift != null && phase == BattlePhase.LIVE) ({ onSendGift(BattleSide.HOST) }) else null
            )
            // Same wiring as the host half, using the opponent's renderer, track and per-side
            // entries from the status and grace maps.
            val opponent = stageData.opponent
            BattleHalf(
                side = BattleSide.OPPONENT,
                user = opponent,
                eventHandler = hostTwo,
                track = hostTwoVideo,
                showConnecting = showOpponentConnecting,
                showFrame = showOpponentFrame,
                reconnectStatus = stageData.sideStatus[BattleSide.OPPONENT],
                graceEndsAt = stageData.sideGraceEndsAt[BattleSide.OPPONENT],
                serverOffsetMs = stageData.serverOffsetMs,
                isSelected = stageData.selectedSide == BattleSide.OPPONENT,
                onClick = { onSideClick(BattleSide.OPPONENT) },
                modifier = Modifier.weight(1.0f).fillMaxSize(),
                topGifters = { scoreProvider().topGifters[BattleSide.OPPONENT].orEmpty() },
                onGifterRowClick = onSecondClick,
                onUserClick = onUserClick,
                scoreProvider = scoreProvider,
                trophies = opponent?.id?.let { trophiesByUserId[it] } ?: 0,
                onSendGift = if (onSendGift != null && phase == BattlePhase.LIVE) ({ onSendGift(BattleSide.OPPONENT) }) else null
            )
        }
        // Drawn in every phase, centred on the seam where the two weight-1 halves meet.
        BattleVersusMark(scoreProvider, Modifier.align(Alignment.Center))
        if (phase == BattlePhase.LIVE) {
            // The clock receives the seconds source together with the doubleActive flag.
            BattleClock(onFirstClick, stageData.doubleActive, Modifier.align(Alignment.TopCenter).padding(top = 8.dp))
        }
        if (phase == BattlePhase.ENDED) {
            // A null outcome is turned into an empty string before it is passed down.
            BattleWinnerReveal(stageData.outcome.orEmpty(), Modifier.matchParentSize())
        }
        // Receives the phase itself and is composed unconditionally, unlike the phase-gated
        // overlays around it.
        BattleStartSlam(phase, Modifier.matchParentSize())
        if (phase == BattlePhase.LIVE) {
            // All three LIVE overlays fill the whole stage and share the same score provider.
            BattleLeadFlash(scoreProvider, Modifier.matchParentSize())
            BattleScorePops(scoreProvider, Modifier.matchParentSize())
            BattleFinalCountdown(onFirstClick, scoreProvider, Modifier.matchParentSize())
        }
        if (phase == BattlePhase.COUNTDOWN) {
            BattleStartCountdown(onFirstClick, Modifier.matchParentSize())
        }
    }
}

/**
 * Negative values from countdown are clamped to 0. The pulse target alternates with parity: odd
 * seconds aim for 1.12 and even seconds for 1.0. So each tick, for example 3 to 2, animates the
 * number between the two sizes.
 */
@Composable
private fun BattleStartCountdown(countdown: () -> Int, modifier: Modifier = Modifier) {
    val seconds = countdown().coerceAtLeast(0)
    val scale by animateFloatAsState(
        targetValue = if (seconds % 2 == 0) 1.0f else 1.12f,
        label = "battle-countdown-pulse"
    )
    // A translucent scrim over the whole stage keeps the white digits readable over the video.
    Box(
        modifier = modifier.background(Color.Black.copy(alpha = 0.55f)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = seconds.toString(),
                modifier = Modifier.scale(scale),
                color = Color.White,
                style = AppTypography.typography.displayLarge.copy(fontWeight = FontWeight.Black)
            )
            Text(
                text = stringResource(id = R.string.battle_starting),
                color = Color.White.copy(alpha = 0.85f),
                style = AppTypography.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    }
}

/**
 * One side of the stage. The background is a side-tinted gradient, with the video view above it.
 * On top sit the gifter row in the outer top corner, the name pill bottom-left, and at most one
 * full-size notice.
 */
@Composable
private fun BattleHalf(
    side: BattleSide,
    user: BattleUser?,
    eventHandler: RendererInitializer,
    track: VideoTrack?,
    showConnecting: Boolean,
    showFrame: Boolean,
    reconnectStatus: ReconnectStatus?,
    graceEndsAt: Long?,
    serverOffsetMs: Long,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    topGifters: () -> List<TopGifter> = { emptyList() },
    onGifterRowClick: () -> Unit = {},
    onUserClick: (BattleUser) -> Unit = {},
    scoreProvider: () -> live.vync.features.livestream.battle.ui.BattleScoreUi = {
        live.vync.features.livestream.battle.ui.BattleScoreUi()
    },
    trophies: Int = 0,
    onSendGift: (() -> Unit)? = null
) {
    val sideColor = if (side == BattleSide.HOST) hostColor else opponentColor
    // The gradient runs top to bottom: 22% side tint over the backdrop, then 10%, then the plain
    // backdrop.
    val brush = Brush.verticalGradient(
        listOf(
            sideColor.copy(alpha = 0.22f).compositeOver(backdropColor),
            sideColor.copy(alpha = 0.1f).compositeOver(backdropColor),
            backdropColor
        )
    )
    // Keyed on the user id, so a new user on this side starts with the connecting notice visible
    // again.
    val connectingHidden = remember(user?.id) { mutableStateOf(false) }
    // Restarts whenever the user changes or the track flips between null and present. With no
    // track, the notice is shown for 10 s and then hidden even if video never arrives. When a
    // track appears, the flag resets to false and no timer runs.
    LaunchedEffect(user?.id, track == null) {
        connectingHidden.value = false
        if (track == null) {
            delay(10000L)
            connectingHidden.value = true
        }
    }
    // The whole half is clickable and reports a tap through onClick, which the stage maps to
    // onSideClick for this side.
    Box(
        modifier = modifier
            .background(brush)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // Receives the avatar URL and a flag for whether the track is missing, alongside the
        // renderer, the track and the frame toggle.
        LivestreamVideoView(eventHandler, track, Modifier.fillMaxSize(), showFrame, user?.avatarUrl, track == null, null, null, true)
        // Aligned to the outer top corner: top-left for the host and top-right for the opponent,
        // so the two rows mirror each other.
        GifterRow(
            topGifters = topGifters,
            sideColor = sideColor,
            onRowClick = onGifterRowClick,
            modifier = Modifier
                .align(if (side == BattleSide.HOST) Alignment.TopStart else Alignment.TopEnd)
                .padding(8.dp),
            onSendGift = onSendGift
        )
        // The pill's padding is mirrored per side: 4 dp at the avatar edge and 10 dp at the text
        // edge. Clicking is disabled when the user is null, so onUserClick always gets a non-null
        // user.
        Row(
            modifier = Modifier.align(Alignment.BottomStart).padding(8.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(Color.Black.copy(alpha = 0.5f))
                .border(1.dp, sideColor.copy(alpha = 0.7f), RoundedCornerShape(999.dp))
                .clickable(enabled = user != null, onClick = { user?.let { onUserClick(it) } })
                .padding(start = if (side == BattleSide.HOST) 4.dp else 10.dp, top = 4.dp, end = if (side == BattleSide.HOST) 10.dp else 4.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 26 dp side-coloured circle around the 22 dp avatar leaves a 2 dp coloured ring.
            Box(Modifier.size(26.dp).clip(CircleShape).background(sideColor), contentAlignment = Alignment.Center) {
                UserAvatar(user?.avatarUrl, 22.dp)
            }
            // One style is shared by the name and the trophy count so they line up.
            val style = AppTypography.typography.bodySmall.copy(fontSize = 11.sp, fontWeight = FontWeight.Bold)
            // weight(1f, fill = false) lets a long name shrink and ellipsize instead of pushing
            // the trophies and crown out of the pill. A short name takes no extra width.
            Text(
                text = stringResource(id = R.string.battle_team, user?.username ?: ""),
                modifier = Modifier.weight(1.0f, false),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style
            )
            // Trophies appear only for a positive count.
            if (trophies > 0) {
                Text("🏆×$trophies", color = trophyTextColor, maxLines = 1, style = style)
            }
            LeaderCrown(side, scoreProvider)
        }
        // The connecting notice needs four things at once: no track, permission from the caller,
        // no active reconnect, and the 10 s timer not yet expired. Excluding RECONNECTING means
        // only one notice covers the half at a time.
        if (track == null && showConnecting && reconnectStatus != ReconnectStatus.RECONNECTING && !connectingHidden.value) {
            SideNotice(this, stringResource(id = R.string.battle_connecting))
        }
        if (reconnectStatus == ReconnectStatus.RECONNECTING) {
            ReconnectingNotice(this, graceEndsAt, serverOffsetMs)
        }
    }
}

/**
 * Shows at most the first three gifters as overlapping avatars. With no gifters, it shows a "+"
 * gift button only when onSendGift is set, and otherwise draws nothing.
 */
@Composable
private fun GifterRow(
    topGifters: () -> List<TopGifter>,
    sideColor: Color,
    onRowClick: () -> Unit,
    modifier: Modifier = Modifier,
    onSendGift: (() -> Unit)? = null
) {
    val list = topGifters().take(3)
    if (list.isEmpty()) {
        if (onSendGift != null) {
            val label = stringResource(id = R.string.livestream_send_gift)
            // The empty-state button is the same size as an avatar. The label is set as the
            // content description because the visible text is only "+".
            Box(
                modifier = modifier.size(gifterSize).clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.35f))
                    .border(borderWidth, sideColor.copy(alpha = 0.85f), CircleShape)
                    .clickable(onClick = onSendGift)
                    .semantics { contentDescription = label },
                contentAlignment = Alignment.Center
            ) {
                Text("+", color = Color.White, style = AppTypography.typography.titleMedium.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 18.sp))
            }
        }
        return
    }
    // A tap anywhere on the row goes to onRowClick. The negative spacing makes neighbouring 36 dp
    // avatars overlap by 11 dp.
    Row(
        modifier = modifier.clip(RoundedCornerShape(999.dp)).clickable(onClick = onRowClick),
        horizontalArrangement = Arrangement.spacedBy(-overlapSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // Position i fades the border alpha by 0.28 per step: 1.0, then 0.72, then 0.44 for the
        // third gifter.
        var index = 0
        for (t: TopGifter in list) {
            val i = index
            index = i + 1
            // Keying on userId ties each avatar's composition to its gifter rather than its slot
            // when the ranking reorders.
            key(t.userId) {
                Box(
                    modifier = Modifier.size(gifterSize).clip(CircleShape).border(borderWidth, sideColor.copy(alpha = 1.0f - (i * 0.28f)), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The avatar is inset by both borders: 36 − 2 × 2.5 = 31 dp.
                    UserAvatar(t.avatarUrl, gifterSize - (borderWidth * 2))
                }
            }
        }
    }
}

/**
 * The crown goes to the side with the strictly higher score. For example, 120 vs 80 crowns the
 * host, and a tie crowns neither side.
 */
@Composable
private fun LeaderCrown(side: BattleSide, scoreProvider: () -> live.vync.features.livestream.battle.ui.BattleScoreUi) {
    val s = scoreProvider()
    val leader = when {
        s.hostScore > s.opponentScore -> BattleSide.HOST
        s.opponentScore > s.hostScore -> BattleSide.OPPONENT
        else -> null
    }
    if (leader != side) return
    Text("👑", fontSize = 12.sp, lineHeight = 12.sp)
}

/**
 * A local clock state is refreshed every second, so the remaining grace time counts down. The loop
 * restarts when graceEndsAt changes and stops when the notice leaves composition.
 */
@Composable
private fun ReconnectingNotice(scope: BoxScope, graceEndsAt: Long?, serverOffsetMs: Long) {
    val nowMs = remember { mutableLongStateOf(System.currentTimeMillis()) }
    LaunchedEffect(graceEndsAt) {
        while (true) {
            nowMs.longValue = System.currentTimeMillis()
            delay(1000L)
        }
    }
    // graceEndsAt is on the server clock, so local time is shifted by serverOffsetMs first. For
    // example, local 30 000 with offset 5 000 and graceEndsAt 50 000 leaves 15 000 ms to convert.
    val nowServerMs = nowMs.longValue + serverOffsetMs
    val seconds = graceEndsAt?.let { CommonUtils.millisToSeconds(it - nowServerMs) }
    // Without a grace deadline, only the plain reconnecting text is shown.
    val notice = if (seconds == null) stringResource(id = R.string.battle_reconnecting)
    else stringResource(id = R.string.battle_reconnecting_grace, CommonUtils.formatDuration(seconds * 1000L))
    SideNotice(scope, notice)
}

/**
 * Takes the caller's BoxScope explicitly, because matchParentSize is only available inside a
 * BoxScope. This lets the dimmed notice cover the whole half.
 */
@Composable
private fun SideNotice(scope: BoxScope, s: String) {
    Box(
        modifier = with(scope) { Modifier.matchParentSize() }.background(Color.Black.copy(alpha = 0.45f)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = s,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = AppTypography.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
        )
    }
}

fun getBackdropColor(): Color = backdropColor

fun toDp(f: Float): Dp = (f * 1.0f).dp

/**
 * The host tint comes from the app theme, while the opponent tint is a fixed colour. Both are used
 * for gradients, borders and the avatar ring.
 */
private val hostColor = AppColors.Secondary
private val opponentColor = Color(0xFF0A57FD)
/**
 * The base the side tints are composited over, and the bottom stop of each half's gradient.
 */
private val backdropColor = Color(0xFF0D060E)
private val goldColor = Color(0xFFF7C95C)
private val trophyTextColor = Color(0xFFF7C95C)
/**
 * Shared by GifterRow's avatars and its empty-state button, so both render at the same size.
 */
private val gifterSize = 36.dp
private val borderWidth = 2.5.dp
private val overlapSpacing = 11.dp
