/*
 * Loads an Android drawable resource into a Compose painter once per composition slot.
 * rememberSafeDrawablePainter reads the Context from LocalContext, converts the drawable through
 * DrawableBitmaps.toBitmap and asImageBitmap, wraps it in a BitmapPainter and stores it as the
 * composer's remembered value. Any exception during loading or conversion becomes a null painter
 * instead of propagating, and that null is cached just like a real painter.
 */
package live.vync.core.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.painter.BitmapPainter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import drawable.DrawableBitmaps;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class SafeDrawablePainterKt {
    @Composable
    @FunctionKeyMeta(endOffset = 1340, key = -1083748218, startOffset = 1005)
    public static final Painter rememberSafeDrawablePainter(int resId, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1083748218, changed, -1,
                    "live.vync.core.ui.rememberSafeDrawablePainter (SafeDrawablePainter.kt:23)");
        }
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // The slot is rebuilt only when resId counts as changed. With changed 0 (unknown), (0^6)=6
        // is >4, so composer.changed(resId) decides. With changed 4, (4^6)=2 is not >4, but
        // (4&6)==4 forces a rebuild. With changed 2 or 6, neither test passes, so the cached
        // painter is reused.
        int invalid = (changed & 0xe ^ 6) > 4 && composer.changed(resId) || (changed & 6) == 4 ? 1 : 0;
        Object cached = composer.rememberedValue();
        // Composer.Empty means nothing has been remembered yet. A remembered null is not Empty, so
        // a resource that failed is not reloaded on later recompositions until resId changes.
        if (invalid != 0 || cached == Composer.Companion.getEmpty()) {
            Object fallback = null;
            Object result;
            try {
                Result.Companion companion = Result.Companion;
                Drawable drawable = context.getDrawable(resId);
                Bitmap bitmap;
                ImageBitmap imageBitmap;
                BitmapPainter painter;
                // A null at any step of the chain leaves painter null rather than throwing.
                if (drawable != null && (bitmap = DrawableBitmaps.toBitmap(7, drawable)) != null
                        && (imageBitmap = AndroidImageBitmap_androidKt.asImageBitmap(bitmap)) != null) {
                    painter = new BitmapPainter(imageBitmap, 0L, 0L, 6, null);
                } else {
                    painter = null;
                }
                result = Result.constructor_impl(painter);
            } catch (Throwable e) {
                Result.Companion companion = Result.Companion;
                result = Result.constructor_impl(ResultKt.createFailure(e));
            }
            // A drawable that fails to load or convert yields no painter
            cached = (BitmapPainter) (!Result.isFailure_impl(result) ? result : fallback);
            composer.updateRememberedValue(cached);
        }
        BitmapPainter painter = (BitmapPainter) cached;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return painter;
    }
}
