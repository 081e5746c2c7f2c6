/*
 * Draws a full-width, pill-shaped sign-in button for a social provider. APPLE gets a dark fill and
 * a white-tinted logo, and any other provider gets an outlined surface with the Google logo in its
 * own colours. While isLoading is true, a spinner replaces the logo and label, and taps are
 * ignored.
 */
@file:JvmName("AuthSocialButtonKt")

package live.vync.features.auth.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography

@Composable
public fun AuthSocialButton(
    provider: AuthProvider,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false
) {
    val isApple = provider == AuthProvider.APPLE
    val containerColor = if (isApple) Color(0xFF111827) else MaterialTheme.colorScheme.surface
    val contentColor = if (isApple) Color.White else MaterialTheme.colorScheme.onSurface
    // Only non-Apple buttons get the 1dp outline; the dark Apple fill has no border.
    val border = if (isApple) null else BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
    // A 50 percent corner radius gives 28dp corners at the 56dp height, so both ends are fully
    // round.
    val shape = RoundedCornerShape(50)

    // Passing enabled && !isLoading means that enabled = true with isLoading = true still turns
    // taps off, which blocks repeat clicks during a pending sign-in.
    Surface(
        onClick = onClick,
        enabled = enabled && !isLoading,
        shape = shape,
        color = containerColor,
        contentColor = contentColor,
        border = border,
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
    ) {
        Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxWidth()) {
            if (isLoading) {
                // The spinner uses contentColor so it contrasts with either fill, and it is the
                // same 22dp size as the logo.
                CircularProgressIndicator(
                    color = contentColor,
                    modifier = Modifier.size(22.dp),
                    strokeWidth = 2.dp
                )
            } else {
                // CenterStart alignment with a 24dp start inset pins the logo to the left edge
                // while the Text stays centred in the Box.
                Image(
                    painter = painterResource(
                        id = if (isApple) R.drawable.social_apple else R.drawable.social_google
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 24.dp)
                        .size(22.dp),
                    colorFilter = if (isApple) ColorFilter.tint(contentColor) else null
                )
                Text(
                    text = text,
                    style = AppTypography.currentTypography.bodyLarge.copy(fontWeight = FontWeight.SemiBold),
                    color = contentColor
                )
            }
        }
    }
}
