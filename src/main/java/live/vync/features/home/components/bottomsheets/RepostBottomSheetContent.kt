/*
 * Renders a story's repost menu inside a bottom sheet: a top spacer, then either an error-tinted
 * undo entry or the normal repost entry, then a quote entry. Each entry's click handler is a
 * DualCallbackRunner built from its action, onDismiss and a distinct number (0, 1 or 2). It is
 * held with remember so it is rebuilt only when those callbacks change. UndoRepostOption draws the
 * undo entry as a full-width clickable row with a title and a description.
 */
package live.vync.features.home.components.bottomsheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.media.components.addSpacerHeight
import live.vync.core.theme.AppTypography

@Composable
fun RepostBottomSheet(
    onDismiss: () -> Unit,
    onRepost: () -> Unit,
    onQuote: () -> Unit,
    /** `true` if the user already reposted this story — the menu
     * swaps the "Repost" entry for an "Undo Repost" entry +
     * red-tinted icon. */
    isMyRepost: Boolean = false,
    /** Optional callback for the undo-repost action. The undo entry
     * is only shown when this is supplied. */
    onUndoRepost: (() -> Unit)? = null,
) {
    BottomSheetWrapper(onDismiss = onDismiss) {
        addSpacerHeight(24, Modifier)

        // Both conditions are needed: with isMyRepost true but onUndoRepost null, the ordinary
        // Repost entry is shown, so the menu never offers an undo it has no callback for.
        if (isMyRepost && onUndoRepost != null) {
            UndoRepostOption(
                onClick = remember(onUndoRepost, onDismiss) { DualCallbackRunner(onUndoRepost, onDismiss, 0) },
            )
        } else {
            BottomSheetOption(
                iconRes = R.drawable.ic_repost,
                text = stringResource(R.string.feed_menu_repost),
                onClick = remember(onRepost, onDismiss) { DualCallbackRunner(onRepost, onDismiss, 1) },
            )
        }

        // The quote entry sits outside the branch, so it appears whether or not the story is
        // already reposted.
        BottomSheetOption(
            iconRes = R.drawable.ic_quote,
            text = stringResource(R.string.feed_menu_quote),
            onClick = remember(onQuote, onDismiss) { DualCallbackRunner(onQuote, onDismiss, 2) },
        )
    }
}

@Composable
private fun UndoRepostOption(onClick: () -> Unit) {
    // Clickable comes before padding in the chain, so the touch target covers the padded area as
    // well as the icon and text.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null, so the title text next to the icon is what names the action.
        Icon(
            painter = painterResource(R.drawable.ic_repost),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.error,
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column {
            // Both title and icon use the error colour, which sets the undo entry apart from the
            // plain options drawn by BottomSheetOption.
            Text(
                text = stringResource(R.string.feed_undo_repost),
                style =
                    AppTypography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.error,
                        fontWeight = FontWeight.Medium,
                    ),
            )
            Text(
                text = stringResource(R.string.feed_undo_repost_description),
                style = AppTypography.bodySmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
            )
        }
    }
}
