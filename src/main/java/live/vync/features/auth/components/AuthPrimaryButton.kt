/*
 * Draws the main pill-shaped action button of the auth forms. Its enabled state combines the
 * caller's flag with the loading flag. The label is swapped for a small spinner while loading, and
 * the button keeps a fixed 56dp height so the swap does not move the layout.
 */
package live.vync.features.auth.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The full-width call to action of an auth form. While [isLoading] it shows a spinner in place of
 * [text] and ignores taps, so one press can't submit twice.
 */
@Composable
fun AuthPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
) {
    // RoundedCornerShape(50) is a percentage, which rounds the ends into a pill. Only the enabled
    // colors are set here, so a disabled or loading button falls back to Material's default
    // disabled colors.
    Button(
        onClick = onClick,
        enabled = enabled && !isLoading,
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
        ),
        modifier = modifier.fillMaxWidth().height(56.dp),
    ) {
        // Because the height is fixed at 56dp, replacing the text with the 22dp spinner leaves the
        // button the same size.
        if (isLoading) {
            // The spinner uses onPrimary so it stays visible on the primary container, in the same
            // color the label would have.
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                strokeWidth = 2.dp,
                color = MaterialTheme.colorScheme.onPrimary,
            )
        } else {
            // The label is semi-bold.
            Text(text = text, fontWeight = FontWeight.SemiBold)
        }
    }
}
