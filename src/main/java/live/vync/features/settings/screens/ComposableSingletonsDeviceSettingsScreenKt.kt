/*
 * Defines four fixed setting rows as top-level composable lambdas, typed as LazyItemScope
 * extensions so they can be passed directly as a lazy list item's content. Each row stacks a title
 * over a caption in a left-aligned Column. The title uses onBackground with titleSmall, and the
 * caption uses onSurfaceVariant with bodySmall. The lambdas take no parameters and hold no state,
 * so their text and colors come only from the string resources and MaterialTheme in effect where
 * they are composed. Each is a top-level val, so it is created once and the same instance is
 * reused on every recomposition.
 */
@file:JvmName("ComposableSingletonsDeviceSettingsScreenKt")

package live.vync.features.settings.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography

/**
 * Static list items for the Device Settings screen: a title and caption
 * per row, each but the bottom bar row preceded by a divider.
 */

internal val fourthTabLambda: @Composable LazyItemScope.() -> Unit =
    {
        HorizontalDivider(
            modifier = Modifier.Companion.padding(vertical = 16.dp),
            color = MaterialTheme.colorScheme.outlineVariant,
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Title and caption are read through stringResource during composition, so a locale or
            // configuration change picks up the new text on the next recomposition.
            Text(
                text = stringResource(R.string.device_fourth_tab_title),
                color = MaterialTheme.colorScheme.onBackground,
                style = AppTypography.currentTypography().titleSmall,
            )
            // Only the caption carries padding: 4dp separates it from the title, and the 8dp below
            // is the row's only bottom spacing before the next item's divider.
            Text(
                text = stringResource(R.string.device_fourth_tab_subtitle),
                modifier = Modifier.Companion.padding(top = 4.dp, bottom = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.currentTypography().bodySmall,
            )
        }
        Unit
    }

/**
 * This row begins directly with its Column and draws no line of its own, so any separator above it
 * must come from the neighbouring item.
 */
internal val bottomBarLambda: @Composable LazyItemScope.() -> Unit =
    {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.settings_device_bottom_bar),
                color = MaterialTheme.colorScheme.onBackground,
                style = AppTypography.currentTypography().titleSmall,
            )
            Text(
                text = stringResource(R.string.settings_device_bottom_bar_caption),
                modifier = Modifier.Companion.padding(top = 4.dp, bottom = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.currentTypography().bodySmall,
            )
        }
        Unit
    }

/**
 * Same layout as the fourth tab row, with only the two string resources changed; a style change
 * has to be repeated in every lambda to keep the rows matching.
 */
internal val enterKeyLambda: @Composable LazyItemScope.() -> Unit =
    {
        HorizontalDivider(
            modifier = Modifier.Companion.padding(vertical = 16.dp),
            color = MaterialTheme.colorScheme.outlineVariant,
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.settings_device_enter_key),
                color = MaterialTheme.colorScheme.onBackground,
                style = AppTypography.currentTypography().titleSmall,
            )
            Text(
                text = stringResource(R.string.settings_device_enter_key_caption),
                modifier = Modifier.Companion.padding(top = 4.dp, bottom = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.currentTypography().bodySmall,
            )
        }
        Unit
    }

/**
 * Built exactly like the other divided rows, with the home logo title and caption strings.
 */
internal val logoLambda: @Composable LazyItemScope.() -> Unit =
    {
        HorizontalDivider(
            modifier = Modifier.Companion.padding(vertical = 16.dp),
            color = MaterialTheme.colorScheme.outlineVariant,
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.settings_device_home_logo),
                color = MaterialTheme.colorScheme.onBackground,
                style = AppTypography.currentTypography().titleSmall,
            )
            Text(
                text = stringResource(R.string.settings_device_home_logo_caption),
                modifier = Modifier.Companion.padding(top = 4.dp, bottom = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.currentTypography().bodySmall,
            )
        }
        Unit
    }
