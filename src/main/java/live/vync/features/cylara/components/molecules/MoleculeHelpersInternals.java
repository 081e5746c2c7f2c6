package live.vync.features.cylara.components.molecules;

import android.media.MediaFormat;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import androidx.navigation.NavController;

import live.vync.core.theme.AppTypography;
import live.vync.features.editor.VideoEditorState;
import live.vync.features.editor.VideoEditorViewModel;
import live.vync.features.editor.cinema.EditorDocument;

import org.xml.sax.Attributes;

import svg.ElementKind;

/**
 * The members of MoleculeHelpers that nothing in the program calls, or that only files left out on purpose call
 * (getOnSurfaceColor, getBodyMediumTextStyle, bindEditorCinemaSession): copies of library internals on shrunk or
 * humanized names (coroutine job states, Glance layout keys, SVG units, WebRTC codec names, Sentry) and helpers of
 * other versions. Left out of the build (README); MoleculeHelpers keeps invokeWithConcatenated and
 * logConcatenatedMessage.
 */
public abstract class MoleculeHelpersInternals {
    /**
     * Maps 1 to the external OES texture target and 2 to the plain 2D target. Any other id throws
     * a NullPointerException from `throw null`.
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
     * Codec ids 1..5 (VP8, VP9, AVC/H264, AV1, HEVC/H265) match parseVideoCodecMimeType and
     * codecNameFromIndex, so keep all three in step. Other ids throw a NullPointerException.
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
     * Returns the enum ordinal, so reordering the ElementKind constants changes the value for the
     * same local name.
     */
    public static int parseElementKind(Attributes attributes, int index) {
        return ElementKind.fromName(
                attributes.getLocalName(index)).ordinal();
    }

    /**
     * The color is read before the group is closed, so the read stays inside it. The caller must
     * already have a replace group open, for example the one left open by getBodyMediumTextStyle.
     */
    public static long getOnSurfaceColor(MaterialTheme materialTheme, Composer composer, int i) {
        long onSurface_0d7_KjU = materialTheme.getColorScheme(composer, i).getOnSurface_0d7_KjU();
        composer.endReplaceGroup();
        return onSurface_0d7_KjU;
    }

    /**
     * Opens a replace group keyed by i and leaves it open. The caller must close it later, for
     * example through getOnSurfaceColor or endComposableGroupAndCheckTrace.
     */
    public static TextStyle getBodyMediumTextStyle(Composer composer, int i) {

        composer.startReplaceGroup(i);

        TextStyle bodyMedium = AppTypography.currentTypography().getBodyMedium();

        return bodyMedium;
    }

    public static kotlin.Pair makeSizedPair(int first, int second, Integer third) {
        return kotlin.TuplesKt.to(new glance.layout.SizeKey(first, second), third);
    }

    public static kotlin.Pair pairWithIndexItem(int first, glance.layout.ItemKey second) {
        return kotlin.TuplesKt.to(second, new glance.layout.IndexKey(first));
    }

    public static kotlin.Pair pairWithIndexEntry(int n, glance.layout.ContainerSelector containerSelector) {
        return kotlin.TuplesKt.to(containerSelector, new glance.layout.EntryIndex(n));
    }

    public static kotlin.Pair pairWithIndexValue(int n, glance.layout.FilledSlot filledSlot) {
        return kotlin.TuplesKt.to(filledSlot, new glance.layout.IndexKey(n));
    }

    /**
     * Segment order matters because each one starts where the previous ended. It draws a relative
     * vertical step of f, then an absolute line to (f2, f3), then an absolute horizontal line to x
     * = f4.
     */
    public static void drawPathSegments(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.lineTo(f2, f3);
        pathBuilder.horizontalLineTo(f4);
    }

    /**
     * Installs arg1 only while the field is null, so the first writer wins. After a failed CAS it
     * retries only if the field reads null again, and returns quietly as soon as it holds any
     * value.
     */
    public static void casFieldIfNull(java.util.concurrent.atomic.AtomicReferenceFieldUpdater atomicRef, app.chat.support.CancellableContinuation arg0, app.chat.support.Disposable arg1) {
        while (!atomicRef.compareAndSet(arg0, null, arg1)) {
            if (atomicRef.get(arg0) != null) return;
        }
    }

    /**
     * An AutoCloseable is closed and nothing else is done. The common pool is shared process-wide
     * and is left running. Every throwable, checked or not, propagates unchanged.
     */
    public static void closeResource(live.vync.core.settings.PrefListenerRegistration resource) {
        try {
            if (resource instanceof AutoCloseable) {
                ((AutoCloseable) resource).close();
                return;
            }
            // Executors other than the common pool are shut down and awaited; an interrupt while
            // waiting forces shutdownNow once and the interrupt flag is restored afterwards.
            if ((Object) resource instanceof java.util.concurrent.ExecutorService) {
                java.util.concurrent.ExecutorService exec = (java.util.concurrent.ExecutorService) (Object) resource;
                if (exec != java.util.concurrent.ForkJoinPool.commonPool()) {
                    boolean dead = exec.isTerminated();
                    if (!dead) {
                        exec.shutdown();
                        boolean interrupted = false;
                        while (!dead) {
                            try {
                                // Waits in one-day slices and keeps looping until termination, so
                                // this can block for as long as tasks keep running.
                                dead = exec.awaitTermination(1, java.util.concurrent.TimeUnit.DAYS);
                            } catch (InterruptedException ignore) {
                                if (!interrupted) {
                                    // Only the first interrupt escalates to shutdownNow. Later
                                    // interrupts are swallowed and the wait goes on.
                                    exec.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        if (interrupted) {
                            // Re-sets the interrupt flag only after the executor has terminated,
                            // so callers still see that an interrupt happened.
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                return;
            }
            io.sentry.android.core.cache.a_2.t();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static void bindEditorCinemaSession(
            VideoEditorState state,
            androidx.appcompat.app.l0_2 composerCallback,
            EditorDocument editorDocument,
            VideoEditorViewModel viewModel
    ) {
        // The document is handed to the callback with the route derived from state, before the
        // view model refreshes.
        composerCallback.G(editorDocument, audio.AudioRouteUtils.routeFor(state));
        viewModel.refresh();
    }

    public static boolean endComposableGroupAndCheckTrace(Composer composer) {
        // The node must close before its enclosing replace group.
        composer.endNode();
        composer.endReplaceGroup();
        return ComposerKt.isTraceInProgress();
    }

    /**
     * Matches by reference identity. Returns false as soon as the slot holds something other than
     * expected, and true only after this call stored null.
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

    public static boolean replaceReferenceIfEquals(
            java.util.concurrent.atomic.AtomicReference atomicRef,
            live.vync.features.cylara.manager.RoomCodeWrapper expected,
            live.vync.features.cylara.manager.RoomCodeWrapper replacement
    ) {
        // Same identity rule as clearReferenceIfEquals, but it stores replacement instead of null.
        while (!atomicRef.compareAndSet(expected, replacement)) {
            if (atomicRef.get() != expected) return false;
        }
        return true;
    }

    public static boolean compareAndSetFieldValue(
            java.util.concurrent.atomic.AtomicReferenceFieldUpdater atomicRefUpdater,
            app.chat.support.Job job,
            app.chat.support.JobState expected,
            app.chat.support.SuspendJobNode newValue
    ) {
        while (!atomicRefUpdater.compareAndSet(job, expected, newValue)) {
            if (atomicRefUpdater.get(job) != expected) return false;
        }
        return true;
    }

    public static boolean compareAndSetFieldToDefault(
            java.util.concurrent.atomic.AtomicReferenceFieldUpdater atomicRefUpdater,
            app.chat.support.Job job,
            app.chat.support.SuspendJobNode expected
    ) {
        // Resets the field to the shared emptyState instance rather than to null.
        app.chat.support.JobState defaultState = app.chat.support.CoroutineLauncher.emptyState;
        while (!atomicRefUpdater.compareAndSet(job, expected, defaultState)) {
            if (atomicRefUpdater.get(job) != expected) return false;
        }
        return true;
    }

    /**
     * Names are case-sensitive. Results are 1..5 in codecMimeType order. Unknown or null names
     * call the handler and return 0, which codecMimeType and codecNameFromIndex reject.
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
     * Exact, case-sensitive unit names map to 1..9. "%" is not accepted, only the word "percent".
     * Anything else, or null, calls the handler and returns 0.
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
     * For unknown values this returns the four-letter text "null", not a null reference.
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
     * Same numbering style as codecNameOrNull, with 1..4 here. Unknown values give the text
     * "null".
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

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased, so the original throwable leaves untouched. The RuntimeException
        // return type lets callers write `throw rethrowUnchecked(...)`.
        throw (T) thrown;
    }
}
