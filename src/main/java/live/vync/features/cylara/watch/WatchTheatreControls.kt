/*
 * Compose controls for a watch-party theatre screen: a header row, a games menu, a leading group
 * with the reaction picker and the mic or hand-raise circle, a trailing "more" menu and the
 * Chat/People tab switch. Most buttons are drawn by the private TheatreCircle, so they share size,
 * selection colours and the request badge. WatchTheatreLeading and WatchTheatreMore both call
 * AppUtils.cylaRaControls with the role, hand-raise state and request count, and show only what
 * the returned controls allow. Menu and dialog visibility live in local remembered flags, and
 * every menu item closes its menu before running its action. Ending the room goes through a
 * confirmation dialog in the more menu, but the header's end circle calls onEnd directly.
 */
@file:JvmName("WatchTheatreControlsKt")

package live.vync.features.cylara.watch

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import app.chat.merge.AppUtils
import live.social.features.cylara.CylaRaControl
import live.vync.features.cylara.components.molecules.rememberMicToggle
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.livestream.components.molecules.ReactionPickerButton

/**
 * Used as the request badge's background and as the text colour of the leave/end menu item.
 */
private val CountBadgeColor = Color(0xFFEF4444)

/** A 40dp circle button used across the theatre strip, with an optional [count] badge
 *  on its top-right corner. */
@Composable
private fun TheatreCircle(
    onClick: () -> Unit,
    selected: Boolean = false,
    enabled: Boolean = true,
    count: Int? = null,
    content: @Composable () -> Unit,
) {
    // Read once, for both the unselected background tint and the content colour below.
    val onSurface = MaterialTheme.colorScheme.onSurface
    // Badge is positioned over the button's top-right so it never grows any
    // circle's footprint.
    Box(contentAlignment = Alignment.TopStart) {
        // The 40dp clipped circle. clickable comes after clip, so the touch area and ripple stay
        // inside the circle. Disabling stops clicks but leaves the background unchanged.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(if (selected) AppColors.Secondary else onSurface.copy(alpha = 0.10f))
                .clickable(enabled = enabled, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            // Icons without an explicit tint take this colour: white when selected, otherwise
            // onSurface, at 40% alpha when disabled. Icons passing Color.Unspecified keep their
            // drawable's own colours instead.
            CompositionLocalProvider(
                LocalContentColor provides
                    if (selected) Color.White else onSurface.copy(alpha = if (enabled) 1f else 0.4f),
            ) {
                content()
            }
        }
        // A null count draws no badge, but any non-null value is shown, including 0, so callers
        // must filter. A count of 3 draws "3" over the circle's top-right corner.
        if (count != null) {
            Text(
                text = count.toString(),
                style = AppTypography.labelSmall,
                color = Color.White,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clip(CircleShape)
                    .background(CountBadgeColor)
                    .padding(horizontal = 5.dp),
            )
        }
    }
}

/** Watch-party mini-games — a single circle that opens a games menu. */
@Composable
fun WatchTheatreGames(onOpenGames: (() -> Unit)?, onEmojiMashGames: (() -> Unit)?) {
    // With neither callback there is nothing to offer, so neither the circle nor the menu is
    // composed.
    if (onOpenGames == null && onEmojiMashGames == null) return
    // Menu visibility is held in remember, so it survives recomposition but not recreation of the
    // composition.
    var open by remember { mutableStateOf(false) }
    Box(contentAlignment = Alignment.TopStart) {
        // The circle only opens the menu; each action runs from its menu item.
        TheatreCircle(onClick = { open = true }) {
            Icon(
                painter = painterResource(R.drawable.ic_livestreams),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.size(20.dp),
            )
        }
        // The menu is anchored to the surrounding Box, and a tap outside it sets open back to
        // false.
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            // Each item is present only when its callback is non-null. It clears open before
            // calling the callback.
            if (onOpenGames != null) {
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.home_games), style = AppTypography.bodySmall) },
                    onClick = {
                        open = false
                        onOpenGames()
                    },
                )
            }
            if (onEmojiMashGames != null) {
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.home_emoji_mash), style = AppTypography.bodySmall) },
                    onClick = {
                        open = false
                        onEmojiMashGames()
                    },
                )
            }
        }
    }
}

/**
 * Theatre header row: back circle, title with the LIVE badge, the optional sound circle
 * and the end circle.
 */
@Composable
fun WatchTheatreHeader(
    title: String?,
    onBack: () -> Unit,
    /** Action of the trailing circle; called directly, with no confirmation. */
    onEnd: () -> Unit,
    modifier: Modifier = Modifier,
    /** Current playback sound state; picks the sound circle's glyph and description. */
    soundOn: Boolean = false,
    /** Toggles playback sound; null hides the sound circle. */
    onSound: (() -> Unit)? = null,
) {
    // The header row has a fixed back circle, a flexible title area, an optional sound circle and
    // the end circle.
    val onSurface = MaterialTheme.colorScheme.onSurface
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Back calls onBack directly, with no local state involved.
        TheatreCircle(onClick = onBack) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_back),
                contentDescription = stringResource(R.string.back),
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified,
            )
        }
        // weight(1f) gives this middle row all width left over after the fixed 40dp circles and
        // the 8dp gaps.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title also takes weight(1f) inside its row, so a long title is cut to one
            // ellipsized line and the LIVE badge keeps its space. A null title falls back to
            // room_untitled.
            Text(
                title ?: stringResource(R.string.room_untitled),
                style = AppTypography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = onSurface,
                modifier = Modifier.weight(1f),
            )
            // LIVE badge sits beside the title.
            Text(
                text = stringResource(R.string.livestream_live_badge),
                style = AppTypography.labelSmall.copy(fontWeight = FontWeight.Bold),
                color = Color.White,
                modifier = Modifier
                    .clip(RoundedCornerShape(5.dp))
                    .background(Color(0xFFFF3B3B))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
            )
        }
        // A null onSound leaves out both the circle and its spacing slot.
        if (onSound != null) {
            // Playback-sound toggle.
            TheatreCircle(onClick = onSound, selected = false) {
                // No tint is given, so the glyph follows TheatreCircle's full-opacity onSurface.
                // With soundOn true it shows VolumeUp with the watch_sound_on description;
                // otherwise it shows VolumeOff with watch_sound_off.
                Icon(
                    imageVector = if (soundOn) Icons.Filled.VolumeUp else Icons.Filled.VolumeOff,
                    contentDescription = stringResource(
                        if (soundOn) R.string.watch_sound_on else R.string.watch_sound_off,
                    ),
                    modifier = Modifier.size(16.dp),
                )
            }
        }
        // Reuses the back-arrow drawable, rotated 180° by graphicsLayer so it points the opposite
        // way. The rotation affects drawing only, not layout.
        TheatreCircle(onClick = onEnd) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_back),
                contentDescription = stringResource(R.string.watch_leave),
                modifier = Modifier
                    .size(20.dp)
                    .graphicsLayer { rotationZ = 180f },
                tint = Color.Unspecified,
            )
        }
    }
}

/**
 * Theatre overlay leading group: the optional reaction picker, then the mic circle or
 * the hand-raise circle, depending on the role's controls.
 */
@Composable
fun RowScope.WatchTheatreLeading(
    role: CylaRaRole,
    micOn: Boolean,
    canRaiseHand: Boolean,
    handRaised: Boolean,
    requestCount: Int,
    onMicToggle: () -> Unit,
    onHandRaise: () -> Unit,
    reaction: String?,
    onReaction: ((String) -> Unit)?,
) {
    // The last argument is false, so no camera option is requested here. Of the result, this group
    // reads only primary and canRaiseHand.
    val controls = AppUtils.cylaRaControls(role, canRaiseHand, handRaised, requestCount, false)
    // The mic circle calls the toggle returned here rather than onMicToggle itself.
    val micToggle = rememberMicToggle(micOn, onMicToggle)

    // The picker gets the same 10% onSurface tint and 40dp size as the unselected circles, so it
    // matches them in the row.
    if (onReaction != null) {
        // With no reaction picked yet the button shows the default heart.
        ReactionPickerButton(
            label = reaction ?: "heart",
            onSelect = onReaction,
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.10f),
            size = 40.dp,
        )
    }

    // Only the MICROPHONE and RAISE_HAND branches draw a circle, so the role's controls decide
    // which of the two appears.
    when (controls.primary) {
        CylaRaControl.MICROPHONE -> {
            // selected mirrors micOn, giving the Secondary background while the mic is on. The
            // description names the action a tap performs: room_mute when on, room_unmute when
            // off.
            TheatreCircle(onClick = micToggle, selected = micOn) {
                Icon(
                    painter = painterResource(if (micOn) R.drawable.ic_mic else R.drawable.ic_mic_off),
                    contentDescription = stringResource(if (micOn) R.string.room_mute else R.string.room_unmute),
                    modifier = Modifier.size(20.dp),
                )
            }
        }
        CylaRaControl.RAISE_HAND -> {
            // Enabled comes from controls.canRaiseHand, not from the canRaiseHand parameter, so
            // the derived controls can disable the circle. selected highlights it while the hand
            // is raised.
            TheatreCircle(onClick = onHandRaise, selected = handRaised, enabled = controls.canRaiseHand) {
                Icon(
                    painter = painterResource(R.drawable.ic_hand_raise),
                    contentDescription = stringResource(R.string.livestream_hand_raise),
                    modifier = Modifier.size(20.dp),
                    tint = Color.Unspecified,
                )
            }
        }
    }
}

/** The trailing more circle — opens a menu with requests, camera, change-video and leave/end items. */
@Composable
fun WatchTheatreMore(
    role: CylaRaRole,
    canRaiseHand: Boolean,
    handRaised: Boolean,
    requestCount: Int,
    onRequests: () -> Unit,
    onLeave: () -> Unit,
    onEnd: () -> Unit,
    onChangeVideo: (() -> Unit)?,
    onCameraToggle: (() -> Unit)?,
    cameraOn: Boolean,
) {
    // Passing onCameraToggle != null tells the derived controls whether a camera toggle can be
    // offered.
    val controls = AppUtils.cylaRaControls(role, canRaiseHand, handRaised, requestCount, onCameraToggle != null)
    var open by remember { mutableStateOf(false) }
    // Kept outside the menu, so the dialog stays up after the menu closes itself.
    var confirmEnd by remember { mutableStateOf(false) }
    Box(contentAlignment = Alignment.TopStart) {
        // The badge shows only when requests are shown and the count is positive. 0 requests gives
        // null and no badge; 4 requests with showRequests gives "4".
        TheatreCircle(
            onClick = { open = true },
            count = controls.requestCount.takeIf { it > 0 && controls.showRequests },
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_more_horizontal),
                contentDescription = stringResource(R.string.a11y_more),
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified,
            )
        }
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            // Menu row that closes the menu before running its action.
            @Composable
            fun item(onClick: () -> Unit, label: String) {
                // Local helper that clears open before calling the given action, the same pattern
                // as the games menu.
                DropdownMenuItem(
                    text = { Text(label) },
                    onClick = {
                        open = false
                        onClick()
                    },
                )
            }

            // The label appends the count only when positive: a count of 2 gives "<base> · 2",
            // while 0 gives just the base string.
            if (controls.showRequests) {
                val count = controls.requestCount
                val base = stringResource(R.string.cylara_requests)
                item(onClick = onRequests, label = if (count > 0) "$base · $count" else base)
            }
            // Needs both the controls' permission and a non-null callback. The label names the
            // next action: turn-off while the camera is on.
            if (controls.showCamera && onCameraToggle != null) {
                item(
                    onClick = onCameraToggle,
                    label = stringResource(
                        if (cameraOn) R.string.cylara_camera_turn_off else R.string.cylara_camera_turn_on,
                    ),
                )
            }
            // Change-video sits right above Leave.
            if (onChangeVideo != null) {
                item(onClick = onChangeVideo, label = stringResource(R.string.watch_change_video))
            }
            // The leave/end row is always present and always last. When leaveEndsRoom is true it
            // reads cylara_end and only raises confirmEnd; otherwise it calls onLeave at once.
            DropdownMenuItem(
                text = {
                    Text(
                        stringResource(
                            if (controls.leaveEndsRoom) R.string.cylara_end else R.string.cylara_leave,
                        ),
                        color = CountBadgeColor,
                    )
                },
                onClick = {
                    open = false
                    if (controls.leaveEndsRoom) confirmEnd = true else onLeave()
                },
            )
        }
    }
    // onEnd runs only from the confirm button, after the flag is cleared. Cancel and outside
    // dismissal just clear the flag.
    if (confirmEnd) {
        AlertDialog(
            onDismissRequest = { confirmEnd = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        confirmEnd = false
                        onEnd()
                    },
                ) { Text(stringResource(R.string.cylara_end)) }
            },
            dismissButton = {
                TextButton(onClick = { confirmEnd = false }) { Text(stringResource(R.string.cancel)) }
            },
            title = { Text(stringResource(R.string.cylara_end)) },
            text = { Text(stringResource(R.string.cylara_end_confirm)) },
        )
    }
}

/**
 * The Chat | People tab switch, with an underline on the active tab.
 */
@Composable
fun WatchTheatreTabs(
    mode: WatchMode,
    chatCount: Int,
    peopleCount: Int,
    /** Shows a small dot on the People tab; suppressed while People is the active tab. */
    showPeopleDot: Boolean,
    onModeChange: (WatchMode) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once and passed to each tab as a parameter.
    val colorScheme = MaterialTheme.colorScheme
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The label comes from a format string filled with the count. The Chat tab never shows a
        // dot.
        WatchTheatreTab(mode, onModeChange, colorScheme, WatchMode.CHAT, stringResource(R.string.cylara_chat_count, chatCount), dot = false)
        // The dot needs showPeopleDot and People not being the current mode, so it disappears as
        // soon as People is selected.
        WatchTheatreTab(mode, onModeChange, colorScheme, WatchMode.PEOPLE, stringResource(R.string.watch_tab_people, peopleCount), dot = showPeopleDot && mode != WatchMode.PEOPLE)
    }
}

/**
 * One tab column. weight(1f) gives the two tabs equal halves of the row. A tap reports this tab's
 * mode even when it is already active.
 */
@Composable
private fun RowScope.WatchTheatreTab(
    current: WatchMode,
    onModeChange: (WatchMode) -> Unit,
    colorScheme: ColorScheme,
    mode: WatchMode,
    label: String,
    dot: Boolean,
) {
    val active = mode == current
    Column(
        modifier = Modifier
            .weight(1f)
            .clickable { onModeChange(mode) },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The active label uses onSurface; inactive labels use the dimmer onSurfaceVariant.
            Text(
                text = label,
                style = AppTypography.labelLarge,
                color = if (active) colorScheme.onSurface else colorScheme.onSurfaceVariant,
            )
            // A 6dp filled circle placed 6dp after the label.
            if (dot) {
                Box(
                    modifier = Modifier
                        .size(6.dp)
                        .clip(CircleShape)
                        .background(Color(0xFF1D9E75)),
                )
            }
        }
        // A 2dp underline across the tab's full width: Secondary when active, otherwise
        // outlineVariant at 40% alpha, so inactive tabs keep a faint line.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(if (active) AppColors.Secondary else colorScheme.outlineVariant.copy(alpha = 0.4f)),
        )
    }
}
