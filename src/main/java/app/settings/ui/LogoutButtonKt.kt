/*
 * Renders a full-width, text-only logout action whose look and tap handling depend only on the
 * caller's isLoading flag. The component keeps no state of its own except a remembered interaction
 * source, so the caller must flip isLoading to switch between the idle label and the spinner with
 * a fixed in-progress label.
 */
@file:JvmName("LogoutButtonKt")

package app.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography

/**
 * Logout button component - pure UI element.
 * While [isLoading] is true the button is not clickable and shows a progress indicator.
 */
@Composable
fun LogoutButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    text: String = stringResource(R.string.settings_logout),
) {
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The clickable is attached to a full-width modifier, so the whole row width is the tap
        // target and not just the text. While loading, plain Modifier leaves the chain unchanged,
        // so taps do nothing.
        val baseModifier =
            Modifier
                .fillMaxWidth()
                .then(
                    if (!isLoading) {
                        // indication = null removes the ripple or press highlight. The remembered
                        // source keeps one interaction source across recompositions.
                        Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onClick,
                        )
                    } else {
                        Modifier
                    },
                )

        // Padding is applied after the clickable, so the 8 dp vertical space is inside the
        // tappable area.
        Row(
            modifier = baseModifier.padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (isLoading) {
                // The 16 dp size with a 2 dp stroke keeps the spinner close to the height of the
                // body text beside it.
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = AppColors.Lavender,
                    strokeWidth = 2.dp,
                )
                // This label always comes from a fixed resource, so a custom text argument is not
                // shown while loading.
                Text(
                    text = stringResource(R.string.settings_logging_out),
                    modifier = Modifier.padding(start = 8.dp),
                    color = AppColors.Lavender,
                    style =
                        AppTypography.currentTypography.bodyMedium.copy(
                            fontWeight = FontWeight.Medium,
                        ),
                )
            } else {
                // The idle state shows text, which defaults to the settings_logout string
                // resource.
                Text(
                    text = text,
                    color = AppColors.Lavender,
                    style =
                        AppTypography.currentTypography.bodyMedium.copy(
                            fontWeight = FontWeight.Medium,
                        ),
                )
            }
        }
    }
}
