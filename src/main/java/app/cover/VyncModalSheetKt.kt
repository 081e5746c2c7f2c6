/*
 * Wraps the Material3 ModalBottomSheet with app-wide defaults: rounded top corners, a fixed tonal
 * elevation, an optional shared drag handle and a choice of content window insets. The caller's
 * content goes into a Column. That Column either takes a clamped fraction of the available height
 * or sizes itself to its content up to 800dp. In both cases it is padded for the navigation bar.
 * The drag handle lambda lives in a private object, so every sheet reuses one instance instead of
 * building a new lambda on each composition.
 */
package app.cover

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A themed, consistent `ModalBottomSheet` for the whole app.
 *
 * You only need to provide:
 *  - [onDismiss] – called when the sheet is dismissed
 *  - [sheetState] – preferably created with `rememberModalBottomSheetState(...)`
 *  - [heightFraction] – size as fraction of the available height (0.10..1.0)
 *  - [showDragHandle] – shows a drag handle (default false)
 *  - [useDefaultInsets] – `true` = uses `BottomSheetDefaults.windowInsets`;
 *      `false` = uses `safeDrawing` without the IME, limited to the top and bottom sides.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VyncModalSheet(
    onDismiss: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    heightFraction: Float? = null,                // e.g., 0.35f → 35% of the available height
    showDragHandle: Boolean = false,
    useDefaultInsets: Boolean = true,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainerHigh,
    sheetMaxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
    sheetSwipeEnabled: Boolean = true,
    content: @Composable ColumnScope.() -> Unit
) {
    // The insets are wrapped in a composable lambda because contentWindowInsets takes one. The
    // branch is chosen from useDefaultInsets on each composition.
    val windowInsets: @Composable () -> WindowInsets =
        if (useDefaultInsets) {
            { BottomSheetDefaults.windowInsets }
        } else {
            {
                // Excluding the IME means the keyboard adds no inset here. Keeping only the Top
                // and Bottom sides leaves horizontal cutouts and system bars unpadded.
                WindowInsets.safeDrawing
                    .exclude(WindowInsets.ime)
                    .only(WindowInsetsSides.Bottom + WindowInsetsSides.Top)
            }
        }
    val sheetShape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)

    // Passing null for dragHandle removes the handle slot entirely, so no space is reserved above
    // the content.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetMaxWidth = sheetMaxWidth,
        sheetGesturesEnabled = sheetSwipeEnabled,
        shape = sheetShape,
        containerColor = containerColor,
        tonalElevation = 2.dp,
        dragHandle = if (showDragHandle) ModalSheetSingletons.dragHandleLambda else null,
        contentWindowInsets = windowInsets
    ) {
        // heightFraction is clamped to 0.10..1.0, so 0.05f becomes 0.10f and 1.5f becomes 1.0f.
        // When it is null, the Column wraps its content up to 800dp and gets an extra 16dp of
        // bottom padding. The navigation bar padding is applied after the height modifier, so in
        // the fixed-fraction case it eats into that height rather than adding to it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (heightFraction != null)
                        Modifier.fillMaxHeight(heightFraction.coerceIn(0.10f, 1.0f))
                    else
                        Modifier.heightIn(max = 800.dp)     // cap auto-height
                )
                // Make sure content doesn't hide under the navigation bar
                .windowInsetsPadding(WindowInsets.navigationBars)
                // Extra bottom padding for auto-height content
                .then(
                    if (heightFraction == null) Modifier.padding(bottom = 16.dp)
                    else Modifier
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) { content() }
    }
}

/**
 * Because the drag handle lambda is a single stored value, ModalBottomSheet receives the same
 * reference on every recomposition whenever the handle is shown.
 */
private object ModalSheetSingletons {
    /** Drag handle shown when `showDragHandle` is true. */
    val dragHandleLambda: (@Composable () -> Unit) = {
        Box(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .width(40.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(MaterialTheme.colorScheme.outline.copy(alpha = 0.4f))
        )
    }
}
