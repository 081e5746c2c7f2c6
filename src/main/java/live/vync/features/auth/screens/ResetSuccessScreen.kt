/*
 * Shows a centered confirmation inside AuthSheetScaffold: a tinted checkmark, a heading, a
 * description and one button that calls onBackToLogin. The screen holds no state, and all text
 * comes from string resources.
 */
package live.vync.features.auth.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.media.components.ComposeHelpers
import live.vync.core.theme.AppTypography
import live.vync.features.auth.components.AuthPrimaryButton
import live.vync.features.auth.components.AuthSheetScaffold

/**
 * Navigation is left to the caller, and the button is the only way out of this screen.
 */
@Composable
fun ResetSuccessScreen(onBackToLogin: () -> Unit) {
    AuthSheetScaffold {
        ComposeHelpers.addSpacerHeight(8.dp, Modifier)
        // A null contentDescription makes accessibility services skip the icon. The tint comes
        // from the theme's primary color, so it follows theme changes.
        Image(
            painter = painterResource(R.drawable.ic_checkmark),
            contentDescription = null,
            modifier = Modifier.size(72.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
        )
        ComposeHelpers.addSpacerHeight(24.dp, Modifier)
        // copy() gives a bold variant and leaves the shared headlineMedium style unchanged.
        Text(
            text = stringResource(R.string.auth_reset_success_heading),
            style = AppTypography.currentTypography().headlineMedium.copy(fontWeight = FontWeight.Bold),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
        )
        ComposeHelpers.addSpacerHeight(12.dp, Modifier)
        Text(
            text = stringResource(R.string.auth_reset_success_description),
            style = AppTypography.currentTypography().bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
        ComposeHelpers.addSpacerHeight(32.dp, Modifier)
        AuthPrimaryButton(
            stringResource(R.string.auth_back_to_login),
            onClick = onBackToLogin,
        )
        // This trailing gap puts 8dp of space below the button inside the scaffold.
        Spacer(Modifier.height(8.dp))
    }
}
