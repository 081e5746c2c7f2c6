package live.vync.features.home.components.bottomsheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.cover.VyncModalSheet

/**
 * The default state skips the partially expanded stop, so the sheet opens fully; pass another
 * state to change that.
 */
@Composable
fun BottomSheetWrapper(
    onDismiss: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    maxHeight: Float? = null,
    fullHeight: Boolean = false,
    showDragHandle: Boolean = true,
    color: Color? = null,
    maxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
    showScrim: Boolean = true,
    content: @Composable ColumnScope.() -> Unit
) {
    // A null color becomes the theme's surfaceContainerHigh, read at composition so it follows the
    // current colour scheme. A full-height sheet takes the whole height; the modal sheet always
    // draws its scrim.
    VyncModalSheet(
        onDismiss = onDismiss,
        sheetState = sheetState,
        heightFraction = if (fullHeight) 1f else maxHeight,
        showDragHandle = showDragHandle,
        containerColor = color ?: MaterialTheme.colorScheme.surfaceContainerHigh,
        sheetMaxWidth = maxWidth,
        content = content
    )
}
