/*
 * Renders a rounded chip that shows the viewer's guess status, chosen from three inputs: whether
 * the result is revealed, whether a guessed user exists, and whether the guess was correct. That
 * status picks the background, text colour and label text together. The guess count is appended
 * only in the two unrevealed states, and the chip accepts taps only while no guess has been made.
 */
package live.vync.features.home.components.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.support.ThemeColors
import live.social.R
import live.vync.core.media.components.ComposeHelpers
import live.vync.core.theme.AppTypography
import live.social.features.home.models.UserSpeculation

@Composable
fun SpeculationButton(
    guessCount: Int?,
    speculation: UserSpeculation?,
    revealed: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val hasGuessed = speculation?.guessedUser != null
    val isCorrect = speculation?.isCorrect

    // Keyed on all three inputs, so the state is recomputed whenever any of them changes. Branch
    // order matters: correctness is tested before the plain revealed case, so a correct guess
    // never shows as wrong. When the result is revealed but no guess was made, no branch before
    // the last one matches, so the chip stays GUESS and stays clickable.
    val state = remember(revealed, hasGuessed, isCorrect) {
        when {
            // isCorrect is nullable, so a null value counts as not correct. For example, revealed
            // with a guess and isCorrect null gives WRONG.
            revealed && isCorrect == true -> CameraState.CORRECT
            revealed && hasGuessed -> CameraState.WRONG
            hasGuessed -> CameraState.GUESSED
            else -> CameraState.GUESS
        }
    }

    val bgColor = when (state) {
        CameraState.GUESS -> ThemeColors.getGuessContainer(MaterialTheme)
        CameraState.GUESSED -> MaterialTheme.colorScheme.primaryContainer
        // Fixed green and red at 12% alpha, the same in every theme, unlike the two theme-driven
        // states above.
        CameraState.CORRECT -> Color(0xFF4CAF50).copy(alpha = 0.12f)
        CameraState.WRONG -> Color(0xFFF44336).copy(alpha = 0.12f)
    }
    val iconTint = when (state) {
        CameraState.GUESS -> ComposeHelpers.getOnSurfaceVariantColor(MaterialTheme)
        CameraState.GUESSED -> MaterialTheme.colorScheme.onPrimaryContainer
        CameraState.CORRECT -> Color(0xFF388E3C)
        CameraState.WRONG -> Color(0xFFD32F2F)
    }

    // The guess count is only shown while the result is not yet revealed
    val countSuffix = if (guessCount != null && guessCount > 0 && state != CameraState.CORRECT && state != CameraState.WRONG) " · " + stringResource(R.string.speculation_guessing_count, guessCount) else ""
    val label = when (state) {
        CameraState.GUESS -> stringResource(R.string.speculation_guess_who) + countSuffix
        // A guess whose user has no username yields an empty name in the formatted label.
        CameraState.GUESSED -> stringResource(R.string.speculation_you_guessed, speculation?.guessedUser?.username ?: "") + countSuffix
        CameraState.CORRECT -> stringResource(R.string.speculation_correct)
        CameraState.WRONG -> stringResource(R.string.speculation_wrong)
    }

    // Clipping before background makes the fill follow the fully rounded shape. The clickable
    // modifier is added only in GUESS, so onClick is unreachable once a guess exists or the result
    // is shown.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(bgColor)
            .then(if (state == CameraState.GUESS) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = iconTint,
            maxLines = 1,
            style = AppTypography.currentTypography.bodySmall.copy(
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }
}
