/*
 * LruCache of Bitmaps keyed by String whose entry size is the bitmap's byte count, so maxSize is a
 * byte budget: 4194304 holds 4 MiB of pixels.
 */
package live.vync.core.documents;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache {
    public final int variant;

    public BitmapLruCache(int maxSize, int variant) {
        super(maxSize);
        this.variant = variant;
    }

    @Override
    public final int sizeOf(Object key, Object value) {
        String str = (String) key;
        Bitmap bitmap = (Bitmap) value;
        switch (this.variant) {
            case 0:
                return bitmap.getByteCount();
            default:
                return bitmap.getByteCount();
        }
    }
}
