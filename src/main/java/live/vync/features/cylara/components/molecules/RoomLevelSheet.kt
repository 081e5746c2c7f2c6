package live.vync.features.cylara.components.molecules

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import dagger.hilt.android.EntryPointAccessors
import roomlevel.RoomLevelEntryPoint
import java.text.NumberFormat
import live.social.R
import live.vync.core.components.RoomLevelBadge
import live.vync.core.theme.appTypography
import live.vync.features.cylara.level.RoomLevelComingUp
import live.vync.features.cylara.level.RoomLevelLadder
import live.vync.features.cylara.level.RoomLevelNoReward
import live.vync.features.cylara.level.RoomLevelProgress
import live.vync.features.cylara.level.ToNextLevelInfo
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper
import roomlevel.getStepsAbove

/**
 * Room level sheet: the current level with its progress bar, the reward the
 * room has now, the rewards coming up and an optional send-gift button.
 */
@Composable
internal fun RoomLevelSheet(
    progress: RoomLevelProgress,
    ladder: RoomLevelLadder?,
    onSendGift: (() -> Unit)?,
    onDismiss: () -> Unit,
) {
    val scheme = MaterialTheme.colorScheme
    BottomSheetWrapper(
        onDismiss = onDismiss,
        color = cylaRaChromeColor(),
    ) {
        // The padding comes after verticalScroll, so it is inside the scrolling content and
        // scrolls with it.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTag("room_level_sheet")
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // ── Current level + progress bar ──
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RoomLevelBadge(selector = progress.badgeTier, level = progress.level, size = 28.dp)
                    Text(
                        text = stringResource(R.string.room_level_sheet_title),
                        style = appTypography().titleMedium.copy(fontWeight = FontWeight.SemiBold),
                        color = scheme.onSurface,
                    )
                }
                // Share of the way from the current level's threshold to the next one;
                // full when there is no next level.
                val nextPoints = progress.nextLevelPoints
                // Starts full, and stays full when there is no next level or the span is zero or
                // negative. With a floor of 1000, next at 2000 and 1500 points, the bar is 0.5
                // full.
                var fraction = 1f
                if (nextPoints != null) {
                    // A missing current threshold counts as 0, so the bar then measures from zero
                    // points.
                    val floor = progress.levelPoints ?: 0L
                    val span = nextPoints - floor
                    if (span > 0L) {
                        // The result is clamped, so points below the floor show an empty bar and
                        // points past the next threshold show a full one.
                        fraction = ((progress.points - floor).toFloat() / span).coerceIn(0f, 1f)
                    }
                }
                RoomLevelBar(fraction)
                Text(
                    text = roomLevelLineText(progress, stringResource(R.string.room_level_top)),
                    style = appTypography().bodySmall,
                    color = scheme.onSurfaceVariant,
                )
            }

            // ── "Has now" — the live reward ──
            progress.maxCohosts?.let { cohosts ->
                Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
                    Text(
                        text = stringResource(R.string.room_level_has_now_title),
                        style = appTypography().titleSmall.copy(fontWeight = FontWeight.SemiBold),
                        color = scheme.onSurface,
                    )
                    // The cohost count is both the plural quantity and the number put into the
                    // text.
                    Text(
                        text = pluralStringResource(R.plurals.room_level_up_to_cohosts, cohosts, cohosts),
                        style = appTypography().bodyMedium,
                        color = scheme.onSurfaceVariant,
                    )
                }
            }

            // ── "Coming up" — the reward preview ──
            ladder?.let { ld ->
                if (ld.getStepsAbove(progress.level).isNotEmpty()) {
                    // Shown only when the ladder has steps above the current level, so the top
                    // level gets no empty heading.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(R.string.room_level_coming_up_title),
                            style = appTypography().titleSmall.copy(fontWeight = FontWeight.SemiBold),
                            color = scheme.onSurface,
                        )
                        RoomLevelComingUp(ladder = ld, level = progress.level, color = scheme.onSurface, secondaryColor = scheme.onSurfaceVariant)
                    }
                }
            }

            // ── Fuel the level → send a gift ──
            onSendGift?.let { send ->
                Button(
                    onClick = { onDismiss(); send() },
                    modifier = Modifier.fillMaxWidth().testTag("room_level_send_gift"),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = scheme.primary,
                            contentColor = scheme.onPrimary,
                        ),
                ) {
                    // The icon is decorative; the text beside it labels the button for
                    // accessibility.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_room_level),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                    )
                    Spacer(Modifier.size(8.dp))
                    Text(
                        text = stringResource(R.string.room_level_send_a_gift),
                        style = appTypography().labelLarge.copy(fontWeight = FontWeight.SemiBold),
                    )
                }
            }
        }
    }
}

/** Thin rounded progress bar; [fraction] is clamped to 0..1. */
@Composable
private fun RoomLevelBar(fraction: Float) {
    val colorScheme = MaterialTheme.colorScheme
    // The clip comes before the background so the track is painted with rounded corners.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(6.dp)
                .clip(RoundedCornerShape(3.dp))
                .background(colorScheme.surfaceVariant),
    ) {
        // Clamped again here so any caller's value stays within the track. The parent's clip
        // rounds this fill's ends.
        Box(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(fraction.coerceIn(0f, 1f))
                    .background(colorScheme.primary),
        )
    }
}

/**
 * Progress line text: the coins still needed for the next level, or [topLabel]
 * when there is no next level.
 */
@Composable
fun roomLevelLineText(progress: RoomLevelProgress, topLabel: String): String {
    val nextPoints = progress.nextLevelPoints
    val info =
        if (nextPoints == null) {
            RoomLevelNoReward
        } else {
            // Coins never go negative once points pass the threshold. With next at 2000 and 1500
            // points it shows 500 coins. A missing next level falls back to level + 1.
            ToNextLevelInfo(
                (nextPoints - progress.points).coerceAtLeast(0L),
                progress.nextLevel ?: (progress.level + 1),
            )
        }
    // The plural form needs an Int, so the count used to pick it is capped at Int.MAX_VALUE. The
    // shown number is the full Long in locale grouping, such as "1,500".
    return when (info) {
        RoomLevelNoReward -> topLabel
        is ToNextLevelInfo ->
            pluralStringResource(
                R.plurals.room_level_sheet_coins_to_next,
                info.coins.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                NumberFormat.getIntegerInstance().format(info.coins),
                info.nextLevel,
            )
    }
}

/**
 * Stateful wrapper: keeps the ladder in a `produceState`, shows the sheet only
 * when [progress] is non-null, and invokes [onDismiss] if the sheet is opened
 * against a null projection.
 */
@Composable
fun RoomLevelSheetHost(
    progress: RoomLevelProgress?,
    onSendGift: (() -> Unit)?,
    onDismiss: () -> Unit,
) {
    // LaunchedEffect(Unit) calls onDismiss once per entry into composition while progress is null.
    // The return skips the store lookup and the sheet entirely.
    if (progress == null) {
        // Nothing to show: dismiss right away.
        LaunchedEffect(Unit) { onDismiss() }
        return
    }
    // fromApplication needs the Application, so the application context is cast rather than the
    // local context, which may be an Activity.
    val component = LocalContext.current.applicationContext as Application
    // Reach the store through the Hilt entry point so this stays a pure UI composable.
    val store =
        remember(component) {
            EntryPointAccessors
                .fromApplication(component, RoomLevelEntryPoint::class.java)
                .levelLadderRepository()
        }
    val ladder =
        produceState<RoomLevelLadder?>(initialValue = store.cachedLadder, key1 = store) {
            value = store.getLadder() ?: value
        }
    RoomLevelSheet(progress = progress, ladder = ladder.value, onSendGift = onSendGift, onDismiss = onDismiss)
}
