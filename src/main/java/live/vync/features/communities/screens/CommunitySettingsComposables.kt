/*
 * Fixed composable lambdas that each show one string resource, either as a section label or as a
 * Text. The settings screen can pass them as lazy-list item content or as RowScope button content.
 * Because they are vals in an object, each lambda is created once and shared by every caller.
 */
package live.vync.features.communities.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import live.social.R
import live.vync.core.media.components.addDp
import live.vync.core.theme.AppDimens
import live.vync.core.theme.AppTypography
import live.vync.features.communities.components.SettingsSectionLabel

// Static composable content reused by the community settings screen.
object CommunitySettingsComposables {
    /**
     * The LazyItemScope receiver lets this be passed directly as item content.
     */
    val membershipLabel: @Composable LazyItemScope.() -> Unit = {
        SettingsSectionLabel(stringResource(R.string.community_settings_membership))
    }

    val rulesLabel: @Composable LazyItemScope.() -> Unit = {
        SettingsSectionLabel(stringResource(R.string.community_rules_label))
    }

    /**
     * Horizontal padding comes from addDp with 6 and AppDimens.cornerRadius, so it follows the
     * theme's corner radius.
     */
    val rulesReadOnlyText: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.community_rules_read_only),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.bodySmall,
            modifier = Modifier.padding(horizontal = addDp(6, AppDimens.cornerRadius))
        )
    }

    val rolesLabel: @Composable LazyItemScope.() -> Unit = {
        SettingsSectionLabel(stringResource(R.string.community_settings_roles_label))
    }

    val dangerLabel: @Composable LazyItemScope.() -> Unit = {
        SettingsSectionLabel(stringResource(R.string.community_settings_danger))
    }

    /**
     * Uses the scheme's error color, while both cancel texts keep Text's default color.
     */
    val leaveButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.community_leave),
            color = MaterialTheme.colorScheme.error
        )
    }

    val leaveCancelButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.common_cancel))
    }

    /**
     * Same content as leaveCancelButtonText, but kept as a separate val so each cancel label can
     * change on its own.
     */
    val deleteCancelButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.common_cancel))
    }

    /**
     * Unlike the others, this takes no receiver, so it fits any plain composable slot.
     */
    val deleteConfirmHint: @Composable () -> Unit = {
        Text(text = stringResource(R.string.community_settings_delete_confirm_hint))
    }
}
