/*
 * Holds ready-made composable slot contents for the chat settings screen: section headings and a
 * spacer for lazy list items, plus short text labels for other slots. Each lambda is a `val` on a
 * singleton object, so it is built once when the object is first used, and every caller then gets
 * the same instance. The headings share one style, `titleMedium` in the `onSurface` color, and
 * differ only in their string resource and padding. Text is resolved through `stringResource` at
 * composition time, so each lambda must run inside a composition.
 */
package live.vync.features.messaging.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography

/**
 * Slot content lambdas for ChatSettingsScreen.
 *
 * No state captured. Used in: ChatSettingsScreen.kt.
 */
internal object ChatSettingsScreenLambdas {
    /**
     * Adds a fixed 24dp vertical gap as its own list item, separate from the padding built into
     * the headings below.
     */
    val spacerLambda: (@Composable LazyItemScope.() -> Unit) = { Spacer(Modifier.height(24.dp)) }

    /**
     * Pads 16dp above and below, the same as the chat rules heading, while the notifications and
     * polls headings pad only 8dp below.
     */
    val organizationTitleLambda: (@Composable LazyItemScope.() -> Unit) =
        {
          Text(
              text = stringResource(R.string.chat_settings_organization),
              style = AppTypography.currentTypography().titleMedium,
              color = MaterialTheme.colorScheme.onSurface,
              modifier = Modifier.padding(vertical = 16.dp),
          )
        }

    /**
     * With no top padding, this heading sits right under whatever item comes before it unless a
     * spacer item is placed first.
     */
    val notificationsTitleLambda: (@Composable LazyItemScope.() -> Unit) =
        {
          Text(
              text = stringResource(R.string.settings_notifications),
              style = AppTypography.currentTypography().titleMedium,
              color = MaterialTheme.colorScheme.onSurface,
              modifier = Modifier.padding(bottom = 8.dp),
          )
        }

    val pollsSettingsTitleLambda: (@Composable LazyItemScope.() -> Unit) =
        {
          Text(
              text = stringResource(R.string.polls_settings_section),
              style = AppTypography.currentTypography().titleMedium,
              color = MaterialTheme.colorScheme.onSurface,
              modifier = Modifier.padding(bottom = 8.dp),
          )
        }

    /**
     * The 24dp top padding separates this heading from the item above it without needing a spacer
     * item.
     */
    val groupSettingsTitleLambda: (@Composable LazyItemScope.() -> Unit) =
        {
          Text(
              text = stringResource(R.string.group_settings_title),
              style = AppTypography.currentTypography().titleMedium,
              color = MaterialTheme.colorScheme.onSurface,
              modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
          )
        }

    /**
     * Uses the same 24dp top and 8dp bottom padding as the group settings heading, so both
     * sections look alike.
     */
    val privacyTitleLambda: (@Composable LazyItemScope.() -> Unit) =
        {
          Text(
              text = stringResource(R.string.privacy_title),
              style = AppTypography.currentTypography().titleMedium,
              color = MaterialTheme.colorScheme.onSurface,
              modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
          )
        }

    val chatRulesSectionLambda: (@Composable LazyItemScope.() -> Unit) =
        {
          Text(
              text = stringResource(R.string.chat_rules_section),
              style = AppTypography.currentTypography().titleMedium,
              color = MaterialTheme.colorScheme.onSurface,
              modifier = Modifier.padding(vertical = 16.dp),
          )
        }


    /**
     * Has no receiver, so it fits any slot typed as a plain composable with no scope.
     */
    val groupNameLabelLambda: (@Composable () -> Unit) =
        { Text(stringResource(R.string.messaging_group_name_label)) }

    val renameLabelLambda: (@Composable () -> Unit) =
        { Text(stringResource(R.string.group_settings_rename)) }

    /**
     * The `RowScope` receiver matches the content slot of Material 3 buttons, the same as the save
     * and cancel labels.
     */
    val retryLabelLambda: (@Composable RowScope.() -> Unit) =
        { Text("Retry") }

    val saveLabelLambda: (@Composable RowScope.() -> Unit) =
        { Text(stringResource(R.string.common_save)) }

    val cancelLabelLambda: (@Composable RowScope.() -> Unit) =
        { Text(stringResource(R.string.common_cancel)) }
}
