/*
 * Builds the playback settings screen. It reads eight settings from the view model as Compose
 * state and lays them out as titled, outlined sections of setting rows. Three of the rows open
 * selection dialogs, for Wi‑Fi quality, cellular quality and autoplay mode. Each dialog is shown
 * only while its remembered flag is true: tapping the row sets the flag, and the dialog's dismiss
 * callback clears it. A tap on a dialog option writes the choice through the view model and then
 * dismisses, so one tap both saves and closes. The row subtitles and the dialog options share two
 * label functions, so both always show the same text for a value.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.ui.SettingItem
import app.settings.ui.SettingItemType
import live.social.R
import live.vync.core.settings.AutoplayMode
import live.vync.core.settings.PlaybackQuality
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.features.settings.viewmodel.PlaybackSettingsViewModel
import androidx.navigation.NavController

/**
 * Lists every autoplay mode as a radio option and commits a choice as soon as it is tapped, so
 * there is no separate confirm step. The confirm slot holds only a cancel button, and that button
 * and a tap outside the dialog both just call onDismiss without changing the mode.
 */
@Composable
fun GlobalAutoplayDialog(
    selected: AutoplayMode,
    onSelect: (AutoplayMode) -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { autoplayDialogDismissButton(onDismiss) },
        title = {
            Text(
                stringResource(R.string.settings_autoplay),
                style = AppTypography.currentTypography().titleMedium,
            )
        },
        text = { autoplayOptionsList(onSelect = onSelect, onDismiss = onDismiss, selected = selected) },
    )
}

/**
 * Uses the platform's android.R.string.cancel, so this label needs no string resource in the app.
 */
@Composable
private fun autoplayDialogDismissButton(onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss) {
        Text(stringResource(android.R.string.cancel))
    }
}

@Composable
private fun autoplayOptionsList(
    onSelect: (AutoplayMode) -> Unit,
    onDismiss: () -> Unit,
    selected: AutoplayMode,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Iterates the enum's entries in declaration order. A new AutoplayMode constant shows up
        // here automatically, but it won't compile until autoplayModeLabel gets a branch for it,
        // because that when is an exhaustive expression.
        for (mode in AutoplayMode.entries) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelect(mode); onDismiss() }
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = selected == mode, onClick = { onSelect(mode); onDismiss() })
                Text(
                    text = autoplayModeLabel(mode),
                    modifier = Modifier.padding(start = 12.dp),
                    style = AppTypography.currentTypography().bodyLarge,
                )
            }
        }
    }
}

/**
 * Uses the Hilt-provided view model unless a caller passes one. Every switch and dialog writes
 * back through that view model, and the screen redraws from the flows it exposes instead of
 * keeping its own copies.
 */
@Composable
fun PlaybackSettingsScreen(
    navigator: NavController,
    model: PlaybackSettingsViewModel = hiltViewModel(),
) {
    // Each collectAsState subscribes for as long as the screen is composed, and any emission
    // recomposes the rows that read that value.
    val muted by model.muted.collectAsState()
    val captionsEnabled by model.captionsEnabled.collectAsState()
    val autoplayNext by model.autoplayNext.collectAsState()
    val pipEnabled by model.pipEnabled.collectAsState()
    val wifiQuality by model.wifiQuality.collectAsState()
    val cellularQuality by model.cellularQuality.collectAsState()
    val autoplayMode by model.autoplayMode.collectAsState()
    val dataSaver by model.dataSaver.collectAsState()

    // These flags are held with remember, not rememberSaveable, so they reset to false on a
    // configuration change. An open dialog therefore closes when the activity is recreated.
    var showWifiQualityDialog by remember { mutableStateOf(false) }
    var showCellularQualityDialog by remember { mutableStateOf(false) }
    var showAutoplayModeDialog by remember { mutableStateOf(false) }

    BaseSettingsScreen(title = stringResource(R.string.playback_settings_title), navigator = navigator) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            contentPadding = PaddingValues(top = 16.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            item {
                SettingsSection(stringResource(R.string.settings_wifi_quality_section)) {
                    SettingItem(
                        title = stringResource(R.string.settings_wifi_quality),
                        subtitle = qualityPresetLabel(wifiQuality),
                        iconRes = R.drawable.ic_globe,
                        showDivider = false,
                        onClick = { showWifiQualityDialog = true },
                    )
                    SettingItem(
                        title = stringResource(R.string.settings_cellular_quality),
                        subtitle = qualityPresetLabel(cellularQuality),
                        iconRes = R.drawable.ic_link,
                        showDivider = true,
                        onClick = { showCellularQualityDialog = true },
                    )
                }
            }
            item {
                SettingsSection(stringResource(R.string.playback_section_autoplay)) {
                    SettingItem(
                        title = stringResource(R.string.settings_autoplay),
                        subtitle = autoplayModeLabel(autoplayMode),
                        showDivider = false,
                        iconRes = R.drawable.ic_play_alt,
                        onClick = { showAutoplayModeDialog = true },
                    )
                    SettingItem(
                        title = stringResource(R.string.playback_autoplay_next_title),
                        subtitle = stringResource(R.string.playback_autoplay_next_desc),
                        iconRes = R.drawable.ic_play_alt,
                        showDivider = true,
                        type = SettingItemType.Switch,
                        value = autoplayNext,
                        onValueChange = { if (it != autoplayNext) model.toggleAutoplayNext() },
                    )
                }
            }
            item {
                SettingsSection(stringResource(R.string.settings_data_saver)) {
                    SettingItem(
                        title = stringResource(R.string.settings_data_saver),
                        subtitle = stringResource(R.string.settings_data_saver_subtitle),
                        iconRes = R.drawable.ic_link,
                        showDivider = true,
                        type = SettingItemType.Switch,
                        value = dataSaver,
                        onValueChange = { model.setDataSaver(it as Boolean) },
                    )
                }
            }
            item {
                SettingsSection(stringResource(R.string.playback_section_background)) {
                    SettingItem(
                        title = stringResource(R.string.playback_pip_title),
                        subtitle = stringResource(R.string.playback_pip_desc),
                        iconRes = R.drawable.ic_maximize,
                        showDivider = true,
                        type = SettingItemType.Switch,
                        value = pipEnabled,
                        onValueChange = { if (it != pipEnabled) model.togglePip() },
                    )
                }
            }
            item {
                SettingsSection(stringResource(R.string.playback_section_audio)) {
                    SettingItem(
                        title = stringResource(R.string.playback_audio_muted_title),
                        subtitle = stringResource(R.string.playback_audio_muted_desc),
                        iconRes = if (muted) R.drawable.ic_mic_off else R.drawable.ic_mic,
                        showDivider = false,
                        type = SettingItemType.Switch,
                        value = muted,
                        onValueChange = { if (it != muted) model.toggleGlobalMute() },
                    )
                    SettingItem(
                        title = stringResource(R.string.playback_captions_title),
                        subtitle = stringResource(R.string.playback_captions_desc),
                        iconRes = R.drawable.ic_text,
                        showDivider = true,
                        type = SettingItemType.Switch,
                        value = captionsEnabled,
                        onValueChange = { if (it != captionsEnabled) model.toggleCaptions() },
                    )
                }
            }
        }
    }

    // The dialogs are composed after the screen content, outside the lazy list, so they stay open
    // while the list scrolls. Each one receives the latest collected value, so its selected radio
    // button matches the setting.
    if (showWifiQualityDialog) {
        ResolutionQualityDialog(
            title = stringResource(R.string.settings_wifi_quality),
            quality = wifiQuality,
            onSelect = { model.setWifiQuality(it) },
            onDismiss = { showWifiQualityDialog = false },
        )
    }
    if (showCellularQualityDialog) {
        // This dialog is the same component as the Wi‑Fi one; only the title, the current value
        // and the setter differ.
        ResolutionQualityDialog(
            title = stringResource(R.string.settings_cellular_quality),
            quality = cellularQuality,
            onSelect = { model.setCellularQuality(it) },
            onDismiss = { showCellularQualityDialog = false },
        )
    }
    if (showAutoplayModeDialog) {
        GlobalAutoplayDialog(
            selected = autoplayMode,
            onSelect = { model.setGlobalAutoplayMode(it) },
            onDismiss = { showAutoplayModeDialog = false },
        )
    }
}

/**
 * Takes the title from the caller so that one quality dialog serves both network types. Like the
 * autoplay dialog, it commits on tap, and its only button cancels.
 */
@Composable
fun ResolutionQualityDialog(
    title: String,
    quality: PlaybackQuality,
    onSelect: (PlaybackQuality) -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { resolutionDialogDismissButton(onDismiss) },
        title = { resolutionDialogTitle(title) },
        text = { qualityOptionsList(onSelect = onSelect, onDismiss = onDismiss, selected = quality) },
    )
}

@Composable
private fun resolutionDialogDismissButton(onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss) {
        Text(stringResource(android.R.string.cancel))
    }
}

@Composable
private fun resolutionDialogTitle(title: String) {
    Text(title, style = AppTypography.currentTypography().titleMedium)
}

@Composable
private fun qualityOptionsList(
    onSelect: (PlaybackQuality) -> Unit,
    onDismiss: () -> Unit,
    selected: PlaybackQuality,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Offers every PlaybackQuality constant in declaration order. The selected flag is a plain
        // equality check against the current value, so exactly one option shows as selected.
        for (q in PlaybackQuality.entries) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelect(q); onDismiss() }
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This click does the same as the row click: it reports the quality first and then
                // dismisses.
                RadioButton(selected = selected == q, onClick = { onSelect(q); onDismiss() })
                Text(
                    text = qualityPresetLabel(q),
                    modifier = Modifier.padding(start = 12.dp),
                    style = AppTypography.currentTypography().bodyLarge,
                )
            }
        }
    }
}

@Composable
fun SettingsSection(title: String, content: @Composable () -> Unit) {
    // Places a bold, primary‑coloured heading above the card that holds the section's rows.
    Column {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.primary,
            style = AppTypography.currentTypography().titleSmall.copy(fontWeight = FontWeight.Bold),
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
        )
        // Rounded card with a themed outline around the section's items
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surface)
                .border(1.dp, LocalThemeColor.current, RoundedCornerShape(16.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp)
        ) {
            content()
        }
    }
}

/**
 * Only AUTO is a localized resource; the other presets are fixed resolution strings that are not
 * translated. For example, MEDIUM shows "720p" and LOW_240 shows "240p". The when is exhaustive,
 * so a new quality constant must be mapped here.
 */
@Composable
private fun qualityPresetLabel(quality: PlaybackQuality) = when (quality) {
    PlaybackQuality.AUTO -> stringResource(R.string.settings_quality_auto)
    PlaybackQuality.HIGH -> "1080p"
    PlaybackQuality.MEDIUM -> "720p"
    PlaybackQuality.LOW_480 -> "480p"
    PlaybackQuality.LOW_360 -> "360p"
    PlaybackQuality.LOW_240 -> "240p"
}

/**
 * Every autoplay mode maps to a localized string. The same labels appear in the autoplay row's
 * subtitle and in the dialog options.
 */
@Composable
private fun autoplayModeLabel(mode: AutoplayMode) = when (mode) {
    AutoplayMode.ALWAYS -> stringResource(R.string.settings_autoplay_always)
    AutoplayMode.WIFI_ONLY -> stringResource(R.string.settings_autoplay_wifi_only)
    AutoplayMode.NEVER -> stringResource(R.string.settings_autoplay_never)
}
