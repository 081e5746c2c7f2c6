/*
 * Provides the label content for a button that starts QR scanning, laid out as an icon followed by
 * text inside the caller's Row.
 */
package live.vync.features.qr

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography

internal object QrScanButtonComposables {

    @Composable
    fun RowScope.scanButtonLabelContent() {
        // The icon is decorative and has no description; the text below names the action for
        // screen readers.
        Icon(
            painter = painterResource(R.drawable.ic_qr_scan),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Uses the theme's large label style, changed only to bold.
        Text(
            text = stringResource(R.string.qr_scan_action),
            style = AppTypography.labelLarge.copy(fontWeight = FontWeight.Bold),
        )
    }
}
