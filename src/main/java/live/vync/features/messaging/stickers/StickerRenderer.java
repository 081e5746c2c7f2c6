/*
 * Renders text into a 480x480 ARGB bitmap in createTextBitmap. It also offers render, which
 * suspends while StickerRenderer$render$2 runs with the given context and text on the IO
 * dispatcher.
 */
package live.vync.features.messaging.stickers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import kotlin.coroutines.Continuation;



public final class StickerRenderer {

    // Draws the text centred on a 480x480 bitmap, scaled so its larger side is 384px
    public static final Bitmap createTextBitmap(String text) {
        Rect rect = new Rect();
        Bitmap createBitmap = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint(1);
        paint.setTextSize(100.0f);
        paint.getTextBounds(text, 0, text.length(), rect);
        Integer num = null;
        int max = Math.max(rect.width(), rect.height());
        // A zero measured size, as for empty text, leaves num null, so nothing is drawn and the
        // transparent bitmap is returned.
        if (max > 0) {
            num = Integer.valueOf(max);
        }
        if (num != null) {
            // Example: bounds of 200x50 at size 100 give max 200 and a new size of 384 / 200 * 100
            // = 192.
            paint.setTextSize(384.0f / num.intValue() * 100.0f);
            rect = new Rect();
            paint.getTextBounds(text, 0, text.length(), rect);
            // drawText takes the baseline, so subtracting the re-measured bounds' centre from 240
            // moves the glyphs' centre to the bitmap centre.
            canvas.drawText(text, 240 - rect.exactCenterX(), 240 - rect.exactCenterY(), paint);
        }
        return createBitmap;
    }

    public static Object render(Context context, String text, Continuation continuation) {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        return BuildersKt.withContext(Dispatchers.getIO(), new StickerRenderer$render$2(context, text, null), continuation);
    }
}
