/*
 * Builds a QR image from the community's id and shows it inside BottomSheetWrapper, which receives
 * onDismiss. The image sits between a title and the community name.
 */
package live.vync.features.communities.components.bottomsheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.utils.LinkUtils
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper
import live.vync.features.profile.models.Community

/**
 * A sheet with the QR code of [community]'s link (the one the detail screen shares), and the
 * community's name under it.
 */
@Composable
fun CommunityQRCodeBottomSheet(community: Community, onDismiss: () -> Unit) {
    // The image is rebuilt only when the id changes, so a new name alone keeps the cached QR.
    // generateQrCode may return null, which is checked below.
    val qr = remember(community.id) { LinkUtils.generateQrCode("https://app.example/community/${community.id}") }
    BottomSheetWrapper(onDismiss = onDismiss) {
        Column(
            Modifier.fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.share_qr_code), style = AppTypography.currentTypography().titleMedium)
            // If generation fails, there is no placeholder; only the title and name are shown.
            if (qr != null) {
                // The community name doubles as the content description, so screen readers
                // announce the name for the image.
                Image(qr.asImageBitmap(), contentDescription = community.name, modifier = Modifier.size(240.dp))
            }
            Text(community.name, style = AppTypography.currentTypography().bodyMedium)
            // With the column's 12dp spacing and 24dp padding, the space below the name is 12 + 8
            // + 24 = 44dp.
            Spacer(Modifier.height(8.dp))
        }
    }
}
