package live.vync.features.cylara.level

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import live.social.R
import live.vync.core.components.RoomLevelBadge
import live.vync.core.theme.AppTypography
import live.vync.features.editor.cinema.rememberReduceMotion
import app.util.resolveStepPerks

/**
 * Banner shown when the [RoomLevelStore] reports a new level-up.
 *
 * It shows the new level's [RoomLevelBadge], the reached level
 * ([R.string.room_level_up_banner]) and the perks unlocked at that step of the
 * [RoomLevelLadder]. It is role=button; tapping it dismisses the banner and opens
 * the launchpad ([onOpenLaunchpad]). It auto-dismisses after [BANNER_LIFETIME_MS]
 * and uses a plain fade when [rememberReduceMotion] is on.
 */
@Composable
fun RoomLevelUpBanner(
    store: RoomLevelStore,
    ladder: RoomLevelLadder?,
    onOpenLaunchpad: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val latest by store.eventFlow.collectAsState()
    // The last seq we have already reacted to — gates the replay case.
    val lastSeq = remember { mutableLongStateOf(latest?.id ?: 0L) }
    // The on-screen banner copy, kept until the auto-dismiss timer clears it.
    // A NEW levelUp (fresh, higher level) replaces it and FORCES the banner on.
    val visible = remember { mutableStateOf<RoomLevelUp?>(null) }
    // The last level-up shown, so the content stays drawn while the banner fades out.
    val lastShown = remember { mutableStateOf<RoomLevelUp?>(null) }

    // Keyed on the id, so a newer level-up cancels this effect, and its pending delay, before
    // relaunching. Re-emitting the same id does not restart it.
    LaunchedEffect(latest?.id) {
        val event = latest ?: return@LaunchedEffect
        // Only react to a STRICTLY FRESH level_up seq.
        // A NEWER seq also REPLACES the visible banner.
        if (event.id > lastSeq.longValue) {
            // Ids at or below this value are ignored from now on, so a replayed or older level-up
            // never reopens the banner.
            lastSeq.longValue = event.id
            visible.value = event
            lastShown.value = event
            // Clear-if-same guard, so a NEWER levelUp is not dismissed by
            // the prior timer.
            delay(BANNER_LIFETIME_MS)
            // Clear only if this event is still the one on screen. A tap may already have set
            // null, and this leaves it null.
            if (visible.value?.id == event.id) visible.value = null
        }
    }

    val reduceMotion = rememberReduceMotion()
    // Falls back to lastShown after visible is cleared, so the exit fade still has content to
    // draw.
    val current = visible.value ?: lastShown.value
    val shown = visible.value != null

    val enter =
        if (reduceMotion) {
            fadeIn()
        } else {
            fadeIn() +
                scaleIn(initialScale = 0.85f) +
                slideInVertically(initialOffsetY = { fullHeight -> -fullHeight / 2 })
        }

    AnimatedVisibility(
        visible = shown,
        modifier = modifier,
        enter = enter,
        exit = fadeOut(),
    ) {
        // current is null only before any level-up has been shown. There is then nothing to draw.
        val ev = current ?: return@AnimatedVisibility
        val newLevel = ev.level
        // The outer 16.dp padding is applied before background and clickable, so it stays
        // transparent and cannot be tapped. The 12/10 dp padding is inside the tap target.
        Row(
            modifier =
                Modifier
                    .testTag("room_level_up_banner")
                    .widthIn(max = 360.dp)
                    .padding(16.dp)
                    .background(Color.Black.copy(alpha = 0.78f))
                    .clickable(
                        onClickLabel = stringResource(R.string.room_level_up_banner_open),
                        role = Role.Button,
                    ) {
                        // Hides at once. The pending timer then finds null and does nothing.
                        visible.value = null
                        onOpenLaunchpad()
                    }
                    .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The new level's badge — the visual payoff of the climb.
            RoomLevelBadge(selector = ev.badgeTier, level = newLevel, size = 24.dp)
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.room_level_up_banner, newLevel),
                    color = Color.White,
                    style = AppTypography.currentTypography().bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                )
                // The perks unlocked at the ladder step of the new level.
                val step = ladder?.ladder?.firstOrNull { it.level == newLevel }
                // With no ladder or no step at this level, no perk lines are shown, only the badge
                // and the title.
                val perks = step?.let { resolveStepPerks(it) }
                perks?.forEach { perk ->
                    Text(
                        text = roomUnlockText(perk as RoomEvent),
                        color = Color.White.copy(alpha = 0.8f),
                        style = AppTypography.currentTypography().bodySmall,
                    )
                }
            }
        }
    }
}

/**
 * How long one Level-Up banner is on screen before auto-dismiss.
 */
private const val BANNER_LIFETIME_MS = 4_000L
