/*
 * Parses upload refusal errors from JSON into a VideoRefusalNotice and formats second counts as
 * clock-style durations. parseRefusal hands the text and RefusalEnvelope's serializer to the
 * shared json instance. It then maps the body's code through ErrorCode2Companion.findByName and
 * requires both maxSeconds and maxBytes. A blank input, a caught exception or any missing piece
 * gives null.
 */
package app.upload.refusal;

import java.util.Arrays;
import java.util.Locale;

import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import kotlinx.serialization.KSerializer;

import live.vync.features.home.upload.RefusalBody;
import live.vync.features.home.upload.RefusalEnvelope;
import live.vync.features.home.upload.VideoUploadLimits;

public abstract class UploadUtils {
    public static final kotlinx.serialization.json.Json json = nf.d_2.a(new MultiActionFunction(0));

    public static final VideoRefusalNotice parseRefusal(String errorJson) {
        Integer maxSeconds;
        Long maxBytes;
        if (errorJson == null || StringsKt.isBlank(errorJson)) {
            return null;
        }
        RefusalBody refusalBody;
        // Any Exception here is treated like a missing body, so malformed text also returns null.
        try {
            kotlinx.serialization.json.Json format = json;
            refusalBody = ((RefusalEnvelope) format.b(errorJson, (KSerializer) RefusalEnvelope.Companion.serializer())).error;
        } catch (Exception e) {
            refusalBody = null;
        }
        if (refusalBody == null) {
            return null;
        }
        ErrorCode2 errorCode = ErrorCode2Companion.findByName(refusalBody.code);
        if (errorCode == null || (maxSeconds = refusalBody.maxSeconds) == null) {
            return null;
        }
        int seconds = maxSeconds.intValue();
        if ((maxBytes = refusalBody.maxBytes) == null) {
            return null;
        }
        long bytes = maxBytes.longValue();
        return new VideoRefusalNotice(errorCode, new VideoUploadLimits(seconds, bytes, refusalBody.verified));
    }

    public static final String formatDuration(int totalSeconds) {
        // Negative input clamps to 0 and prints 0:00, and hours appear only when positive. For
        // example, 3725 gives 1 hour with 125 left, so 2 minutes and 5 seconds, printed as
        // 1:02:05, while 65 gives 1:05.
        int clamped = RangesKt.coerceAtLeast(totalSeconds, 0);
        int hours = clamped / 3600;
        int remainder = clamped % 3600;
        int minutes = remainder / 60;
        int seconds = remainder % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)}, 3)) : String.format(Locale.US, "%d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}, 2));
    }
}
