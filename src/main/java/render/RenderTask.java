/*
 * Runnable that applies one width and height pair to a target selected by kind. Kinds 0 to 4 cast
 * the target to a renderer or a ViewportState and hand over the size. Any other kind treats the
 * target as a TileCacheState and gives a tile to each visible index that lacks one. For each such
 * index it takes a tile from a key that is no longer visible, reusing that tile's bitmap when
 * possible, renders into it, then stores a center index and clears updatePending. The target's
 * class must match kind, or the cast throws ClassCastException.
 */
package render;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import bitmapref.BitmapResult;

import io.livekit.android.renderer.TextureViewRenderer;

import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.ranges.RangesKt;

import live.vync.features.livestream.components.molecules.ResolutionAwareRenderer;

import livekit.org.webrtc.SurfaceViewRenderer;
import livekit.org.webrtc.o2_2;

import viewport.ViewportState;

import tileindex.TileIndex;

import tilecache.TileCacheState;
import tilecache.TileEntry;

public final class RenderTask implements Runnable {
    public final int height;
    public final int kind;
    public final Object target;
    public final int width;
    public RenderTask(int width, int height, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.width = width;
        this.height = height;
    }
    @Override
    public void run() {
        // Each kind applies the size to a different kind of target.
        int kind = this.kind;

        int width = this.width;
        int height = this.height;
        switch (kind) {
            case 0:
                TextureViewRenderer.a((TextureViewRenderer)this.target, width, height);
                break;
            case 1:
                ResolutionAwareRenderer renderer = (ResolutionAwareRenderer)this.target;

                // The callback fires on every run, whether or not the size changed.
                renderer.onSizeChanged.invoke(width, height);
                break;
            case 2:
                o2_2 frameRenderer = (o2_2)this.target;

                frameRenderer.l = width;
                frameRenderer.m = height;
                frameRenderer.f();
                break;
            case 3:
                SurfaceViewRenderer.a((SurfaceViewRenderer)this.target, width, height);
                break;
            case 4:
                ViewportState viewport = (ViewportState)this.target;
                // onSizeChanged runs at most once and only when a dimension differs: going from
                // 1080x1920 to 1080x1080 updates only the height and calls it once, and the same
                // size calls nothing.
                boolean changed = false;

                if (viewport.width != width) {
                    viewport.width = width;
                    changed = true;
                }

                if (viewport.height != height) {
                    viewport.height = height;
                    changed = true;
                }

                if (changed) {
                    viewport.onSizeChanged();
                }
                break;
            default:
                TileCacheState cache = (TileCacheState)this.target;

                // Stops early whenever the current index is not among the visible ones.
                while (true) {
                    int n = cache.currentIndex;
                    // A currentIndex of -1 starts the window at 0.
                    int firstVisibleIndex = RangesKt.coerceAtLeast(n, 0);
                    n = cache.visibleCount;

                    TileIndex index = cache.index;

                    // Candidates are indexFor(first + i) for i from 0 to visibleCount - 1; with
                    // currentIndex 3 and visibleCount 3 these are indexFor(3), indexFor(4) and
                    // indexFor(5). Only those in renderableIndices are kept, in that order.
                    Iterable range = RangesKt.until(0, n);
                    Collection indices = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
                    Iterator rangeIterator = range.iterator();

                    while (rangeIterator.hasNext()) {
                        indices.add(index.indexFor(firstVisibleIndex + ((IntIterator) rangeIterator).nextInt()));
                    }

                    Iterable candidates = (Iterable<Integer>) indices;
                    ArrayList visibleIndices = new ArrayList();

                    for (Object candidate : candidates) {
                        if (cache.renderableIndices.contains((Integer) candidate)) {
                            visibleIndices.add(candidate);
                        }
                    }

                    Set visibleRendererIndices = CollectionsKt.toSet((Iterable) visibleIndices);
                    // Tiles whose keys are not visible form the free pool, taken from the front in
                    // the key set's iteration order.
                    Collection unusedKeys = (Collection) SetsKt.minus(((AbstractMap) cache.tiles).keySet(), (Iterable) visibleRendererIndices);
                    ArrayDeque freeKeys = new ArrayDeque(unusedKeys);
                    Iterable visibleIterable = (Iterable)visibleIndices;
                    Iterator visibleIterator = visibleIterable.iterator();

                    while (true) {
                        if (!visibleIterator.hasNext()) {
                            // With no visible tiles, the center is half of visibleCount,
                            // truncated, so 5 gives 2. Otherwise it is the middle entry of
                            // visibleIndices, so [4, 5, 6, 7] picks position 2, value 6.
                            if (visibleIndices.isEmpty()) {
                                cache.centerIndex = (int)((float)cache.visibleCount * 0.5F);
                            } else {
                                n = visibleIndices.size();
                                cache.centerIndex = ((Number) visibleIndices.get(RangesKt.coerceIn((int) ((float) n * 0.5F), 0, n - 1))).intValue();
                            }

                            // Cleared only after the whole list has been walked; the early return
                            // leaves it as it was.
                            cache.updatePending = false;
                            return;
                        }

                        int rendererIndex = ((Number) visibleIterator.next()).intValue();

                        TileEntry tile = (TileEntry) cache.tiles.get(rendererIndex);

                        if (tile != null) {
                            continue;
                        }

                        n = cache.currentIndex;

                        // currentIndex is re-read on each step. If it is set but not visible, the
                        // pass stops and the update stays pending.
                        if (n != -1 && !visibleRendererIndices.contains(n)) {
                            return;
                        }

                        Integer tileIndex = (Integer) freeKeys.pollFirst();

                        // With no free key left, -1 is looked up instead; if that finds no tile, a
                        // new bitmap is allocated below.
                        if (tileIndex == null) {
                            tileIndex = -1;
                        }

                        tile = (TileEntry) cache.tiles.get(tileIndex);

                        CloseableReference bitmap = null;

                        // cloneOrNull gives a separate reference to the free tile's bitmap, or
                        // null when it has none to give, which sends control to allocation.
                        if(tile != null) {
                            CloseableReference reference = tile.bitmapRef;
                            if(reference != null) {
                                bitmap = reference.cloneOrNull();
                            }
                        }

                        // Reuse a free tile's bitmap, otherwise allocate a new one.
                        if (bitmap == null) {
                            // The new bitmap is ARGB_8888 at this run's size, so 256x256 takes 256
                            // * 256 * 4 = 262144 bytes.
                            BitmapResult result = cache.bitmapAllocator.allocate(width, height, Bitmap.Config.ARGB_8888);

                            TileEntry created = new TileEntry(result);

                            bitmap = result.toReference();

                            tile = created;
                        }

                        tile.inUse = true;

                        try {
                            CloseableReference ref = bitmap;
                            cache.renderFrame(rendererIndex, ref);

                            Unit unit = Unit.INSTANCE;
                        } catch (Throwable error) {
                            // If renderFrame throws, the reference is closed, any failure while
                            // closing is added to the error, and the error propagates with the
                            // tile still under its old key.
                            try {
                                throw error;
                            } finally {
                                CloseableKt.closeFinally(bitmap, error);
                            }
                        }
                        CloseableKt.closeFinally(bitmap, null);

                        // The tile moves from its free key to the index it now shows; removing the
                        // free key also drops an old tile that was replaced by a fresh one.
                        cache.tiles.remove(tileIndex);

                        tile.inUse = false;
                        cache.tiles.put(rendererIndex, tile);
                    }
                }
        }
    }
}
