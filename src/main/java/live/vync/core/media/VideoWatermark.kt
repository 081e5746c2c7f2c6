package live.vync.core.media

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography as AppTheme

/**
 * Readers recompose when a provider changes this value; "default" applies when none is provided.
 */
val LocalWatermarkStyle = compositionLocalOf { "default" }
/**
 * Composable that renders a visual watermark overlay on a video composable.
 * Must be used inside a Box where the video is placed. Can be positioned
 * using the provided alignment and modifier parameters.
 *
 * @param text Handle shown after "@"; the app name is shown when null
 * @param modifier Modifier for the watermark
 * @param alignment Alignment within the Box (default: TopEnd)
 */
@Composable
fun BoxScope.VideoWatermark(
    text: String? = null,
    modifier: Modifier = Modifier.padding(10.dp),
    alignment: Alignment = Alignment.TopEnd,
) {
    // Align comes first so the Box places the whole row. A caller's modifier replaces the default
    // 10.dp padding rather than adding to it. Alpha fades logo and text together. Clearing
    // semantics hides the watermark from accessibility services.
    Row(
        modifier = Modifier
            .align(alignment)
            .then(modifier)
            .alpha(0.85f)
            .clearAndSetSemantics { },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Decorative, so it has no content description.
        Image(
            painter = painterResource(R.drawable.logo_kite),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )

        Spacer(modifier = Modifier.width(5.dp))
        // Kept to one line so long handles stay in one row. The dark shadow keeps white text
        // readable over light frames.
        Text(
            text = if (text != null) "@$text" else stringResource(R.string.app_name),
            color = Color.White,
            maxLines = 1,
            style = AppTheme.currentTypography.labelLarge.copy(
                fontWeight = FontWeight.Bold,
                shadow = Shadow(
                    color = Color.Black.copy(alpha = 0.85f),
                    offset = Offset(0f, 1f),
                    blurRadius = 4f,
                ),
            ),
        )
    }
}
