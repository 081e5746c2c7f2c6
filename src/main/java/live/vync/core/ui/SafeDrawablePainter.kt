package live.vync.core.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap

/**
 * Loads [resId] as a bitmap painter, or null when the drawable can't be loaded or converted.
 * The result is remembered per [resId] only, a failed load included.
 */
@Composable
fun rememberSafeDrawablePainter(@DrawableRes resId: Int): Painter? {
    val context = LocalContext.current
    return remember(resId) {
        runCatching {
            context.getDrawable(resId)?.toBitmap()?.asImageBitmap()?.let { BitmapPainter(it) }
        }.getOrNull()
    }
}
