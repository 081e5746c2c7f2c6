/*
 * Provides the stateless Compose pieces of the consent sheet: a centred drag-handle bar and the
 * text labels for the agree and not-now actions. The two labels are RowScope extensions, so they
 * can only be called inside a Row-like scope, such as a button's content lambda. No piece here
 * holds state or handles clicks, so callers supply the surrounding button and its actions.
 */
package live.vync.features.chat.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography

/**
 * Composable pieces of the AI third-party consent settings sheet.
 */
internal object ConsentSheetComposables {

    /**
     * Draws a 40 by 4 dp pill, centred horizontally, with 12 dp of space above it.
     */
    @Composable
    fun dragHandle() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // CircleShape on a 4 dp tall box rounds the short ends fully. The colour is
            // onSurfaceVariant at 40% alpha, so it follows the active theme.
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(4.dp)
                    .background(
                        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f),
                        CircleShape
                    )
            )
        }
    }

    /**
     * Hard-coded white text, unlike the not-now label, which takes its colour from the theme. Both
     * labels share the SemiBold titleMedium style.
     */
    @Composable
    fun RowScope.agreeButton() {
        Text(
            text = stringResource(R.string.ai_consent_agree_button),
            color = Color.White,
            style = AppTypography.currentTypography().titleMedium.copy(fontWeight = FontWeight.SemiBold)
        )
    }

    /**
     * Uses the theme's onSurfaceVariant colour, so it matches the drag handle's hue.
     */
    @Composable
    fun RowScope.notNowButton() {
        Text(
            text = stringResource(R.string.ai_consent_not_now_button),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.currentTypography().titleMedium.copy(fontWeight = FontWeight.SemiBold)
        )
    }
}
