/*
 * Shows a small pill-shaped badge that counts down to a reveal time, or a "revealed" badge once
 * that time has passed or the caller marks it revealed. RevealCountdownBadge parses the ISO-8601
 * instant text and keeps the remaining whole seconds in state keyed on that text. A LaunchedEffect
 * refreshes that state once a second until it reaches zero. Each refresh recomposes the badge,
 * which picks urgent or normal colors and icon and formats the time through DurationFormatter. At
 * zero it switches to the private RevealedBadge.
 */
package live.vync.features.home.components.atoms

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.support.ThemeColors
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.delay
import live.social.R
import live.vync.core.media.components.ComposeHelpers
import live.vync.core.theme.AppColors
import live.vync.core.utils.DurationFormatter
import live.vync.core.utils.DurationUnit
import live.vync.core.utils.ShortDuration

@Composable
fun RevealCountdownBadge(
    revealAt: String?,
    isRevealed: Boolean,
    modifier: Modifier = Modifier,
) {
    // The isRevealed flag takes priority: the revealed badge shows even if revealAt is still in
    // the future or cannot be parsed.
    if (isRevealed) {
        RevealedBadge(modifier = modifier)
        return
    }

    // A null or unparseable revealAt makes the composable return here and draw nothing. The parse
    // runs once per distinct revealAt string.
    val revealInstant = remember(revealAt) {
        revealAt?.let {
            try {
                Instant.parse(it)
            } catch (e: Exception) {
                null
            }
        }
    } ?: return

    // Seeded from the clock at first composition, with past times clamped to 0. Because the key is
    // revealAt, a new string resets the state.
    val remainingSeconds = remember(revealAt) {
        mutableLongStateOf(
            (Instant.now().until(revealInstant, ChronoUnit.SECONDS)).coerceAtLeast(0L)
        )
    }

    // Restarts whenever revealAt changes. Each tick recomputes from Instant.now() instead of
    // subtracting one, so late delays do not pile up as drift. The loop ends at zero, and
    // recomposition then shows RevealedBadge.
    LaunchedEffect(revealAt) {
        if (remainingSeconds.longValue <= 0L) return@LaunchedEffect
        while (true) {
            delay(1000)
            remainingSeconds.longValue =
                Instant.now().until(revealInstant, ChronoUnit.SECONDS).coerceAtLeast(0L)
            if (remainingSeconds.longValue <= 0L) break
        }
    }

    // Covers both a time already past at first composition and the moment the ticking loop reaches
    // zero.
    if (remainingSeconds.longValue <= 0L) {
        RevealedBadge(modifier = modifier)
        return
    }

    // Under one hour counts as urgent. For example, 3599 seconds is urgent and 3600 is not, and
    // this switches the icon to ic_timer.
    val isUrgent = remainingSeconds.longValue < 3600L
    val redText = Color(0xFFFF9800)
    // Crossing the urgency threshold fades both colors over 500 ms instead of jumping.
    val revealBg by animateColorAsState(
        if (isUrgent) Color(0xFFFFF3E0) else ThemeColors.getRevealBackground(MaterialTheme),
        animationSpec = tween(500),
        label = "revealBg"
    )
    val textColor by animateColorAsState(
        if (isUrgent) redText else ComposeHelpers.getOnSurfaceVariantColor(MaterialTheme),
        animationSpec = tween(500),
        label = "revealText"
    )

    Row(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(revealBg)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(if (isUrgent) R.drawable.ic_timer else R.drawable.ic_schedule),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = textColor
        )
        // Shows the two largest units of the remaining time (only seconds below a minute).
        val totalSeconds = remainingSeconds.longValue.coerceAtLeast(0L)
        val context = LocalContext.current
        // Worked examples of the branches below: 90061 s gives 1 day and 1 hour (90061 % 86400 =
        // 3661, /3600 = 1). 3725 s gives 1 hour and 2 minutes (125 / 60). 45 s gives 45 seconds
        // alone.
        val formatted = DurationFormatter.formatDurations(
            context,
            when {
                totalSeconds >= 86400L -> listOf(
                    ShortDuration(totalSeconds / 86400, DurationUnit.DAY),
                    ShortDuration((totalSeconds % 86400) / 3600, DurationUnit.HOUR),
                )
                totalSeconds >= 3600L -> listOf(
                    ShortDuration(totalSeconds / 3600, DurationUnit.HOUR),
                    ShortDuration((totalSeconds % 3600) / 60, DurationUnit.MINUTE),
                )
                totalSeconds >= 60L -> listOf(
                    ShortDuration(totalSeconds / 60, DurationUnit.MINUTE),
                    ShortDuration(totalSeconds % 60, DurationUnit.SECOND),
                )
                else -> listOf(ShortDuration(totalSeconds, DurationUnit.SECOND))
            },
        )
        // A monospace font keeps the badge width steady as digits change each second.
        Text(
            text = formatted,
            color = textColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.Monospace
        )
    }
}

/**
 * Drawn with the same pill shape, padding and 12 dp icon as the countdown, so swapping between
 * them keeps the layout stable. The background uses AppColors.Secondary at 12% alpha.
 */
@Composable
private fun RevealedBadge(modifier: Modifier = Modifier) {
    val secondary = AppColors.Secondary
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(secondary.copy(alpha = 0.12f))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_visibility),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = secondary
        )
        Text(
            text = stringResource(R.string.reveal_countdown_revealed),
            color = secondary,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
