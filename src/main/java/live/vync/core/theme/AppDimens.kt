package live.vync.core.theme

import androidx.compose.ui.unit.dp

/** Shared dimension constants. */
object AppDimens {
    /** Corner radius: 12dp */
    val cornerRadius = 12.dp
}
