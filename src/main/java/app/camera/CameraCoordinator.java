/*
 * Packs three unrelated behaviours into one class, chosen by the constructor and recorded in kind,
 * with the untyped fields factory, positions, table, values and level reused differently by each.
 * With kind 0 it builds, from a camera manager's concurrent id sets, a map from each camera id to
 * the ids it can run alongside, which findMatchingCameraId checks against a list of camera infos
 * held in positions. With kind 1 it holds the inputs of an image fetch, and get() runs that fetch
 * at the cache level encoded in level. With kind 2 it keeps sorted knots that addKnot extends,
 * interpolate integrates and evaluateCurve turns into a periodic wave.
 */
package app.camera;

import app.chat.merge.ObjectDescriber;

import camera.output.WrappedException;

import camera2.AlreadyAnsweredEvent;

import camera2.StringFormatter;

import cameracore.ConnectionState2;

import com.facebook.imagepipeline.nativecode.b_2;

import com.facebook.imagepipeline.nativecode.c_2;

import compat.CameraState;

import compat.ConcurrentCameraException;

import datasource.CardCounts;

import drawable.JsonFactory;

import easing.AIMessageActionsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pipeline.AllBucketsFilter;

import pipeline.AudioAttachmentScopeUpdate;

import producers.AchievementRewardItem;

import request.CacheLevel;

import request.FetchContext;

import supplier.Callback2;

import text.FieldDescription;

/**
 * Callback2 is implemented for the fetch kind: get() casts the fields as the kind 1 constructor
 * stores them, so it only fits instances built that way.
 */
public final class CameraCoordinator implements Callback2 {
    /**
     * 0 for the camera-pair constructor, 1 for the fetch constructor, 2 for the no-argument one;
     * toString branches on it, and the other methods assume the field layout of the matching kind.
     */
    public final int kind;

    /**
     * Leaves positions, values and table unset; before addKnot, positions must hold a sorted
     * double[] and values a float[] of the same length, and before interpolate, table must hold a
     * double[] whose entry i is the value already reached at positions[i].
     */
    public CameraCoordinator() {
        this.kind = 2;
    }

    /**
     * Stores the fetch inputs: cardCounts in factory, the filter in values, the string in
     * positions, the fetch context in table and the cache-level code in level; get() reads them
     * back with the matching casts.
     */
    public CameraCoordinator(CardCounts cardCounts, AllBucketsFilter allBucketsFilter, String str, Object obj, int i) {
        this.kind = 1;
        this.factory = cardCounts;
        this.values = allBucketsFilter;
        this.positions = str;
        this.table = obj;
        this.level = i;
    }

    /**
     * Inserts the knot (d, f) in sorted order and grows both arrays by one, so positions stays
     * sorted for later binary searches. table is replaced by zeros of the new length, so
     * interpolate adds 0 at every knot until table is filled again. With positions {0, 0.5, 1} and
     * d = 0.25 the search returns -2, the insertion point is 1 and positions becomes {0, 0.25,
     * 0.5, 1}.
     */
    public void addKnot(double d, float f) {
        int length = ((float[]) this.values).length + 1;
        int binarySearch = Arrays.binarySearch((double[]) this.positions, d);
        // A negative result encodes -(insertion point) - 1; an exact match keeps its index, so a
        // duplicate d is inserted at the slot of an equal knot, ahead of it.
        if (binarySearch < 0) {
            binarySearch = (-binarySearch) - 1;
        }
        this.positions = Arrays.copyOf((double[]) this.positions, length);
        this.values = Arrays.copyOf((float[]) this.values, length);
        this.table = new double[length];
        double[] dArr = (double[]) this.positions;
        // Moves every element from the insertion point up one slot, overwriting the zero that
        // copyOf added at the end, and leaves the gap that the next two lines fill.
        System.arraycopy(dArr, binarySearch, dArr, binarySearch + 1, (length - binarySearch) - 1);
        System.arraycopy((float[]) this.values, binarySearch, (float[]) this.values, binarySearch + 1, (length - binarySearch) - 1);
        ((double[]) this.positions)[binarySearch] = d;
        ((float[]) this.values)[binarySearch] = f;
    }

    @Override
    public String toString() {
        // Kind 1 lists the fetch context under "request", kind 2 prints the knot and value arrays,
        // and kind 0 falls back to Object.toString.
        switch (this.kind) {
            case 1:
                FieldDescription describe = ObjectDescriber.describe(this);
                describe.addField(this.table.toString(), "request");
                return describe.toString();
            case 2:
                return "pos =" + Arrays.toString((double[]) this.positions) + " period=" + Arrays.toString((float[]) this.values);
            default:
                return super.toString();
        }
    }

    /**
     * Meaning depends on kind: for kind 0 table is the id-to-partners map, factory the set of id
     * pairs and positions the camera info list; for kind 1 see the fetch constructor; for kind 2
     * positions, values and table are the knot, value and integral arrays and factory the curve
     * used by level 7.
     */
    public Object factory;
    /**
     * Typed Serializable so that one field can hold a double[], a String or an ArrayList depending
     * on kind.
     */
    public Serializable positions;
    public Object table;
    public Object values;
    /**
     * Waveform selector for evaluateCurve under kind 2 and cache-level code for get() under kind
     * 1; stays 0 unless set.
     */
    public int level = 0;
    public CameraCoordinator(CameraState cameraState) {
        this.kind = 0;
        this.table = new HashMap();
        this.factory = new HashSet();
        this.values = new ArrayList();
        this.positions = new ArrayList();
        Set<Set<String>> emptySet = new HashSet<>();
        // If the manager cannot report concurrent ids, the failure is logged and the empty set
        // stays, so no pairs are recorded and findMatchingCameraId returns null for every id.
        try {
            emptySet = cameraState.cameraManager.getConcurrentCameraIds();
        } catch (ConcurrentCameraException unused) {
            c_2.l("Camera2CameraCoordinator", "Failed to get concurrent camera ids");
        }
        for (Set<String> set : emptySet) {
            ArrayList arrayList = new ArrayList(set);
            // Only the first two ids of each set are paired, in the order the set iterates them;
            // sets with fewer than two ids are skipped.
            if (arrayList.size() >= 2) {
                String str = (String) arrayList.get(0);
                String str2 = (String) arrayList.get(1);
                try {
                    // Both ids must pass b_2.D for the pair to be kept; a WrappedException from
                    // that check is logged and skips only this pair.
                    if (!b_2.D(cameraState, str)) {
                        continue;
                    }
                    if (!b_2.D(cameraState, str2)) {
                        continue;
                    }
                } catch (WrappedException unused2) {
                    c_2.H(3, "Camera2CameraCoordinator");
                    continue;
                }
                ((HashSet) this.factory).add(new HashSet(Arrays.asList(str, str2)));
                // Partners are recorded both ways; a pair that appears in several sets is stored
                // once in factory but appended to the partner lists each time.
                if (!((HashMap) this.table).containsKey(str)) {
                    ((HashMap) this.table).put(str, new ArrayList());
                }
                if (!((HashMap) this.table).containsKey(str2)) {
                    ((HashMap) this.table).put(str2, new ArrayList());
                }
                ((List) ((HashMap) this.table).get(str)).add((String) arrayList.get(1));
                ((List) ((HashMap) this.table).get(str2)).add((String) arrayList.get(0));
            }
        }
    }

    /**
     * Inputs at or below 0 return 0 and at or above 1 return 1 without integrating; otherwise
     * returns the integral up to d of the values taken as linear between knots. The search yields
     * the first knot at or above d, so the segment runs from knot i = index - 1 to index; this
     * needs positions[0] < d and some knot at or above d. With knots {0, 1}, values {2, 2} and
     * table[0] = 0, d = 0.5 gives slope 0 and 0.5 * 2 = 1.
     */
    public double interpolate(double d) {
        if (d <= 0.0d) {
            return 0.0d;
        }
        if (d >= 1.0d) {
            return 1.0d;
        }
        int binarySearch = Arrays.binarySearch((double[]) this.positions, d);
        if (binarySearch < 0) {
            binarySearch = (-binarySearch) - 1;
        }
        float f = ((float[]) this.values)[binarySearch];
        int i = binarySearch - 1;
        float f2 = ((float[]) this.values)[i];
        double d3 = ((double[]) this.positions)[binarySearch];
        double d4 = ((double[]) this.positions)[i];
        // Slope of the value line on this segment; the next line adds the exact integral of that
        // line from positions[i] to d onto table[i].
        double d5 = (f - f2) / (d3 - d4);
        return (d * d - d4 * d4) * d5 / 2.0d + ((d - d4) * (f2 - d5 * d4) + ((double[]) this.table)[i]);
    }

    /**
     * Walks the partners of str in the order they were recorded and returns the first one that
     * equals the camera id of some entry in positions; returns null when str has no entry or no
     * partner is present. Each entry's implementation is checked to be an AlreadyAnsweredEvent
     * before the cast.
     */
    public String findMatchingCameraId(String str) {
        if (((HashMap) this.table).containsKey(str)) {
            for (String str2 : (List<String>) ((HashMap) this.table).get(str)) {
                for (ConnectionState2 connectionState2 : (ArrayList<ConnectionState2>) this.positions) {
                    ConnectionState2 implementation = connectionState2.getImplementation();
                    JsonFactory.checkArgument(implementation instanceof AlreadyAnsweredEvent, "CameraInfo doesn't contain Camera2 implementation.");
                    if (str2.equals(((AlreadyAnsweredEvent) ((AlreadyAnsweredEvent) implementation).config.cameraDevice).cameraId)) {
                        return str2;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Adds the offset d2 to interpolate(d) and maps the sum p to a wave of period 1 chosen by
     * level: 1 square, the sign of 0.5 minus the fractional part, 0 exactly at half; 2 triangle, 0
     * at p = 0 and 1 at p = 0.25; 3 rising saw, 0.5 at p = 0.25; 4 falling saw, -0.5 at p = 0.25;
     * 5 cosine; 6 squared-triangle bumps, 0 at p = 0 and 0.5 and 1 at p = 0.25; 7 the factory
     * curve on the fractional part; anything else sine, with 2π per unit.
     */
    public double evaluateCurve(double d, double d2) {
        double interpolate = interpolate(d) + d2;
        // Fractional part of the sum; negative when the sum is negative, since % keeps the sign of
        // the dividend.
        double d4 = interpolate % 1.0d;
        switch (this.level) {
            case 1:
                return Math.signum(0.5d - d4);
            case 2:
                return 1.0d - Math.abs((((interpolate * 4.0d) + 1.0d) % 4.0d) - 2.0d);
            case 3:
                return (((interpolate * 2.0d) + 1.0d) % 2.0d) - 1.0d;
            case 4:
                return 1.0d - (((interpolate * 2.0d) + 1.0d) % 2.0d);
            case 5:
                return Math.cos(interpolate * 6.283185307179586d);
            case 6:
                double d5 = 1.0d - Math.abs(((interpolate * 4.0d) % 4.0d) - 2.0d);
                return 1.0d - d5 * d5;
            case 7:
                return ((AIMessageActionsKt) this.factory).evaluate(d4);
            default:
                return Math.sin(interpolate * 6.283185307179586d);
        }
    }

    /**
     * Resolves level through StringFormatter.toIndex and fetches at FULL_FETCH for index 0,
     * DISK_CACHE for 1 and BITMAP_MEMORY_CACHE for 2, using the producer of factory, which must be
     * an AudioAttachmentScopeUpdate, with table as the FetchContext and positions as the last
     * argument. Any other index throws a RuntimeException whose message maps level 1, 2 and 3 to
     * those names and anything else to null.
     */
    @Override // supplier.Callback2
    public Object get() {
        CardCounts cardCounts = (CardCounts) this.factory;
        AllBucketsFilter allBucketsFilter = (AllBucketsFilter) this.values;
        String str = (String) this.positions;
        Object obj = this.table;
        int i = this.level;
        AudioAttachmentScopeUpdate audioAttachmentScopeUpdate = (AudioAttachmentScopeUpdate) cardCounts;
        FetchContext fetchContext = (FetchContext) obj;
        AchievementRewardItem achievementRewardItem = audioAttachmentScopeUpdate.producer;
        int index = StringFormatter.toIndex(i);
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    CacheLevel cacheLevel = CacheLevel.BITMAP_MEMORY_CACHE;
                    synchronized (allBucketsFilter) {
                    }
                    return achievementRewardItem.fetch(fetchContext, cacheLevel, null, str);
                }
                throw new RuntimeException("Cache level" + (i != 1
                        ? i != 2 ? i != 3 ? "null" : "BITMAP_MEMORY_CACHE" : "DISK_CACHE" : "FULL_FETCH")
                        + "is not supported. ");
            }
            CacheLevel cacheLevel2 = CacheLevel.DISK_CACHE;
            synchronized (allBucketsFilter) {
            }
            return achievementRewardItem.fetch(fetchContext, cacheLevel2, null, str);
        }
        CacheLevel cacheLevel3 = CacheLevel.FULL_FETCH;
        synchronized (allBucketsFilter) {
        }
        return achievementRewardItem.fetch(fetchContext, cacheLevel3, null, str);
    }
}
