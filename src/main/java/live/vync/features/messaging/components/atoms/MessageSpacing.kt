package live.vync.features.messaging.components.atoms

import androidx.compose.ui.unit.dp

/** Spacing of the day and system labels between chat messages. */
object MessageSpacing {
    val verticalPadding = 8.dp
    val horizontalPadding = 12.dp
    val cornerRadius = 12.dp
    val labelVerticalPadding = 4.dp
}
