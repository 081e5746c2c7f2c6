@file:JvmName("CommunityMenuBottomSheetKt")

package live.vync.features.communities.components.bottomsheets

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography

/**
 * Bottom sheet menu for community options.
 * 
 * Displays a modal bottom sheet without drag handle, with community actions including:
 * - Share community via native share sheet
 * - Send community link via in-app chat
 * - Show QR code for easy scanning
 * - Copy invite link
 * - Leave community (members only)
 * - Block creator (hidden for the owner)
 * - Report creator (hidden for the owner)
 * 
 * Block and report are shown as destructive actions in the error color.
 * 
 * @param communityName Display name of the community
 * @param inviteLink Invite link to copy (optional)
 * @param creatorName Display name of the community creator (for contextual labels)
 * @param isOwner Whether the current user is the creator of the community (hides Block and Report)
 * @param onDismiss Callback invoked when the sheet is dismissed
 * @param onShare Callback invoked when share action is selected
 * @param onSendMessage Callback invoked when send message action is selected
 * @param onShowQr Callback invoked when show QR code action is selected
 * @param onCopyLink Callback invoked when copy link action is selected
 * @param onLeave Callback invoked when leave community action is selected
 * @param isMember Whether the Leave option is shown; defaults to the opposite of [isOwner]
 * @param onBlock Callback invoked when block creator action is selected (null to hide)
 * @param onReport Callback invoked when report creator action is selected (null to hide)
 */
@Composable
fun CommunityMenuBottomSheet(
    communityName: String,
    inviteLink: String? = null,
    creatorName: String,
    isOwner: Boolean = false,
    onDismiss: () -> Unit,
    onShare: () -> Unit = {},
    onSendMessage: () -> Unit = {},
    onShowQr: () -> Unit = {},
    onCopyLink: () -> Unit = {},
    onLeave: () -> Unit = {},
    isMember: Boolean = !isOwner,
    onBlock: (() -> Unit)? = null,
    onReport: (() -> Unit)? = null,
) {
    // Read here because composition locals cannot be read inside the non-composable onClick
    // lambdas below.
    val context = LocalContext.current
    // Skipping the partial state makes the sheet open straight to full height, since there is no
    // drag handle to expand it.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        containerColor = MaterialTheme.colorScheme.surface,
        dragHandle = null,
    ) {
        // The two padding calls stack, giving 8dp on top and 8 + 32 = 40dp at the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Every option calls its own action first and then onDismiss. Choosing an option does
            // not close the sheet by itself; it relies on the caller removing it in onDismiss.
            MenuOption(
                icon = R.drawable.ic_share,
                label = stringResource(R.string.community_menu_share),
                onClick = {
                    onShare()
                    onDismiss()
                },
            )

            MenuOption(
                icon = R.drawable.ic_comment,
                label = stringResource(R.string.share_send_message),
                onClick = {
                    onSendMessage()
                    onDismiss()
                },
            )

            MenuOption(
                icon = R.drawable.ic_qrcode,
                label = stringResource(R.string.share_qr_code),
                onClick = {
                    onShowQr()
                    onDismiss()
                },
            )

            MenuOption(
                icon = R.drawable.ic_copy,
                label = stringResource(R.string.community_menu_copy_link),
                onClick = {
                    handleCopyLink(
                        context = context,
                        inviteLink = inviteLink,
                        communityName = communityName,
                        onCopyLink = onCopyLink,
                        onDismiss = onDismiss,
                    )
                },
            )

            // isMember defaults to !isOwner, but a caller can pass it separately. Passing true for
            // an owner would show Leave as well.
            if (isMember) {
                MenuOption(
                    icon = R.drawable.ic_close_alt,
                    label = stringResource(R.string.community_menu_leave),
                    onClick = {
                        onLeave()
                        onDismiss()
                    },
                )
            }

            // Both checks are required: an owner never sees Block, even if a callback is passed.
            // Passing null also hides it for everyone else.
            if (!isOwner && onBlock != null) {
                MenuOption(
                    icon = R.drawable.ic_block,
                    label = stringResource(R.string.community_menu_block, creatorName),
                    isDestructive = true,
                    onClick = {
                        onBlock()
                        onDismiss()
                    },
                )
            }

            // The same rule as Block: hidden for the owner, or when onReport is null.
            if (!isOwner && onReport != null) {
                MenuOption(
                    icon = R.drawable.ic_flag,
                    label = stringResource(R.string.community_menu_report, creatorName),
                    isDestructive = true,
                    onClick = {
                        onReport()
                        onDismiss()
                    },
                )
            }
        }
    }
}

/**
 * Handles the copy link action with toast feedback.
 * 
 * @param context Android context for toast display
 * @param inviteLink The invite link to copy (null checked)
 * @param communityName Community name for toast message
 * @param onCopyLink Callback to invoke when copying
 * @param onDismiss Callback to invoke to dismiss the sheet
 */
private fun handleCopyLink(
    context: Context,
    inviteLink: String?,
    communityName: String,
    onCopyLink: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The order is callback, then toast, then dismiss. The sheet closes after the copy runs, and
    // the toast uses the Context captured from composition, not the sheet.
    onCopyLink()
    // The toast only appears when an invite link exists, and it shows the community name rather
    // than the link. onCopyLink runs even when inviteLink is null, so the callback must cope with
    // having no link.
    inviteLink?.let {
        Toast.makeText(
            context,
            context.getString(R.string.community_link_copied, communityName),
            Toast.LENGTH_SHORT,
        ).show()
    }
    onDismiss()
}

/**
 * A single menu option row with icon and label.
 * 
 * @param icon Resource identifier for the option icon
 * @param label Display label for the option
 * @param isDestructive Whether this is a destructive action (uses the error color)
 * @param onClick Callback invoked when the option is clicked
 */
@Composable
private fun MenuOption(
    icon: Int,
    label: String,
    isDestructive: Boolean = false,
    onClick: () -> Unit,
) {
    // Read once so the icon and the label use the same error color for destructive options.
    val errorColor = MaterialTheme.colorScheme.error
    
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the label in the same row names the action.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = if (isDestructive) errorColor else MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            text = label,
            color = if (isDestructive) errorColor else MaterialTheme.colorScheme.onSurface,
            style = AppTypography.currentTypography().bodyMedium.copy(
                fontWeight = FontWeight.Medium,
            ),
        )
    }
}
