/*
 * Renders a sample message row with a round colored avatar beside a sender name and a localized
 * line. Text styles are read from AppTypography.currentTypography() on each composition.
 * previewLambda wraps preview for callers that take a composable lambda.
 */
package live.vync.features.settings.components.organisms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography

object TextSizeCardPreview {
    /**
     * Created once with the object, so every caller gets the same lambda instance. Invoking it
     * just calls preview.
     */
    val previewLambda: @Composable () -> Unit = { preview() }

    @Composable
    fun preview() {
        // The tag lets UI tests find this row. Top alignment keeps the 36dp circle level with the
        // name line instead of centering it against both text lines.
        Row(
            modifier =
                Modifier.testTag(
                    "text_size_preview",
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            Box(
                Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(AppColors.Secondary),
            )
            Spacer(Modifier.width(10.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The name is a fixed literal rather than a string resource, so it reads the same
                // in every locale; only the second line is localized.
                Text(
                    "Lumora",
                    style =
                        AppTypography.currentTypography().bodyMedium.copy(
                            fontWeight = FontWeight.SemiBold,
                        ),
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // Uses the same bodyMedium size as the name but normal weight and the muted
                // onSurfaceVariant color. The two lines therefore differ in emphasis, not in size.
                Text(
                    stringResource(R.string.device_text_size_preview),
                    style = AppTypography.currentTypography().bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
