/*
 * One Comparator whose ordering is picked by kind at construction, so a single class serves
 * several sort orders: LayoutNode pairs, IntRange pairs, CacheSpan pairs and, for any other kind,
 * h1_2 pairs. The kind is final, so an instance keeps one ordering for its whole life.
 */
package androidx.compose.ui.node;

import androidx.compose.ui.text.android.LayoutIntrinsics_androidKt;
import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;

import io.sentry.h1_2;

import java.util.Comparator;

import kotlin.ranges.IntRange;

public final class a_2 implements Comparator {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        int result;
        // Each kind casts both arguments to its own type, so passing objects of another type
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                result = LayoutNode.a((LayoutNode) o1, (LayoutNode) o2);
                break;
            case 1:
                result = LayoutIntrinsics_androidKt.a((IntRange) o1, (IntRange) o2);
                break;
            case 2:
                result = LeastRecentlyUsedCacheEvictor.a((CacheSpan) o1, (CacheSpan) o2);
                break;
            default:
                h1_2 first = (h1_2) o1;
                h1_2 second = (h1_2) o2;
                // The very same object compares as equal without calling any of its methods.
                if (first != second) {
                    result = first.u().a(second.u());
                    // Ties fall back to the second ordering key.
                    if (result == 0) {
                        result = first.q().b.a().compareTo(second.q().b.a());
                    }
                } else {
                    result = 0;
                }
                break;
        }
        return result;
    }
}
