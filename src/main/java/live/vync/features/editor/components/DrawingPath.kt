package live.vync.features.editor.components

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path

/**
 * One freehand stroke of the image editor. [path] grows while the finger moves; each move stores a
 * copy with [version] raised by one, so the state changes although the Path object is the same.
 * The eraser draws with [BlendMode.Clear].
 */
data class DrawingPath(
    val path: Path,
    val color: Color,
    val strokeWidth: Float,
    val alpha: Float = 1f,
    val blendMode: BlendMode = BlendMode.SrcOver,
    val version: Int = 0,
)
