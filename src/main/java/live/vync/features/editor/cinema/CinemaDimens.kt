package live.vync.features.editor.cinema

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing and sizes shared by the cinema editor's panels, sheets and bars. */
object CinemaDimens {
    val spacingTiny: Dp = 2.dp
    val spacingXs: Dp = 4.dp
    val spacingSm: Dp = 8.dp
    val spacingSmall: Dp = 8.dp
    val spacingMd: Dp = 12.dp
    val spacingMedium: Dp = 12.dp
    val spacingLg: Dp = 16.dp
    val spacingLarge: Dp = 16.dp

    val spaceSmall: Dp = 8.dp
    val spaceMedium: Dp = 12.dp
    val spaceLarge: Dp = 16.dp

    val gap: Dp = 8.dp
    val pad: Dp = 12.dp
    val edgePad: Dp = 6.dp
    val edgePadding: Dp = 16.dp
    val rowGap: Dp = 8.dp
    val iconGap: Dp = 6.dp
    val labelGap: Dp = 4.dp
    val tileLabelGap: Dp = 4.dp
    val previewLabelGap: Dp = 6.dp
    val itemSpacing: Dp = 8.dp
    val sliderSpacing: Dp = 8.dp
    val sectionGap: Dp = 16.dp
    val sectionSpacing: Dp = 16.dp
    val pagePadding: Dp = 16.dp
    val screenPadding: Dp = 16.dp
    val sheetPadding: Dp = 16.dp
    val containerPadding: Dp = 12.dp
    val paddingHorizontal: Dp = 16.dp
    val trailingPadding: Dp = 12.dp
    val chipHorizontalPadding: Dp = 12.dp
    val chipVerticalPadding: Dp = 6.dp

    val cornerRadius: Dp = 12.dp
    /** Corner radius of small swatches and option chips. */
    val b: Dp = 8.dp
    /** Horizontal padding inside option chips. */
    val c: Dp = 12.dp

    val controlHeight: Dp = 56.dp
    val pillRowHeight: Dp = 44.dp
    val handleWidth: Dp = 36.dp
    val handleHeight: Dp = 4.dp
    val handleBottomPadding: Dp = 8.dp

    /** Distance a drag must travel before it counts as a drag. */
    val DragThreshold: Dp = 8.dp
}
