/*
 * Shows the localized join string as a small, medium-weight label; being a RowScope extension, it
 * can only be called inside a Row-scoped content lambda such as a Material3 Button's.
 */
package live.vync.features.search.components.molecules

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import live.social.R
import live.vync.core.theme.AppTypography

/**
 * "Join" button label for community cards.
 */
@Composable
fun RowScope.joinLabel() {
    // onPrimary assumes the label sits on a primary-colored background.
    Text(
        text = stringResource(R.string.join),
        color = MaterialTheme.colorScheme.onPrimary,
        style =
            AppTypography.currentTypography().labelSmall.copy(
                fontWeight = FontWeight.Medium,
            ),
    )
}
