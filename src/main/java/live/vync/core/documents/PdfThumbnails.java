/*
 * Looks up a thumbnail bitmap for a file and size in a process-wide LRU cache on the caller's
 * thread, and on a miss hands the work, with its cache key, to a coroutine on the IO dispatcher.
 */
package live.vync.core.documents;

import android.graphics.Bitmap;

import java.io.File;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.KeyedMutexImpl;
import scheduling.DefaultDispatcher;
import scheduling.IoDispatcher;

public abstract class PdfThumbnails {
    /**
     * Static, so every caller shares one 4 MiB budget of bitmap bytes.
     */
    public static final BitmapLruCache thumbnailCache = new BitmapLruCache(4194304, 1);
    public static final KeyedMutexImpl thumbnailLock = new KeyedMutexImpl();

    public static final Object getFirstPageThumbnail(File file, int size, Continuation continuation) {
        // A non-positive size, or a path that is not a regular file, returns null before the cache
        // is consulted.
        if (size <= 0 || !file.isFile()) {
            return null;
        }
        String cacheKey = cacheKey(file, size);
        Bitmap bitmap = (Bitmap) thumbnailCache.get(cacheKey);
        if (bitmap != null) {
            return bitmap;
        }
        kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
        return BuildersKt.withContext(IoDispatcher.instance, new PdfThumbnails$firstPage$3(cacheKey, file, size, null), continuation);
    }

    public static String cacheKey(File file, int size) {
        // Joins path, length and size: /d/a.pdf of 20480 bytes at size 256 gives
        // "/d/a.pdf:20480:256", so each size is cached separately and a change in length yields a
        // new key.
        return file.getAbsolutePath() + ":" + file.length() + ":" + size;
    }
}
