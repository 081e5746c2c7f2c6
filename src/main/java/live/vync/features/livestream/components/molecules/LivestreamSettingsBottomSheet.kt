/*
 * Renders the livestream settings sheets: a full sheet for the streamer's side and a shorter one
 * for audience members. Both build the same shell through SheetBody, which has a title bar with a
 * close button, a scrolling list of rows and a footer button pinned below the rows. The rows come
 * from ActionRow, SwitchRow and SectionTitle. Every switch shows the state the caller passes in
 * and reports taps only through callbacks, so the caller owns all state. BeautyStrengthRow is the
 * exception: it keeps a local copy of the slider value while the user drags.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.text.NumberFormat
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper
import live.vync.features.livestream.models.CameraPosition

/**
 * Decides which rows to show from flags. hideStreamControls drops the whole device section.
 * isBeautySupported gates the beauty switch, and isBeautyEnabled gates its slider. The room
 * section shows host-only rows only when isHost is set; stream info and share are always shown.
 * The End stream footer is shown whatever isHost is, so callers that must hide it for non-hosts
 * have to switch to the audience sheet.
 */
@Composable
fun LivestreamSettingsBottomSheet(
    isVisible: Boolean,
    isHost: Boolean,
    isCameraOn: Boolean,
    isMicOn: Boolean,
    cameraPosition: CameraPosition,
    isMirrored: Boolean,
    viewerCount: Int,
    hideStreamControls: Boolean = false,
    isScreenSharing: Boolean = false,
    isBeautySupported: Boolean = false,
    isBeautyEnabled: Boolean = false,
    beautyStrength: Float = 0.7f,
    onDismiss: () -> Unit,
    onToggleCamera: () -> Unit,
    onToggleMic: () -> Unit,
    onFlipCamera: () -> Unit,
    onToggleMirror: () -> Unit,
    onStreamInfo: () -> Unit,
    onEndStream: () -> Unit,
    onToggleScreenShare: () -> Unit = {},
    onShare: () -> Unit = {},
    onToggleBeauty: () -> Unit = {},
    onBeautyStrengthChange: (Float) -> Unit = {},
    onBeautyStrengthChangeFinished: (Float) -> Unit = {},
    cohostsCanRemove: Boolean? = null,
    onCohostsCanRemoveChange: (Boolean) -> Unit = {},
    onRemovedPeople: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Returning before BottomSheetWrapper means nothing is composed while the sheet is hidden.
    // When it is shown again, state remembered inside it starts over from the parameters.
    if (!isVisible) return

    // The same onDismiss reaches both the wrapper and the close button in the title bar, so every
    // way of closing calls one callback.
    BottomSheetWrapper(onDismiss) {
        // The caller's modifier goes to the SheetBody column inside the wrapper, not to the
        // wrapper itself.
        SheetBody(
            title = stringResource(R.string.livestream_settings),
            onClose = onDismiss,
            modifier = modifier,
            footer = {
                DangerButton(
                    text = stringResource(R.string.livestream_end_stream),
                    onClick = onEndStream,
                )
            },
        ) {
            // The host's own devices and effects
            if (!hideStreamControls) {
                SectionTitle(stringResource(R.string.livestream_sheet_your_stream))
                SwitchRow(R.drawable.ic_mic, stringResource(R.string.livestream_sheet_microphone), isMicOn, onToggleMic)
                SwitchRow(R.drawable.ic_video, stringResource(R.string.livestream_sheet_camera), isCameraOn, onToggleCamera)
                SwitchRow(R.drawable.ic_camera_mirror, stringResource(R.string.livestream_sheet_mirror), isMirrored, onToggleMirror)
                // When beauty is unsupported, neither the switch nor the slider appears. The
                // caller's beautyStrength is left untouched either way.
                if (isBeautySupported) {
                    SwitchRow(R.drawable.ic_magic_wand, stringResource(R.string.livestream_sheet_beautify), isBeautyEnabled, onToggleBeauty)
                    // AnimatedVisibility keeps the slider composed during the shrink-and-fade
                    // exit. For that short time, drags can still fire the strength callbacks after
                    // the switch turns off.
                    AnimatedVisibility(
                        visible = isBeautyEnabled,
                        enter = expandVertically() + fadeIn(),
                        exit = shrinkVertically() + fadeOut(),
                    ) {
                        BeautyStrengthRow(
                            value = beautyStrength,
                            onValueChange = onBeautyStrengthChange,
                            onValueChangeFinished = onBeautyStrengthChangeFinished,
                        )
                    }
                }
                // The subtitle names the current lens: FRONT gives the front label, and any other
                // CameraPosition value gives the back label.
                ActionRow(
                    icon = R.drawable.ic_camera_rotate,
                    title = stringResource(R.string.livestream_sheet_flip),
                    subtitle = stringResource(
                        if (cameraPosition == CameraPosition.FRONT) R.string.livestream_front else R.string.livestream_back,
                    ),
                    onClick = onFlipCamera,
                )
                // Only the icon and title depend on isScreenSharing. Starting and stopping both go
                // through the same onToggleScreenShare.
                ActionRow(
                    icon = if (isScreenSharing) R.drawable.ic_share_off else R.drawable.ic_share,
                    title = stringResource(
                        if (isScreenSharing) R.string.livestream_stop_screenshare else R.string.livestream_screenshare,
                    ),
                    onClick = onToggleScreenShare,
                )
            }

            SectionTitle(stringResource(R.string.livestream_sheet_room))
            // A null cohostsCanRemove hides the switch even for the host. The click passes the
            // negated current value, so a shown true sends false to onCohostsCanRemoveChange.
            if (isHost && cohostsCanRemove != null) {
                SwitchRow(
                    icon = R.drawable.ic_shield,
                    title = stringResource(R.string.room_settings_cohosts_can_remove),
                    checked = cohostsCanRemove,
                    onClick = { onCohostsCanRemoveChange(!cohostsCanRemove) },
                )
            }
            if (isHost) {
                ActionRow(
                    icon = R.drawable.ic_block,
                    title = stringResource(R.string.room_removed_people),
                    onClick = onRemovedPeople,
                )
            }
            // Stream info and share have no host check, so everyone who gets this sheet sees them.
            ActionRow(
                icon = R.drawable.ic_info,
                title = stringResource(R.string.livestream_stream_info),
                onClick = onStreamInfo,
            )
            ActionRow(
                icon = R.drawable.ic_share_community,
                title = stringResource(R.string.livestream_share),
                onClick = onShare,
            )
        }
    }
}

/**
 * The audience sheet reuses the same shell with Leave room as the footer. The share row appears
 * only when a callback is supplied. The report row uses the info icon.
 */
@ExperimentalMaterial3Api
@Composable
fun LivestreamAudienceSettingsBottomSheet(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onReport: () -> Unit,
    onLeaveRoom: () -> Unit,
    modifier: Modifier = Modifier,
    onShare: (() -> Unit)? = null,
) {
    if (!isVisible) return

    BottomSheetWrapper(onDismiss) {
        SheetBody(
            title = stringResource(R.string.livestream_settings),
            onClose = onDismiss,
            modifier = modifier,
            footer = {
                DangerButton(
                    text = stringResource(R.string.livestream_leave_room),
                    onClick = onLeaveRoom,
                )
            },
        ) {
            // A null onShare removes the row entirely instead of showing a row that does nothing.
            if (onShare != null) {
                ActionRow(
                    icon = R.drawable.ic_share_community,
                    title = stringResource(R.string.livestream_share),
                    onClick = onShare,
                )
            }
            ActionRow(
                icon = R.drawable.ic_info,
                title = stringResource(R.string.livestream_report),
                onClick = onReport,
            )
        }
    }
}

/**
 * Lays out a header, the scrolling content and the footer in one column. The horizontal padding
 * comes from SheetHorizontalPadding, which other code in the module can share.
 */
@Composable
private fun SheetBody(
    title: String,
    onClose: () -> Unit,
    modifier: Modifier,
    footer: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = SheetHorizontalPadding, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                style = AppTypography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                color = MaterialTheme.colorScheme.onSurface,
            )
            IconButton(onClick = onClose) {
                Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null)
            }
        }
        // weight(1f, fill = false) lets the rows take at most the height left after the header and
        // footer, and they scroll inside it. When the rows are short, the column shrinks to fit
        // them, so the footer sits just below the last row instead of at the bottom of the sheet.
        Column(
            modifier = Modifier
                .weight(weight = 1f, fill = false)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            content()
        }
        // Pinned below the scrolling rows
        footer()
    }
}

/**
 * clip comes before clickable, so the press ripple has rounded corners. The vertical padding comes
 * after clickable, so the padded area is part of the tap target too. The title's weight pushes the
 * optional subtitle to the end edge.
 */
@Composable
private fun ActionRow(
    icon: Int,
    title: String,
    subtitle: String? = null,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RowIcon(icon = icon)
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = AppTypography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
        if (subtitle != null) {
            Text(
                text = subtitle,
                style = AppTypography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * The whole row is the toggle and carries the Switch role for accessibility. The Switch gets a
 * null onCheckedChange, so it does not handle touches on its own and a tap is never counted twice.
 * onValueChange ignores the value it is given and just calls onClick, so the caller works out the
 * next state.
 */
@Composable
private fun SwitchRow(
    icon: Int,
    title: String,
    checked: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .toggleable(
                value = checked,
                role = Role.Switch,
                onValueChange = { onClick.invoke() },
            )
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RowIcon(icon = icon)
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = AppTypography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
        // The checked state is drawn only from the parameter, so a tap the caller ignores leaves
        // the switch where it was.
        Switch(
            checked = checked,
            onCheckedChange = null,
            colors = SwitchDefaults.colors(
                checkedTrackColor = AppColors.Secondary,
            ),
        )
    }
}

/**
 * Draws a 36dp circle filled with the secondary color at 16% alpha, with an 18dp icon tinted in
 * that color. The icon has no content description, so it is treated as decorative.
 */
@Composable
private fun RowIcon(icon: Int) {
    Box(
        modifier = Modifier
            .size(36.dp)
            .clip(CircleShape)
            .background(AppColors.Secondary.copy(alpha = 0.16f)),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = AppColors.Secondary,
        )
    }
}

/**
 * Combines the caller's value with a local copy, so the slider and percent label follow the finger
 * right away. Every move is forwarded to onValueChange, and the last local value is sent to
 * onValueChangeFinished.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BeautyStrengthRow(
    value: Float,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: (Float) -> Unit,
) {
    // Keyed on value, so a new value from the caller replaces the local state. If the caller never
    // echoes drag updates back, the local value still moves on its own.
    var localValue by remember(value) { mutableFloatStateOf(value) }
    val strengthLabel = stringResource(R.string.livestream_sheet_beautify_strength)
    // Formats with the default locale's percent style, recomputed only when localValue changes.
    // With an English locale, 0.7f shows as 70%.
    val strengthPercent = remember(localValue) {
        NumberFormat.getPercentInstance().format(localValue)
    }
    val sliderColors = SliderDefaults.colors(
        activeTrackColor = AppColors.Secondary,
        inactiveTrackColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f),
    )
    // The 48dp start padding equals the RowIcon's 36dp plus the 12dp row spacing, so the slider
    // lines up with the row titles above it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 48.dp, bottom = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The slider below carries the label for accessibility
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clearAndSetSemantics { },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = strengthLabel,
                modifier = Modifier.weight(1f),
                style = AppTypography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Text(
                text = strengthPercent,
                color = AppColors.Secondary,
                fontWeight = FontWeight.SemiBold,
                style = AppTypography.bodySmall,
            )
        }
        // The Slider uses its default 0 to 1 range, which matches the percent formatting and the
        // 0.7f default strength. onValueChangeFinished reads localValue, so it reports the last
        // dragged value even if the caller has not yet passed it back.
        Slider(
            value = localValue,
            onValueChange = {
                localValue = it
                onValueChange(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    layout(placeable.width, placeable.height) {
                        placeable.place(0, 0)
                    }
                }
                .height(32.dp)
                .semantics { contentDescription = strengthLabel },
            onValueChangeFinished = { onValueChangeFinished(localValue) },
            colors = sliderColors,
            thumb = { SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() }) },
            track = { sliderState ->
                SliderDefaults.Track(
                    sliderState = sliderState,
                    modifier = Modifier.height(4.dp),
                    colors = sliderColors,
                    drawStopIndicator = null,
                    thumbTrackGapSize = 0.dp,
                    trackInsideCornerSize = 2.dp,
                )
            },
        )
    }
}

/**
 * A small semibold label with 12dp above it, used to split the sheet into sections.
 */
@Composable
private fun SectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(
            top = 12.dp,
            bottom = 4.dp,
        ),
        style = AppTypography.labelSmall.copy(fontWeight = FontWeight.SemiBold),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * The outer padding sits outside the clip, so the gap around the button is neither filled nor
 * tappable. The rounded red fill and the ripple cover only the inner area, which has 13dp of
 * vertical padding.
 */
@Composable
private fun DangerButton(text: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 8.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(DangerColor)
            .clickable(onClick = onClick)
            .padding(vertical = 13.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
            color = Color.White,
        )
    }
}

/**
 * Used only as DangerButton's fill.
 */
private val DangerColor = Color(0xFFEF4444)
/**
 * Internal, so other code in this module can match the sheet's side margins.
 */
internal val SheetHorizontalPadding = 20.dp
