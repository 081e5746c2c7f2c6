/*
 * Builds the battle controls: a top-bar pill whose label, fill, badge and pulse follow a
 * BattleLayoutMode, plus bottom sheets for challenging, hosting, answering an invite and waiting
 * on a pending challenge. Each sheet is a BottomSheetWrapper around SheetColumn, filled with text,
 * PersonRow lists and SheetActions or SheetSingleAction rows, whose buttons all draw through
 * PillButton. The sheets keep no battle state; every choice goes out through callbacks. Busy or
 * sending flags from the caller disable buttons and swap the primary label for a spinner.
 */
package live.vync.features.livestream.battle.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import kotlinx.coroutines.delay
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.util.CommonUtils
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.editor.cinema.rememberReduceMotion
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper
import live.vync.features.livestream.battle.BattleRequestUi

/**
 * Pulses scale to 1.06 and back (450 ms each way) waves times, then pauses 8 s, for five rounds,
 * suspending the caller throughout. E.g. waves 3 gives 2.7 s of pulsing per round, about 53.5 s in
 * all. Zero waves or instant snaps scale to 1 and returns.
 */
internal suspend fun animateBattleButton(waves: Int, instant: Boolean, scale: Animatable<Float, AnimationVector1D>) {
    if (waves == 0 || instant) {
        scale.snapTo(1f)
        return
    }
    // Five rounds of pulses, each round followed by a pause.
    repeat(5) {
        repeat(waves) {
            scale.animateTo(1.06f, androidx.compose.animation.core.tween(450, easing = FastOutSlowInEasing))
            scale.animateTo(1f, androidx.compose.animation.core.tween(450, easing = FastOutSlowInEasing))
        }
        delay(8000)
    }
}

/**
 * Offered lengths, in order. Each chip label is chosen by position: the first gets battle_length_3
 * and every other one gets battle_length_5.
 */
private val lengthOptions = listOf(180, 300)

/**
 * Top-bar battle pill whose label and fill follow the battle state; the host variant
 * shows a badge with the number of open requests.
 */
@Composable
internal fun BattleButton(
    state: BattleLayoutMode?,
    requestCount: Int,
    pendingCountdown: () -> Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // No mode means no battle action, so the pill is not drawn.
    if (state == null) return
    val label = when (state) {
        BattleLayoutMode.CHALLENGE -> stringResource(R.string.battle_button_challenge)
        // Negative remaining time shows as zero, and seconds become milliseconds for
        // formatDuration, e.g. 75 becomes 75000. The countdown is read while composing and is not
        // a key of the pulse effect, so its ticks never restart the pulse.
        BattleLayoutMode.PENDING -> "${stringResource(R.string.battle_button_pending)} · " +
            CommonUtils.formatDuration(pendingCountdown().coerceAtLeast(0).toLong() * 1000)
        BattleLayoutMode.INVITED -> stringResource(R.string.battle_button_invited)
        BattleLayoutMode.HOST -> stringResource(R.string.battle_button_start)
        BattleLayoutMode.LIVE -> stringResource(R.string.battle_end)
    }
    // Three pulses while pending and on a challenge pill with no requests, none otherwise. A
    // request arriving on the challenge pill changes the key and stops the pulse.
    val vibrationCount = when (state) {
        BattleLayoutMode.PENDING -> 3
        BattleLayoutMode.CHALLENGE -> if (requestCount == 0) 3 else 0
        else -> 0
    }
    val reduceMotion = rememberReduceMotion()
    val shake = remember { Animatable(1f) }
    // Restarts whenever the pulse count or the reduce-motion setting changes. With reduce motion
    // on, no pulse runs and the scale rests at 100%.
    LaunchedEffect(vibrationCount, reduceMotion) {
        // Resetting first keeps a pulse cancelled mid-swing from leaving the pill enlarged. The
        // stiff springs run the count once per key change, not in a loop.
        shake.snapTo(1f)
        if (vibrationCount > 0 && !reduceMotion) repeat(vibrationCount) {
            shake.animateTo(1.1f, spring(stiffness = Spring.StiffnessHigh))
            shake.animateTo(1f, spring(stiffness = Spring.StiffnessHigh))
        }
    }
    // Single host colour when invited, live, or hosting with open requests; otherwise a
    // host-to-opponent gradient.
    val solid = state == BattleLayoutMode.INVITED || state == BattleLayoutMode.LIVE ||
        (state == BattleLayoutMode.HOST && requestCount > 0)
    val bg = if (solid) Modifier.background(BattleStageHostColor)
    else Modifier.background(Brush.horizontalGradient(listOf(BattleStageHostColor, BattleStageOpponentColor)))
    // graphicsLayer comes first, so the pulse scales the clipped fill and the tap area together.
    // clickable follows clip, so its ripple stays inside the rounded shape, and the padding lies
    // inside the tap area.
    Row(
        modifier = modifier
            .graphicsLayer {
                scaleX = shake.value
                scaleY = shake.value
            }
            .clip(RoundedCornerShape(20.dp))
            .then(bg)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The VS icon is dropped in LIVE mode, leaving the end label on its own.
        if (state != BattleLayoutMode.LIVE) {
            Image(
                painter = painterResource(R.drawable.ic_battle_vs),
                contentDescription = null,
                modifier = Modifier.height(16.dp),
                colorFilter = ColorFilter.tint(Color.White),
            )
        }
        Text(label, color = Color.White,
            style = AppTypography.currentTypography().bodySmall.copy(fontWeight = FontWeight.Bold), maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (state == BattleLayoutMode.HOST && requestCount > 0) {
            // Screen readers get the count in a sentence, since the white dot alone shows only the
            // number.
            val a11yLabel = stringResource(R.string.battle_open_requests_a11y, requestCount)
            Box(
                modifier = Modifier
                    .size(18.dp)
                    .clip(CircleShape)
                    .background(Color.White)
                    .semantics { contentDescription = a11yLabel },
                contentAlignment = Alignment.Center,
            ) {
                Text("$requestCount", color = BattleStageHostColor, style = AppTypography.currentTypography().labelSmall.copy(fontWeight = FontWeight.Bold))
            }
        }
    }
}

/** Challenge confirmation: send or cancel, with an optional permission hint. */
@Composable
internal fun BattleChallengeSheet(
    challengedName: String,
    needsPermission: Boolean,
    sending: Boolean,
    onSend: () -> Unit,
    onDismiss: () -> Unit,
) {
    // While sending, the send button shows a spinner and is disabled, and SheetActions also
    // disables Cancel. The permission hint is only text and does not block sending.
    BottomSheetWrapper(onDismiss = onDismiss) {
        SheetColumn(title = stringResource(R.string.battle_challenge_title, challengedName)) {
            Text(
                stringResource(R.string.battle_challenge_body),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.currentTypography().bodyMedium,
            )
            if (needsPermission) Text(
                stringResource(R.string.battle_permission_needed),
                color = BattleStageHostColor,
                style = AppTypography.currentTypography().bodySmall.copy(fontWeight = FontWeight.SemiBold),
            )
            SheetActions(
                primaryLabel = stringResource(R.string.battle_challenge_send),
                primaryEnabled = !sending,
                primaryLoading = sending,
                onPrimary = onSend,
                secondaryLabel = stringResource(R.string.battle_cancel),
                onSecondary = onDismiss,
            )
        }
    }
}

/** Host sheet: length picker + requests + stage/general groups with invite. */
@Composable
internal fun BattleHostSheet(
    requests: List<BattleRequestUi>,
    stage: List<BattleStageUser>,
    general: List<BattleStageUser>,
    selectedLength: Int,
    isActive: Boolean,
    isWaitingForOpponent: Boolean,
    busy: Boolean,
    onChallengeHost: (() -> Unit)?,
    onPickLength: (Int) -> Unit,
    onAccept: (BattleRequestUi) -> Unit,
    onDecline: (BattleRequestUi) -> Unit,
    onInvite: (BattleStageUser) -> Unit,
    onEndBattle: () -> Unit,
    onCancelActive: () -> Unit,
    onDismiss: () -> Unit,
) {
    BottomSheetWrapper(onDismiss = onDismiss) {
        SheetColumn(title = stringResource(R.string.battle_sheet_title)) {
            // isWaitingForOpponent picks the secondary action: Close only dismisses the sheet,
            // while Remove opponent calls onCancelActive. return@SheetColumn leaves the content
            // lambda, so the setup sections below are skipped.
            if (isActive) {
                // Active battle: only the end action and Close / Remove opponent are shown.
                SheetActions(
                    primaryLabel = stringResource(R.string.battle_end),
                    primaryEnabled = !busy,
                    primaryLoading = busy,
                    onPrimary = onEndBattle,
                    secondaryLabel = stringResource(
                        if (isWaitingForOpponent) R.string.battle_close else R.string.battle_remove_opponent,
                    ),
                    onSecondary = if (isWaitingForOpponent) onDismiss else onCancelActive,
                    primarySelected = true,
                )
                return@SheetColumn
            }
            // The challenge-host action appears only when a callback is supplied.
            if (onChallengeHost != null) {
                SheetSingleAction(stringResource(R.string.battle_challenge_host), onChallengeHost)
            }
            SectionLabel(stringResource(R.string.battle_length_header))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // Selection is by exact value, so a selectedLength not in the list leaves every
                // chip unselected.
                lengthOptions.forEach { sec ->
                    LengthChip(
                        text = stringResource(if (sec == lengthOptions.first()) R.string.battle_length_3 else R.string.battle_length_5),
                        selected = sec == selectedLength,
                        onClick = { onPickLength(sec) },
                    )
                }
            }
            SectionLabel(stringResource(R.string.battle_requests_header))
            // A request without fromUser shows an empty name. Accept and decline are both disabled
            // while busy, because PersonRow uses primaryEnabled for both buttons.
            if (requests.isEmpty()) EmptyLine(stringResource(R.string.battle_requests_empty)) else {
                requests.forEach { req ->
                    PersonRow(
                        name = req.fromUser?.username.orEmpty(),
                        primaryLabel = stringResource(R.string.battle_accept),
                        secondaryLabel = stringResource(R.string.battle_decline),
                        primaryEnabled = !busy, onPrimary = { onAccept(req) }, onSecondary = { onDecline(req) },
                    )
                }
            }
            SectionLabel(stringResource(R.string.battle_stage_header))
            // Stage and audience users render the same way and both go to onInvite; passing a null
            // label hides the secondary button.
            if (stage.isEmpty()) EmptyLine(stringResource(R.string.battle_stage_empty)) else {
                stage.forEach { u ->
                    PersonRow(
                        name = u.username,
                        primaryLabel = stringResource(R.string.battle_invite),
                        secondaryLabel = null,
                        primaryEnabled = !busy, onPrimary = { onInvite(u) }, onSecondary = {},
                    )
                }
            }
            SectionLabel(stringResource(R.string.battle_audience_header))
            if (general.isEmpty()) EmptyLine(stringResource(R.string.battle_audience_empty)) else {
                general.forEach { u ->
                    PersonRow(
                        name = u.username,
                        primaryLabel = stringResource(R.string.battle_invite),
                        secondaryLabel = null,
                        primaryEnabled = !busy, onPrimary = { onInvite(u) }, onSecondary = {},
                    )
                }
            }
        }
    }
}

/** Invite sheet for the challenged host: accept or decline. */
@Composable
internal fun BattleInviteSheet(
    challengerName: String,
    busy: Boolean,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    onDismiss: () -> Unit,
) {
    // While busy, Accept shows a spinner and Decline is disabled through SheetActions.
    BottomSheetWrapper(onDismiss = onDismiss) {
        SheetColumn(title = stringResource(R.string.battle_invited_title)) {
            Text(
                stringResource(R.string.battle_invited_body, challengerName),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.currentTypography().bodyMedium,
            )
            SheetActions(
                primaryLabel = stringResource(R.string.battle_accept),
                primaryEnabled = !busy, primaryLoading = busy,
                onPrimary = onAccept,
                secondaryLabel = stringResource(R.string.battle_decline),
                onSecondary = onDecline,
            )
        }
    }
}

/** Challenger waiting state: countdown + Cancel / Close. */
@Composable
internal fun BattlePendingSheet(
    pendingCountdown: () -> Int,
    busy: Boolean,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
) {
    // While a cancel is in flight, Close is disabled as well, since SheetActions disables the
    // secondary whenever the primary is loading.
    BottomSheetWrapper(onDismiss = onDismiss) {
        SheetColumn(title = stringResource(R.string.battle_pending_title)) {
            PendingCountdown(pendingCountdown)
            SheetActions(
                primaryLabel = stringResource(R.string.battle_cancel),
                primaryEnabled = !busy, primaryLoading = busy,
                onPrimary = onCancel,
                secondaryLabel = stringResource(R.string.battle_close),
                onSecondary = onDismiss,
            )
        }
    }
}

/**
 * Scroll comes before padding, so the padding scrolls with the content instead of staying fixed at
 * the edges.
 */
@Composable
internal fun SheetColumn(title: String, content: @Composable () -> Unit) {
    // Let the sheet height follow its content; scroll only if it would exceed the sheet.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(title, color = MaterialTheme.colorScheme.onSurface,
            style = AppTypography.currentTypography().titleMedium.copy(fontWeight = FontWeight.SemiBold))
        content()
    }
}

/**
 * Its 4 dp top padding adds to the column's 10 dp spacing, so headers sit 14 dp below the previous
 * item.
 */
@Composable
internal fun SectionLabel(text: String) {
    Text(
        text,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = AppTypography.currentTypography().labelSmall.copy(fontWeight = FontWeight.Bold),
        modifier = Modifier.padding(top = 4.dp),
    )
}

@Composable
internal fun EmptyLine(text: String) {
    Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.currentTypography().bodySmall)
}

/** Battle length chip, filled with the battle accent when selected. */
@Composable
internal fun LengthChip(text: String, selected: Boolean, onClick: () -> Unit) {
    // Clip, fill, click, then padding: the ripple follows the rounded shape and the padding is
    // part of the tap area.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(if (selected) BattleStageHostColor else MaterialTheme.colorScheme.surfaceVariant)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(text, color = if (selected) Color.White else MaterialTheme.colorScheme.onSurface,
            style = AppTypography.currentTypography().bodySmall.copy(fontWeight = FontWeight.SemiBold))
    }
}

/** Remaining time of a pending challenge. */
@Composable
private fun PendingCountdown(seconds: () -> Int) {
    // Negative input shows as zero; seconds become milliseconds for formatDuration.
    val s = seconds().coerceAtLeast(0)
    Text(
        stringResource(R.string.battle_pending_body, CommonUtils.formatDuration(s.toLong() * 1000)),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = AppTypography.currentTypography().bodyMedium,
    )
}

/** Row with an optional leading visual, name/subtitle, and Accept/Decline or a single CTA. */
@Composable
internal fun PersonRow(
    name: String,
    primaryLabel: String,
    secondaryLabel: String?,
    primaryEnabled: Boolean,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    subtitle: String? = null,
    leading: (@Composable () -> Unit)? = null,
) {
    // The weighted name column takes the leftover width, which pushes the buttons to the end and
    // ellipsizes long names on one line. Both buttons share primaryEnabled, and the secondary is
    // dropped when its label is null.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        leading?.invoke()
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
            Text(name, color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.currentTypography().bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                maxLines = 1, overflow = TextOverflow.Ellipsis)
            subtitle?.let {
                Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = AppTypography.currentTypography().bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        if (secondaryLabel != null) {
            PillButton(text = secondaryLabel, filled = false, enabled = primaryEnabled, onClick = onSecondary)
        }
        PillButton(text = primaryLabel, filled = true, enabled = primaryEnabled, onClick = onPrimary)
    }
}

/** SheetActions: secondary (unfilled) + primary (filled) side by side. */
@Composable
internal fun SheetActions(
    primaryLabel: String,
    primaryEnabled: Boolean,
    primaryLoading: Boolean,
    onPrimary: () -> Unit,
    secondaryLabel: String,
    onSecondary: () -> Unit,
    /** Use the battle accent for the primary action instead of the default fill. */
    primarySelected: Boolean = false,
) {
    // Both buttons get weight 1, so they share the width equally. The secondary is disabled only
    // while the primary is loading, not when primaryEnabled alone is false.
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PillButton(text = secondaryLabel, filled = false, enabled = !primaryLoading, onClick = onSecondary,
            modifier = Modifier.weight(1f))
        PillButton(text = primaryLabel, filled = true, enabled = primaryEnabled, onClick = onPrimary,
            modifier = Modifier.weight(1f), loading = primaryLoading, selected = primarySelected)
    }
}

/** Single full-width filled action. */
@Composable
internal fun SheetSingleAction(text: String, onClick: () -> Unit) {
    // Always enabled and never loading.
    PillButton(
        text = text,
        filled = true,
        enabled = true,
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
    )
}

/** Pill button: filled = accent or primary fill with white text; unfilled = surface fill. Dimmed when disabled. */
@Composable
private fun PillButton(
    text: String,
    filled: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    selected: Boolean = false,
) {
    // Unfilled buttons always use surfaceVariant, whatever selected says. Filled ones use the host
    // stage colour when selected and the theme primary otherwise. Disabled buttons draw the fill
    // at 40% alpha and ignore taps, but the text colour is not dimmed.
    val bg = when {
        !filled -> MaterialTheme.colorScheme.surfaceVariant
        selected -> BattleStageHostColor
        else -> MaterialTheme.colorScheme.primary
    }
    val fg = if (filled) Color.White else MaterialTheme.colorScheme.onSurface
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(bg.copy(alpha = if (enabled) 1f else 0.4f))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Loading replaces the label with a 16 dp spinner in the text colour but does not block
        // taps by itself; every shown caller disables the button whenever it is loading.
        if (loading) CircularProgressIndicator(modifier = Modifier.size(16.dp), color = fg, strokeWidth = 2.dp)
        else Text(text, color = fg, style = AppTypography.currentTypography().labelLarge.copy(fontWeight = FontWeight.Bold), maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
