/*
 * Lists the actions for one post in a bottom sheet. Rows appear top to bottom in the order
 * written. Pin and remove-from-community come first for any post, and then isOwnPost chooses one
 * of two branches. Most rows run their callback and then onDismiss. About and report call
 * onDismiss first and then their callback. The sheet holds no state: every label and toggle
 * direction comes from the Boolean parameters on each composition.
 */
package live.vync.features.home.components.bottomsheets

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import flags.AppFlags
import live.social.R
import live.vync.core.media.components.addSpacerHeight

/**
 * The menu of a post. On one's own post: view, edit, copy link, archive and delete (or restore); on
 * another's: about, copy link, block, hide (or unhide), not interested and report. Pin and
 * remove-from-community show on either when given. A null callback hides its row; a row closes the
 * sheet with its action, except delete, which hands over to its confirmation.
 */
@Composable
fun FeedMenuBottomSheet(
    onDismiss: () -> Unit,
    isOwnPost: Boolean,
    authorName: String,
    isArchived: Boolean = false,
    isDeleted: Boolean = false,
    isHidden: Boolean = false,
    hideAbout: Boolean = false,
    isPinned: Boolean = false,
    suppressAuthorActions: Boolean = false,
    allowAuthorActions: Boolean = false,
    onEdit: (() -> Unit)? = null,
    onPinToggle: (() -> Unit)? = null,
    onCopyLink: () -> Unit,
    onArchiveToggle: () -> Unit,
    onDelete: () -> Unit,
    onRestore: () -> Unit,
    onAbout: () -> Unit,
    onBlock: () -> Unit,
    onHide: () -> Unit,
    onUnhide: () -> Unit,
    onNotInterested: (() -> Unit)? = null,
    onNotInterestedAuthor: (() -> Unit)? = null,
    onReport: () -> Unit,
    onViewPost: (() -> Unit)? = null,
    onRemoveFromCommunity: (() -> Unit)? = null,
) {
    // The error colour is read once and reused by the remove, delete, block and report rows.
    val error = MaterialTheme.colorScheme.error
    // Block and not-interested-in-author stay hidden while author actions are suppressed, unless
    // they are explicitly allowed.
    val authorActions = !suppressAuthorActions || allowAuthorActions
    // BottomSheetWrapper also receives onDismiss, so closing the sheet without choosing a row goes
    // to the same callback as the rows.
    BottomSheetWrapper(onDismiss = onDismiss) {
        addSpacerHeight(24, Modifier)
        // Pin and unpin share one callback, and only the label follows isPinned. The caller
        // decides which way to toggle.
        if (onPinToggle != null) {
            BottomSheetOption(R.drawable.ic_pin, stringResource(if (isPinned) R.string.feed_menu_unpin else R.string.feed_menu_pin), { onPinToggle(); onDismiss() })
        }
        // This row shows for own and others' posts alike whenever a callback is passed. It reuses
        // the block icon, coloured as an error.
        if (onRemoveFromCommunity != null) {
            BottomSheetOption(R.drawable.ic_block, stringResource(R.string.community_remove_feed), { onRemoveFromCommunity(); onDismiss() }, textColor = error)
        }
        // Each branch ignores the other's flags. isArchived and isDeleted matter only on own
        // posts, while isHidden, hideAbout and the author-action flags matter only on others'
        // posts.
        if (isOwnPost) {
            // View and edit share the compose icon. Each shows only when its callback is given.
            if (onViewPost != null) {
                BottomSheetOption(R.drawable.ic_compose, stringResource(R.string.feed_menu_view_post), { onViewPost(); onDismiss() })
            }
            if (onEdit != null) {
                BottomSheetOption(R.drawable.ic_compose, stringResource(R.string.feed_menu_edit), { onEdit(); onDismiss() })
            }
            BottomSheetOption(R.drawable.ic_copy, stringResource(R.string.feed_menu_copy_link), { onCopyLink(); onDismiss() })
            // One callback serves both archive and unarchive. isArchived only picks the label.
            BottomSheetOption(
                R.drawable.ic_archive,
                stringResource(if (isArchived) R.string.feed_menu_unarchive else R.string.feed_menu_archive),
                { onArchiveToggle(); onDismiss() },
            )
            // Restore runs onRestore and closes the sheet. Delete runs only onDelete and leaves
            // the sheet open.
            BottomSheetOption(
                R.drawable.ic_trash,
                stringResource(if (isDeleted) R.string.feed_menu_restore else R.string.feed_menu_delete),
                { if (isDeleted) { onRestore(); onDismiss() } else onDelete() },
                textColor = error,
            )
        } else {
            // About closes the sheet before calling onAbout, the reverse of most rows.
            if (!hideAbout) {
                BottomSheetOption(R.drawable.ic_info, stringResource(R.string.feed_menu_about), { onDismiss(); onAbout() })
            }
            // On others' posts, copy link shows only while AppFlags.isActive() returns false. On
            // own posts it always shows.
            if (!AppFlags.isActive()) {
                BottomSheetOption(R.drawable.ic_copy, stringResource(R.string.feed_menu_copy_link), { onCopyLink(); onDismiss() })
            }
            // For example, suppressAuthorActions true with allowAuthorActions false hides block.
            // Setting allowAuthorActions to true brings it back.
            if (authorActions) {
                BottomSheetOption(R.drawable.ic_block, stringResource(R.string.feed_menu_block, authorName), { onBlock(); onDismiss() }, textColor = error)
            }
            // Both the icon and the callback follow isHidden. A hidden post shows the open eye and
            // calls onUnhide, and a visible post shows the crossed eye and calls onHide.
            BottomSheetOption(
                if (isHidden) R.drawable.ic_eye else R.drawable.ic_eye_off,
                stringResource(if (isHidden) R.string.feed_menu_unhide else R.string.feed_menu_hide),
                { if (isHidden) onUnhide() else onHide(); onDismiss() },
            )
            // The post-level not-interested row needs only its callback, unlike the author-level
            // row below.
            if (onNotInterested != null) {
                BottomSheetOption(R.drawable.ic_eye_off, stringResource(R.string.not_interested), { onNotInterested(); onDismiss() })
            }
            // The author's name goes into the label, so a blank name hides the row even when a
            // callback and authorActions allow it.
            if (onNotInterestedAuthor != null && authorName.isNotBlank() && authorActions) {
                BottomSheetOption(R.drawable.ic_eye_off, stringResource(R.string.not_interested_author, authorName), { onNotInterestedAuthor(); onDismiss() })
            }
            // Report is always the last row on others' posts. It closes the sheet before calling
            // onReport.
            BottomSheetOption(R.drawable.ic_flag, stringResource(R.string.feed_menu_report), { onDismiss(); onReport() }, textColor = error)
        }
    }
}
