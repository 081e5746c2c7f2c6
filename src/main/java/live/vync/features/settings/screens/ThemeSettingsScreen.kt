/*
 * Renders the theme settings page. It collects the current ThemeMode from the view model as
 * lifecycle-aware state and shows one bordered card with rows for system, light and dark. Each row
 * compares the collected mode with its own constant to set its selected flag, and its click calls
 * setTheme with that constant. The radio selection therefore moves only after the view model emits
 * the new mode, not on the tap itself. ThemeOptionItem draws one row and gives the same handler to
 * the whole row and to its radio button.
 */
package live.vync.features.settings.screens

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.foundation.shape.RoundedCornerShape

import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.core.theme.ThemeMode
import live.vync.features.settings.viewmodel.ThemeSettingsViewModel
import app.settings.ui.SettingsCardDivider

@Composable
fun ThemeSettingsScreen(
    navigator: androidx.navigation.NavController,
    model: ThemeSettingsViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, and reading through the delegate
    // recomposes the screen when the mode changes.
    val state by model.theme.collectAsStateWithLifecycle()

    BaseSettingsScreen(
        title = stringResource(R.string.settings_theme_title),
        navigator = navigator,
        content = {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                contentPadding = PaddingValues(top = 16.dp, bottom = 32.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                // The whole card is one lazy item, so it is composed and scrolled as a single
                // unit.
                item {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.theme_select_title),
                            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                            color = MaterialTheme.colorScheme.primary,
                            style = AppTypography.currentTypography.titleSmall.copy(
                                fontWeight = FontWeight.Bold
                            )
                        )
                        // Modifier order matters here: clip comes before background so the fill
                        // gets rounded corners, the border uses the same 16.dp shape so the
                        // outline matches, and the padding comes last so the rows sit inside the
                        // border.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(16.dp))
                                .background(MaterialTheme.colorScheme.surface)
                                .border(1.dp, LocalThemeColor.current, RoundedCornerShape(16.dp))
                                .padding(horizontal = 12.dp, vertical = 8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // All three rows compare against one collected value, so at most one
                            // radio shows as selected.
                            ThemeOptionItem(
                                label = stringResource(R.string.theme_system),
                                drawable = R.drawable.ic_theme_system,
                                selected = state == ThemeMode.SYSTEM,
                                onClick = { model.setTheme(ThemeMode.SYSTEM) }
                            )
                            // Dividers go only between rows, never above the first or below the
                            // last.
                            SettingsCardDivider()
                            ThemeOptionItem(
                                label = stringResource(R.string.theme_light),
                                drawable = R.drawable.ic_theme_light,
                                selected = state == ThemeMode.LIGHT,
                                onClick = { model.setTheme(ThemeMode.LIGHT) }
                            )
                            SettingsCardDivider()
                            ThemeOptionItem(
                                label = stringResource(R.string.theme_dark),
                                drawable = R.drawable.ic_theme_dark,
                                selected = state == ThemeMode.DARK,
                                onClick = { model.setTheme(ThemeMode.DARK) }
                            )
                        }
                    }
                }
            }
        }
    )
}

@Composable
fun ThemeOptionItem(
    label: String,
    @DrawableRes drawable: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    // fillMaxWidth together with clickable makes the whole row width a tap target, not just the
    // icon or text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative so screen readers skip it, and
        // the onSurface tint makes the icon follow the light or dark colour scheme.
        Image(
            painter = painterResource(id = drawable),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
        )
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) lets the label take the leftover width, which pushes the radio button to the
        // row's end.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTypography.currentTypography.bodyLarge
        )
        // The radio button gets the same onClick as the row, so tapping either one calls setTheme.
        // The selected colour comes from AppColors.Secondary, while the unselected colour follows
        // the current scheme.
        RadioButton(
            selected = selected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(
                selectedColor = AppColors.Secondary,
                unselectedColor = MaterialTheme.colorScheme.onSurfaceVariant
            )
        )
    }
}
