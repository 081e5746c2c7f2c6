/*
 * Builds the device settings page as one scrolling list inside BaseSettingsScreen: four groups of
 * radio rows, then a text size block and two navigation rows. Each group collects one view model
 * flow into State, emits one list item per enum entry, and maps that entry's ordinal to a title
 * and a caption resource before handing them to ChoiceRow. Tapping a row calls the matching view
 * model setter. The radio mark is computed from the collected State, so it moves only when the
 * view model's flow emits a new value. A text size change also recreates the hosting activity, and
 * the last two rows navigate by route string.
 */
package live.vync.features.settings.screens

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import live.social.R
import live.vync.core.settings.DeviceOptions
import live.vync.core.settings.DeviceSettingEntry
import live.vync.core.settings.DeviceSettingRemoval
import live.vync.core.settings.DeviceSettingUpdate
import live.vync.core.theme.AppTextSize
import live.vync.core.theme.AppTypography
import live.vync.features.settings.components.organisms.TextSizeCard
import live.vync.features.settings.viewmodel.DeviceSettingsViewModel
import androidx.navigation.NavController

/** Device settings: bottom bar, fourth tab, enter key, home logo, text size, theme and font. */
@Composable
fun DeviceSettingsScreen(
    settingsNavigator: NavController,
    viewModel: DeviceSettingsViewModel = hiltViewModel(),
) {
    // The State objects, not their values, are passed down, so each value is read inside the row
    // that uses it. Collection pauses while the lifecycle is below STARTED and resumes with the
    // latest value.
    val bottomBarStyleState = viewModel.bottomBarStyle.collectAsStateWithLifecycle()
    val fourthTabState = viewModel.fourthTab.collectAsStateWithLifecycle()
    val enterKeyBehaviorState = viewModel.chatEnterKey.collectAsStateWithLifecycle()
    val homeLogoStyleState = viewModel.homeLogoStyle.collectAsStateWithLifecycle()
    val textSizeState = viewModel.textSize.collectAsStateWithLifecycle()
    // Captured here and passed to the text size item, whose callback casts it to Activity. If the
    // context is not an Activity, the safe cast yields null and no recreation happens.
    val context = LocalContext.current
    BaseSettingsScreen(stringResource(R.string.settings_device_title), settingsNavigator) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            contentPadding = PaddingValues(top = 16.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Item counts come from each enum's entries, so a new entry adds a row automatically.
            // The matching renderer's ordinal mapping needs a new branch too, or composing that
            // row throws. Groups appear in this order: bottom bar, fourth tab, enter key, home
            // logo. No header or divider separates them.
            items(DeviceOptions.entries.size) { index ->
                renderBottomBarItem(viewModel, bottomBarStyleState, index)
            }
            items(DeviceSettingUpdate.entries.size) { index ->
                renderFourthTabItem(viewModel, fourthTabState, index)
            }
            items(DeviceSettingRemoval.entries.size) { index ->
                renderEnterKeyItem(viewModel, enterKeyBehaviorState, index)
            }
            items(DeviceSettingEntry.entries.size) { index ->
                renderHomeLogoItem(viewModel, homeLogoStyleState, index)
            }
            // The text size and theme blocks are single items, and each draws its own divider
            // first.
            item {
                renderTextSizeItem(viewModel, context, textSizeState)
            }
            item {
                renderThemeItem(settingsNavigator)
            }
        }
    }
}

/** Render the text size item content. */
@Composable
private fun LazyItemScope.renderTextSizeItem(
    deviceSettingsViewModel: DeviceSettingsViewModel,
    context: Context,
    textSizeState: State<AppTextSize>,
) {
    HorizontalDivider(
        modifier = Modifier.padding(vertical = 16.dp),
        color = MaterialTheme.colorScheme.outlineVariant,
    )
    Column {
        Text(
            text = stringResource(R.string.device_text_size_title),
            color = MaterialTheme.colorScheme.onBackground,
            style = AppTypography.currentTypography().titleSmall,
        )
        Text(
            text = stringResource(R.string.device_text_size_caption),
            modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.currentTypography().bodySmall,
        )
    }
    // setTextSize receives the recreate lambda as its callback, so the view model decides when it
    // runs relative to storing the new size.
    TextSizeCard(
        textSize = textSizeState.value,
        // A new size takes effect when the activity is created again.
        onTextSizeChange = { size -> deviceSettingsViewModel.setTextSize(size) { (context as? Activity)?.recreate() } },
    )
}

/** Render the theme and font navigation items. */
@Composable
private fun LazyItemScope.renderThemeItem(
    settingsNavigator: NavController,
) {
    HorizontalDivider(
        modifier = Modifier.padding(vertical = 16.dp),
        color = MaterialTheme.colorScheme.outlineVariant,
    )
    // The clickable comes before padding, so the 14dp vertical padding lies inside the touch area
    // and the full row width responds. The route string must match a destination registered on
    // this NavController.
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .clickable(onClick = { settingsNavigator.navigate("theme_settings") })
                .padding(vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 lets the two texts take all the free width, which pushes the chevron to the end
        // of the row.
        Column(
            modifier = Modifier.weight(1.0f)
        ) {
            Text(
                text = stringResource(R.string.settings_theme_title),
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.currentTypography().bodyMedium,
            )
            Text(
                text = stringResource(R.string.settings_device_theme_caption),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.currentTypography().bodySmall,
            )
        }
        // The chevron is decorative. With a null content description, accessibility services skip
        // it and read only the texts.
        Image(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            colorFilter =
                ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
        )
    }
    // This row has the same layout as the theme row but no caption, so the single Text carries the
    // weight itself.
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .clickable(onClick = { settingsNavigator.navigate("font_settings") })
                .padding(vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.settings_font),
            modifier = Modifier.weight(1.0f),
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTypography.currentTypography().bodyMedium,
        )
        Image(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            colorFilter =
                ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
        )
    }
}

/** Render the enter-key behavior selection rows. */
@Composable
private fun LazyItemScope.renderEnterKeyItem(
    deviceSettingsViewModel: DeviceSettingsViewModel,
    enterKeyBehaviorState: State<DeviceSettingRemoval>,
    behaviorIndex: Int,
) {
    // behaviorIndex comes from items() over the same entries list, so it is always in range.
    val entry = DeviceSettingRemoval.entries[behaviorIndex]
    val entryImpl: DeviceSettingRemoval = entry
    // Exactly one row in the group shows as selected, because the collected value equals exactly
    // one entry.
    val isSelected = entryImpl == enterKeyBehaviorState.value
    val titleRes =
        when (entryImpl.ordinal) {
            // Labels are chosen by ordinal, not by constant: ordinal 0 gets the newline texts and
            // ordinal 1 gets the send texts. Reordering the enum swaps the labels, and a third
            // entry reaches the else branch and throws during composition.
            0 -> R.string.settings_device_enter_key_newline
            1 -> R.string.settings_device_enter_key_send
            else -> throw NoWhenBranchMatchedException()
        }
    val title = stringResource(titleRes)
    val captionRes =
        when (entryImpl.ordinal) {
            0 -> R.string.settings_device_enter_key_newline_caption
            1 -> R.string.settings_device_enter_key_send_caption
            else -> throw NoWhenBranchMatchedException()
        }
    val caption = stringResource(captionRes)
    // One lambda serves both the row click and the radio button click, so both paths store the
    // same entry.
    ChoiceRow(
        title,
        caption,
        isSelected,
        { deviceSettingsViewModel.setChatEnterKey(entryImpl) },
    )
}

/** Render the homepage logo choice rows. */
@Composable
private fun LazyItemScope.renderHomeLogoItem(
    deviceSettingsViewModel: DeviceSettingsViewModel,
    homeLogoStyleState: State<DeviceSettingEntry>,
    styleIndex: Int,
) {
    // styleIndex is bounded by DeviceSettingEntry.entries.size in the caller, so this lookup
    // cannot go out of range.
    val entry = DeviceSettingEntry.entries[styleIndex]
    val entryImpl: DeviceSettingEntry = entry
    val isSelected = entryImpl == homeLogoStyleState.value
    val titleRes =
        when (entryImpl.ordinal) {
            // This group has three ordinals: 0 image, 1 text, 2 3D. An ordinal of 3 or more throws
            // during composition.
            0 -> R.string.settings_device_home_logo_image
            1 -> R.string.settings_device_home_logo_text
            2 -> R.string.settings_device_home_logo_3d
            else -> throw NoWhenBranchMatchedException()
        }
    val title = stringResource(titleRes)
    val captionRes =
        when (entryImpl.ordinal) {
            0 -> R.string.settings_device_home_logo_image_caption
            1 -> R.string.settings_device_home_logo_text_caption
            2 -> R.string.settings_device_home_logo_3d_caption
            else -> throw NoWhenBranchMatchedException()
        }
    val caption = stringResource(captionRes)
    ChoiceRow(
        title,
        caption,
        isSelected,
        { deviceSettingsViewModel.setHomeLogoStyle(entryImpl) },
    )
}

/** Render the 4th bottom navigation tab choice rows. */
@Composable
private fun LazyItemScope.renderFourthTabItem(
    deviceSettingsViewModel: DeviceSettingsViewModel,
    fourthTabState: State<DeviceSettingUpdate>,
    fourthTabIndex: Int,
) {
    // Indexing the same entries list that sized the items() call keeps index and entry in step.
    val entry = DeviceSettingUpdate.entries[fourthTabIndex]
    val entryImpl: DeviceSettingUpdate = entry
    val isSelected = entryImpl == fourthTabState.value
    val titleRes =
        when (entryImpl.ordinal) {
            // Ordinal 0 selects the clips texts and ordinal 1 the messages texts. The title and
            // caption whens must stay in the same order, or a row pairs one option's title with
            // another's caption.
            0 -> R.string.device_fourth_tab_clips
            1 -> R.string.device_fourth_tab_messages
            else -> throw NoWhenBranchMatchedException()
        }
    val title = stringResource(titleRes)
    val captionRes =
        when (entryImpl.ordinal) {
            0 -> R.string.device_fourth_tab_clips_detail
            1 -> R.string.device_fourth_tab_messages_detail
            else -> throw NoWhenBranchMatchedException()
        }
    val caption = stringResource(captionRes)
    ChoiceRow(
        title,
        caption,
        isSelected,
        { deviceSettingsViewModel.setFourthTab(entryImpl) },
    )
}

/** Render the bottom bar design choice rows. */
@Composable
private fun LazyItemScope.renderBottomBarItem(
    deviceSettingsViewModel: DeviceSettingsViewModel,
    bottomBarStyleState: State<DeviceOptions>,
    styleIndex: Int,
) {
    // As in the other groups, the entry is resolved from the index and compared with the collected
    // State value to decide the radio mark.
    val entry = DeviceOptions.entries[styleIndex]
    val entryImpl: DeviceOptions = entry
    val isSelected = entryImpl == bottomBarStyleState.value
    val titleRes =
        when (entryImpl.ordinal) {
            // Ordinal 0 maps to the glass texts and ordinal 1 to the material texts. Any other
            // ordinal throws when the row is composed.
            0 -> R.string.settings_device_bottom_bar_glass
            1 -> R.string.settings_device_bottom_bar_material
            else -> throw NoWhenBranchMatchedException()
        }
    val title = stringResource(titleRes)
    val captionRes =
        when (entryImpl.ordinal) {
            0 -> R.string.settings_device_bottom_bar_glass_caption
            1 -> R.string.settings_device_bottom_bar_material_caption
            else -> throw NoWhenBranchMatchedException()
        }
    val caption = stringResource(captionRes)
    ChoiceRow(
        title,
        caption,
        isSelected,
        { deviceSettingsViewModel.setBottomBarStyle(entryImpl) },
    )
}

/**
 * Individual setting choice row: radio button + title (bodyMedium SemiBold) + caption
 * (bodySmall onSurfaceVariant).
 */
@Composable
private fun ChoiceRow(
    title: String,
    caption: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // mergeDescendants makes accessibility services treat the radio button and both texts as one
    // node. selected reports the choice state on that node, so the row is announced as a single
    // selectable item.
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .clickable(onClick = onClick)
                .semantics(mergeDescendants = true) { selected = isSelected }
                .padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The radio button gets the same onClick as the row, so tapping the circle itself has the
        // same effect as tapping the text.
        RadioButton(
            selected = isSelected,
            onClick = onClick,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column {
            // The title is SemiBold, copied from the current bodyMedium style, so only the weight
            // differs from the theme rows.
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                style =
                    AppTypography.currentTypography()
                        .bodyMedium
                        .copy(fontWeight = FontWeight.SemiBold),
            )
            // The caption sits directly under the title with no spacing, in the smaller body style
            // and a muted color.
            Text(
                text = caption,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.currentTypography().bodySmall,
            )
        }
    }
}
