/*
 * Static helpers covering integer codes for texture targets, video codecs and SVG units, a few
 * Compose and path shortcuts, string joining, and compare-and-swap on a room-code reference. The
 * video codec methods share one numbering: 1 VP8, 2 VP9, 3 H264, 4 AV1, 5 H265. So a code from
 * parseVideoCodecMimeType can be passed to codecMimeType, codecNameFromIndex or codecNameOrNull.
 */
package live.vync.features.cylara.components.molecules;

import android.media.MediaFormat;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import androidx.navigation.NavController;

import live.vync.core.theme.AppTypography;

/**
 * Small shared helpers for composables, codec names, atomic updates and resource cleanup.
 */
public abstract class MoleculeHelpers {

    /**
     * Id 1 selects the external OES texture target and 2 the plain 2D target. Any other id throws
     * NullPointerException via throw null.
     */
    public static int glTextureTarget(int id) {
        switch (id) {
            case 1:
                return GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
            case 2:
                return GLES20.GL_TEXTURE_2D;
            default:
                throw null;
        }
    }

    /**
     * Uses the same 1–5 codes as parseVideoCodecMimeType, so "H264" parses to 3 and 3 here gives
     * the AVC MIME type. Codes outside 1–5 throw NullPointerException.
     */
    public static String codecMimeType(int videoCodec) {
        switch (videoCodec) {
            case 1:
                return MediaFormat.MIMETYPE_VIDEO_VP8;
            case 2:
                return MediaFormat.MIMETYPE_VIDEO_VP9;
            case 3:
                return MediaFormat.MIMETYPE_VIDEO_AVC;
            case 4:
                return MediaFormat.MIMETYPE_VIDEO_AV1;
            case 5:
                return MediaFormat.MIMETYPE_VIDEO_HEVC;
            default:
                throw null;
        }
    }

    /**
     * The replace group opened with key i is still open on return, so the caller must end it.
     */
    public static TextStyle getBodyMediumTextStyle(Composer composer, int i) {

        composer.startReplaceGroup(i);

        TextStyle bodyMedium = AppTypography.INSTANCE.currentTypography().getBodyMedium();

        return bodyMedium;
    }

    /**
     * Each segment starts where the previous one ended. First a relative vertical move by f, then
     * a line to the absolute point (f2, f3), then a horizontal line to absolute x = f4. Changing
     * the order changes the shape.
     */
    public static void drawPathSegments(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.lineTo(f2, f3);
        pathBuilder.horizontalLineTo(f4);
    }

    /**
     * The callback receives prefix followed by suffix, so "room/" and "42" give "room/42".
     */
    public static void invokeWithConcatenated(kotlin.jvm.functions.Function1 callback, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        callback.invoke(sb.append(suffix).toString());
    }

    /**
     * Navigates to the route made of formatArg followed by baseFormat.
     */
    public static void logConcatenatedMessage(NavController navController, String formatArg, String baseFormat) {
        navController.navigate(new StringBuilder(formatArg).append(baseFormat).toString());
    }

    /**
     * Ends the current node before its enclosing replace group. The return value tells the caller
     * whether to close its trace event.
     */
    public static boolean endComposableGroupAndCheckTrace(Composer composer) {
        composer.endNode();
        composer.endReplaceGroup();
        return ComposerKt.isTraceInProgress();
    }

    /**
     * Nulls the reference only while it still holds expected, compared by identity. A failed swap
     * is retried as long as expected is still present; once another value is seen the method
     * returns false. True therefore means this call did the clear.
     */
    public static boolean clearReferenceIfEquals(
            java.util.concurrent.atomic.AtomicReference atomicRef,
            live.vync.features.cylara.manager.RoomCodeWrapper expected
    ) {
        while (!atomicRef.compareAndSet(expected, null)) {
            if (atomicRef.get() != expected) return false;
        }
        return true;
    }

    /**
     * Uses the same retry loop as clearReferenceIfEquals but stores replacement instead of null.
     */
    public static boolean replaceReferenceIfEquals(
            java.util.concurrent.atomic.AtomicReference atomicRef,
            live.vync.features.cylara.manager.RoomCodeWrapper expected,
            live.vync.features.cylara.manager.RoomCodeWrapper replacement
    ) {
        while (!atomicRef.compareAndSet(expected, replacement)) {
            if (atomicRef.get() != expected) return false;
        }
        return true;
    }

    /**
     * Names match exactly and case-sensitively, so "h264" throws IllegalArgumentException. A null
     * name throws NullPointerException before the switch.
     */
    public static int parseVideoCodecMimeType(String name) {
        if (name != null) {
            switch (name) {
                case "VP8":
                    return 1;

                case "VP9":
                    return 2;

                case "H264":
                    return 3;

                case "AV1":
                    return 4;

                case "H265":
                    return 5;

                default:
                    throw new IllegalArgumentException("No enum constant livekit.org.webrtc.VideoCodecMimeType.".concat(name));
            }
        } else {
            throw new NullPointerException("Name is null");
        }

    }

    /**
     * Unit names map to 1–9 in the order px, em, ex, in, cm, mm, pt, pc, percent. Percentages must
     * be written "percent"; any other string, such as "%", throws IllegalArgumentException.
     */
    public static int parseSvgUnit(String str) {
        if (str != null) {
            switch (str) {
                case "px":
                    return 1;
                case "em":
                    return 2;
                case "ex":
                    return 3;
                case "in":
                    return 4;
                case "cm":
                    return 5;

                case "mm":
                    return 6;

                case "pt":
                    return 7;

                case "pc":
                    return 8;

                case "percent":
                    return 9;


                default:
                    throw new IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.Unit.".concat(str));
            }
        } else {
            throw new NullPointerException("Name is null");
        }

    }
    /**
     * Inverse of parseVideoCodecMimeType: 3 gives "H264". Values outside 1–5 throw
     * NullPointerException.
     */
    public static String codecNameFromIndex(int n) {
        switch (n) {
            case 1: return "VP8";
            case 2: return "VP9";
            case 3: return "H264";
            case 4: return "AV1";
            case 5: return "H265";
            default: throw null;
        }
    }

    /**
     * Unknown codes return the four-letter text "null" rather than a null reference, so the result
     * is never null.
     */
    public static String codecNameOrNull(int n) {
        switch (n) {
            case 1: return "VP8";
            case 2: return "VP9";
            case 3: return "H264";
            case 4: return "AV1";
            case 5: return "H265";
            default: return "null";
        }
    }

    /**
     * Codes 1–4 map to Wrap, Fixed, Expand and MatchParent. Any other code returns the text
     * "null", not a null reference.
     */
    public static String layoutSizeModeName(int n) {
        switch (n) {
            case 1: return "Wrap";
            case 2: return "Fixed";
            case 3: return "Expand";
            case 4: return "MatchParent";
            default: return "null";
        }
    }
}
