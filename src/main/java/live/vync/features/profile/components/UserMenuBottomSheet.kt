/*
 * Lays out five menu rows in a fixed order inside the sheet wrapper. isBlocked decides which of
 * two block-row variants appears, and the destructive rows share one red text color.
 */
package live.vync.features.profile.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.features.home.components.bottomsheets.BottomSheetOption
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper

/**
 * The profile user menu in a bottom sheet: QR code, copy link, share, block or unblock, and
 * report. Every option runs its own action and then [onDismiss].
 */
@Composable
fun UserMenuBottomSheet(
    onDismiss: () -> Unit,
    userName: String,
    onCopyLink: () -> Unit,
    onShare: () -> Unit,
    onBlock: () -> Unit,
    onReport: () -> Unit,
    onShowQrCode: () -> Unit,
    isBlocked: Boolean = false,
    onUnblock: () -> Unit = {},
) {
    // Red text for the block and report rows. The unblock row and the other rows keep the default
    // color.
    val danger = Color(0xFFEF4444)
    BottomSheetWrapper(onDismiss = onDismiss) {
        Spacer(Modifier.height(24.dp))
        // Every row calls its action first and onDismiss second, so the caller's handler runs
        // before the sheet closes. This is the only row that sets an icon color.
        BottomSheetOption(R.drawable.ic_qrcode, stringResource(R.string.qr_code_show), { onShowQrCode(); onDismiss() }, iconColor = MaterialTheme.colorScheme.onSurface)
        BottomSheetOption(R.drawable.ic_copy, stringResource(R.string.profile_copy_link), { onCopyLink(); onDismiss() })
        BottomSheetOption(R.drawable.ic_share, stringResource(R.string.profile_share), { onShare(); onDismiss() })
        // Blocked users get a plain unblock row. Everyone else gets a red block row.
        if (isBlocked) {
            BottomSheetOption(R.drawable.ic_block, stringResource(R.string.settings_unblock_user), { onUnblock(); onDismiss() })
        } else {
            // userName fills the format argument of the block label string.
            BottomSheetOption(R.drawable.ic_block, stringResource(R.string.feed_menu_block, userName), { onBlock(); onDismiss() }, textColor = danger)
        }
        BottomSheetOption(R.drawable.ic_flag, stringResource(R.string.profile_report_user), { onReport(); onDismiss() }, textColor = danger)
    }
}
