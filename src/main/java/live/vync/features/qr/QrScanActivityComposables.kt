/*
 * Supplies the small pieces of content the QR scanner screen shows: a close icon, a settings
 * prompt, a notice text and the gallery button's label. Each reads its text and icons from app
 * resources, and the receiver scopes only limit where the content may be called.
 */
package live.vync.features.qr

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.social.R

internal object QrScanActivityComposables {

    /**
     * The icon is tinted white, and its content description makes it the accessible label for its
     * control.
     */
    @Composable
    fun closeIconContent() {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.common_close),
            tint = Color.White,
        )
    }

    @Composable
    fun RowScope.openSettingsTextContent() {
        Text(
            text = stringResource(R.string.qr_scan_open_settings),
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * A polite live region makes screen readers announce this text when it appears, without
     * cutting off current speech.
     */
    @Composable
    fun AnimatedVisibilityScope.notVyncTextContent() {
        Text(
            text = stringResource(R.string.qr_scan_not_vync),
            color = Color.White.copy(alpha = 0.9f),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
        )
    }

    /**
     * The icon has no description because the text beside it already labels the button; the 8 dp
     * spacer separates the two.
     */
    @Composable
    fun RowScope.galleryButtonContent() {
        Icon(
            painter = painterResource(R.drawable.ic_photo_stack),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.qr_scan_from_gallery),
            fontWeight = FontWeight.SemiBold,
        )
    }
}
