/*
 * Formats short elapsed times and display URLs. toShortDuration reduces milliseconds to one whole
 * unit. formatDurations renders a list of such values as one localized narrow string through ICU,
 * mapping each unit with the WhenMappings table. shortenDisplayUrl trims a URL for display. All
 * three methods are static and share no state.
 */
package live.vync.core.utils;

import android.content.Context;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.icu.util.TimeUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class DurationFormatter {

    public static String formatDurations(Context context, List<ShortDuration> durations) {
        TimeUnit measureUnit;
        // The first configured locale wins; the default locale is used only if it is null. This
        // lookup runs even when the list is empty.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        if (locale == null) {
            locale = Locale.getDefault();
        }
        if (durations.isEmpty()) {
            return "";
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(durations, 10));
        for (ShortDuration shortDuration : durations) {
            long amount = shortDuration.amount;
            // The table turns the unit ordinal into 1 to 5; a 0 entry falls through to the throw
            // below.
            int i = WhenMappings.$EnumSwitchMapping$0[shortDuration.unit.ordinal()];
            if (i == 1) {
                measureUnit = MeasureUnit.SECOND;
            } else if (i == 2) {
                measureUnit = MeasureUnit.MINUTE;
            } else if (i == 3) {
                measureUnit = MeasureUnit.HOUR;
            } else if (i == 4) {
                measureUnit = MeasureUnit.DAY;
            } else {
                if (i != 5) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                measureUnit = MeasureUnit.WEEK;
            }
            arrayList.add(new Measure(Long.valueOf(amount), measureUnit));
        }
        Measure[] measureArr = (Measure[]) arrayList.toArray(new Measure[0]);
        return MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.NARROW).formatMeasures(Arrays.copyOf(measureArr, measureArr.length));
    }

    public static ShortDuration toShortDuration(long milliseconds, boolean maxWeeks) {
        // Negative inputs clamp to zero and the division truncates, so 119999 ms becomes 119 s and
        // yields 1 minute, and anything under 60 s returns null.
        long seconds = RangesKt.coerceAtLeast(milliseconds, 0L) / 1000;
        if (seconds < 60) {
            return null;
        }
        if (seconds < 3600) {
            return new ShortDuration(seconds / 60, DurationUnit.MINUTE);
        }
        if (seconds < 86400) {
            return new ShortDuration(seconds / 3600, DurationUnit.HOUR);
        }
        // Without maxWeeks, days never roll up into weeks: 1,209,600 s is 14 days, or 2 weeks when
        // maxWeeks is set.
        if (!maxWeeks || seconds < 604800) {
            return new ShortDuration(seconds / 86400, DurationUnit.DAY);
        }
        return new ShortDuration(seconds / 604800, DurationUnit.WEEK);
    }

    public static String shortenDisplayUrl(String url) {
        String stripWwwPrefix = StringsKt.removePrefix(StringsKt.substringAfter(url, "://", url), "www.");
        if (stripWwwPrefix.length() != 0) {
            // Position of the first path, query or fragment separator, or -1 if there is none.
            int iIndexOfAny = -1;
            for (int i = 0; i < stripWwwPrefix.length(); i++) {
                char charAt = stripWwwPrefix.charAt(i);
                if (charAt == '/' || charAt == '?' || charAt == '#') {
                    iIndexOfAny = i;
                    break;
                }
            }
            if (iIndexOfAny >= 0) {
                String strSubstring = stripWwwPrefix.substring(0, iIndexOfAny);
                String strSubstring2 = stripWwwPrefix.substring(iIndexOfAny);
                // Only strings over 34 characters that contain a separator are cut; strings
                // without one come back whole, whatever their length.
                if (stripWwwPrefix.length() > 34) {
                    // The tail gets whatever room keeps host plus tail at 33 before the ellipsis.
                    // A 12-character host with a 30-character tail keeps 21 tail characters, 34 in
                    // all with the ellipsis. A host of 32 or more leaves under 2 and collapses to
                    // the host plus "/…".
                    int length = 33 - strSubstring.length();
                    if (length < 2) {
                        return strSubstring + "/…";
                    }
                    return strSubstring + StringsKt.take(strSubstring2, length) + "…";
                }
            }
            return stripWwwPrefix;
        }
        return url;
    }
}
