/*
 * A single comparator whose ordering is chosen by the integer given at construction. compare casts
 * both arguments to the type that mode expects and then either passes them to a static comparison
 * elsewhere (modes 0 and 1) or compares them inline: image sizes by area, map entries by key,
 * samples by a product of three fields, files by modification time, keyed entries by key, and byte
 * arrays by length and then content. Passing objects of another type for the chosen mode throws
 * ClassCastException.
 */
package androidx.media3.exoplayer.hls.playlist;

import android.util.Size;

import androidx.media3.extractor.metadata.mp4.SlowMotionData;

import io.sentry.android.core.anr.a_2;

import java.io.File;
import java.util.Comparator;
import java.util.Map;
import java.util.Objects;

import sorting.KeyedEntry;

/** Comparator whose ordering is selected by the type passed in. */
public final class b_2 implements Comparator {
    /**
     * Fixed selector: 0 to 6 each pick their own case, and any other value falls through to the
     * byte-array ordering.
     */
    public final int a;

    public b_2(int i) {
        a = i;
    }

    @Override
    public final int compare(Object o, Object o1) {
        switch (a) {
            case 0:
                return HlsMediaPlaylist.Interstitial.a((HlsMediaPlaylist.ClientDefinedAttribute) o,
                        (HlsMediaPlaylist.ClientDefinedAttribute) o1);
            case 1:
                return SlowMotionData.Segment.a((SlowMotionData.Segment) o, (SlowMotionData.Segment) o1);
            case 2:
            {
                // Orders sizes by their area.
                Size size = (Size) o;
                Size otherSize = (Size) o1;
                // Each area is computed in long so that large dimensions cannot overflow int, and
                // signum folds the long difference back to -1, 0 or 1; for example, 1920x1080
                // (2073600) against 1280x720 (921600) returns 1.
                return Long.signum((long) size.getWidth() * size.getHeight()
                        - (long) otherSize.getWidth() * otherSize.getHeight());
            }
            case 3:
            {
                Map.Entry entry = (Map.Entry) o;
                Map.Entry otherEntry = (Map.Entry) o1;
                // A null entry or null key throws NullPointerException instead of being ordered
                // first or last.
                Objects.requireNonNull(entry);
                Objects.requireNonNull(otherEntry);
                Comparable key = (Comparable) entry.getKey();
                Comparable otherKey = (Comparable) otherEntry.getKey();
                Objects.requireNonNull(key);
                Objects.requireNonNull(otherKey);
                return key.compareTo(otherKey);
            }
            case 4:
            {
                a_2 sample = (a_2) o;
                a_2 otherSample = (a_2) o1;
                // The score is (b + 1) * f * a, so b = 0 with f = 2 and a = 3 scores 6;
                // Float.compare gives a total order that also places NaN.
                float score = (sample.b + 1.0F) * sample.f * sample.a;
                return Float.compare(score, (otherSample.b + 1.0F) * otherSample.f * otherSample.a);
            }
            case 5:
            {
                File file = (File) o;
                File otherFile = (File) o1;
                // File.lastModified returns 0 for a file that does not exist, so such files sort
                // before all existing ones.
                return Long.compare(file.lastModified(), otherFile.lastModified());
            }
            case 6:
            {
                KeyedEntry entry = (KeyedEntry) o;
                KeyedEntry otherEntry = (KeyedEntry) o1;
                return entry.key.compareTo(otherEntry.key);
            }
            default:
            {
                // Orders byte arrays by length first, then by their first differing byte.
                byte[] bytes = (byte[]) o;
                byte[] otherBytes = (byte[]) o1;
                if (bytes.length == otherBytes.length) {
                    for (int i = 0; i < bytes.length; i++) {
                        byte value = bytes[i];
                        byte otherValue = otherBytes[i];
                        if (value != otherValue) {
                            // Bytes are signed, so 0x80 (-128) sorts before 0x01; the difference
                            // of two bytes always fits in an int.
                            return value - otherValue;
                        }
                    }
                    return 0;
                }
                // A shorter array sorts first whatever its contents, so {9} comes before {0, 0}.
                return bytes.length - otherBytes.length;
            }
        }
    }
}
