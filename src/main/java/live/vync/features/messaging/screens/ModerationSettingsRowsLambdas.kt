/*
 * Provides one composable heading for the moderation settings rows as a lazy list item. The lambda
 * is a `val` on a singleton object, so callers always get the same instance. Its style, color and
 * 16dp vertical padding match the organization and chat rules headings on the chat settings
 * screen.
 */
package live.vync.features.messaging.screens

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
 * Slot content lambda for ModerationSettingsRows.
 *
 * No state captured. Used in: ModerationSettingsRows.kt.
 */
internal object ModerationSettingsRowsLambdas {
    /**
     * Resolves its text and typography at composition time, so it must run inside a lazy list
     * item.
     */
    val moderationSectionTitleLambda: (@Composable LazyItemScope.() -> Unit) =
        {
          Text(
              text = stringResource(R.string.moderation_section),
              style = AppTypography.currentTypography().titleMedium,
              color = MaterialTheme.colorScheme.onSurface,
              modifier = Modifier.padding(vertical = 16.dp),
          )
        }
}
