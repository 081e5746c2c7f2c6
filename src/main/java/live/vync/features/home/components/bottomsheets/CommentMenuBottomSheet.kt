package live.vync.features.home.components.bottomsheets

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import live.social.R
import live.vync.core.media.components.addSpacerHeight

/** Red of the delete and report rows, fixed whatever the theme. */
private val DestructiveRed = Color(0xFFEF4444)

/**
 * The menu of a comment. On one's own: edit (when given), share, copy and delete; on another's:
 * copy, share, block (with a callback, a non-blank name, and the user not blocked yet) and report.
 * Each row closes the sheet with its action.
 */
@Composable
fun CommentMenuBottomSheet(
    onDismiss: () -> Unit,
    isOwner: Boolean,
    userName: String = "",
    isBlocked: Boolean = false,
    onEdit: (() -> Unit)? = null,
    onCopyLink: () -> Unit,
    onShare: () -> Unit,
    onDelete: () -> Unit,
    onBlock: (() -> Unit)? = null,
    onReport: () -> Unit,
) {
    BottomSheetWrapper(onDismiss = onDismiss) {
        addSpacerHeight(24, Modifier)
        if (isOwner) {
            if (onEdit != null) {
                BottomSheetOption(R.drawable.ic_compose, stringResource(R.string.feed_menu_edit), { onEdit(); onDismiss() })
            }
            BottomSheetOption(R.drawable.ic_share, stringResource(R.string.feed_menu_share), { onShare(); onDismiss() })
            BottomSheetOption(R.drawable.ic_copy, stringResource(R.string.feed_menu_copy_link), { onCopyLink(); onDismiss() })
            BottomSheetOption(R.drawable.ic_trash, stringResource(R.string.feed_menu_delete), { onDelete(); onDismiss() }, textColor = DestructiveRed)
        } else {
            BottomSheetOption(R.drawable.ic_copy, stringResource(R.string.feed_menu_copy_link), { onCopyLink(); onDismiss() })
            BottomSheetOption(R.drawable.ic_share, stringResource(R.string.feed_menu_share), { onShare(); onDismiss() })
            if (onBlock != null && userName.isNotBlank() && !isBlocked) {
                BottomSheetOption(R.drawable.ic_block, stringResource(R.string.comment_menu_block, userName), { onBlock(); onDismiss() }, textColor = MaterialTheme.colorScheme.error)
            }
            BottomSheetOption(R.drawable.ic_flag, stringResource(R.string.feed_menu_report), { onDismiss(); onReport() }, textColor = DestructiveRed)
        }
    }
}
