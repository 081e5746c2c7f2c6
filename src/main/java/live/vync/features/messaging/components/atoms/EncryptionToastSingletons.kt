/*
 * Holds a single composable lambda that draws the encrypted-messaging notice, for use as the
 * content of an AnimatedVisibility: a full-width box with rounded corners and a vertical
 * two-colour gradient, with centred text. The first padding sets the margin outside the rounded
 * gradient. The second padding, applied after the background, insets the text within it.
 */
package live.vync.features.messaging.components.atoms

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import modifiers.roundedCorners
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography

/**
 * Because the lambda is a val on an object, it is created once and every caller shares that same
 * instance.
 */
object EncryptionToastSingletons {
    // Content of the encryption notice shown inside an AnimatedVisibility
    val contentLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .roundedCorners(12.dp)
                .background(Brush.verticalGradient(listOf(Color(3858759680L), Color(3640655872L))))
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // The text is white at 90% opacity over the gradient. Box alignment centres the text
            // block, and TextAlign.Center also centres each line when the text wraps.
            Text(
                text = stringResource(R.string.messaging_encrypted_notification),
                color = AppColors.White.copy(alpha = 0.9f),
                textAlign = TextAlign.Center,
                style = AppTypography.bodySmall
            )
        }
    }
}
