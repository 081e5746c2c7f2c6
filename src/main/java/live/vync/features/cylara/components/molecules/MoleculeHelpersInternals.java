/*
 * Static helpers that share no state: one maps an XML attribute's local name to an ElementKind
 * ordinal, one reads the theme's onSurface colour and closes the caller's replace group, four
 * build Kotlin pairs around layout keys, three run compare-and-set loops through
 * AtomicReferenceFieldUpdater, one closes a resource according to its runtime type, and one passes
 * an editor document to a callback before refreshing the view model.
 */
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
 * The members of {@link MoleculeHelpers} that can't build here: they name classes that no file
 * holds or that stand apart on purpose (`svg.ElementKind`, the Glance layout keys, the copied
 * coroutine internals in `app.chat.support`, R8-merged `io.sentry...a_2` and `androidx.appcompat.app.l0_2`,
 * `audio.AudioRouteUtils`) or a mangled Compose getter Java can't name (`getOnSurface-0d7_KjU`);
 * left out of the build.
 */
final class MoleculeHelpersInternals {

    /**
     * The ordinal depends on ElementKind's declaration order, so reordering its constants changes
     * every number returned.
     */
    public static int parseElementKind(Attributes attributes, int index) {
        return ElementKind.fromName(
                attributes.getLocalName(index)).ordinal();
    }

    public static long getOnSurfaceColor(MaterialTheme materialTheme, Composer composer, int i) {
        long onSurface_0d7_KjU = materialTheme.getColorScheme(composer, i).getOnSurface_0d7_KjU();
        // Closes a replace group this method never opened, so the caller must have started one
        // before calling, or the composer's groups fall out of balance.
        composer.endReplaceGroup();
        return onSurface_0d7_KjU;
    }

    public static kotlin.Pair makeSizedPair(int first, int second, Integer third) {
        return kotlin.TuplesKt.to(new glance.layout.SizeKey(first, second), third);
    }

    public static kotlin.Pair pairWithIndexItem(int first, glance.layout.ItemKey second) {
        // The arguments come back flipped: (3, item) gives item paired with IndexKey(3).
        return kotlin.TuplesKt.to(second, new glance.layout.IndexKey(first));
    }

    public static kotlin.Pair pairWithIndexEntry(int n, glance.layout.ContainerSelector containerSelector) {
        return kotlin.TuplesKt.to(containerSelector, new glance.layout.EntryIndex(n));
    }

    public static kotlin.Pair pairWithIndexValue(int n, glance.layout.FilledSlot filledSlot) {
        return kotlin.TuplesKt.to(filledSlot, new glance.layout.IndexKey(n));
    }

    public static void casFieldIfNull(java.util.concurrent.atomic.AtomicReferenceFieldUpdater atomicRef, app.chat.support.CancellableContinuation arg0, app.chat.support.Disposable arg1) {
        // A failed swap is retried only while the field still reads null; once any value is there
        // the method returns, so arg1 is stored only into an empty field and the caller is not
        // told whether it was.
        while (!atomicRef.compareAndSet(arg0, null, arg1)) {
            if (atomicRef.get(arg0) != null) return;
        }
    }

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
                                dead = exec.awaitTermination(1, java.util.concurrent.TimeUnit.DAYS);
                            } catch (InterruptedException ignore) {
                                if (!interrupted) {
                                    exec.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                return;
            }
            // Reached only by a resource that is neither AutoCloseable nor an ExecutorService.
            io.sentry.android.core.cache.a_2.t();
        } catch (Throwable thrown) {
            // Failures leave unchanged rather than wrapped; rethrowUnchecked never returns, so
            // this throw only satisfies Java's flow rules.
            throw rethrowUnchecked(thrown);
        }
    }

    public static void bindEditorCinemaSession(
            VideoEditorState state,
            androidx.appcompat.app.l0_2 composerCallback,
            EditorDocument editorDocument,
            VideoEditorViewModel viewModel
    ) {
        // The view model refreshes only after the callback returns, and not at all if it throws.
        composerCallback.G(editorDocument, audio.AudioRouteUtils.routeFor(state));
        viewModel.refresh();
    }

    public static boolean compareAndSetFieldValue(
            java.util.concurrent.atomic.AtomicReferenceFieldUpdater atomicRefUpdater,
            app.chat.support.Job job,
            app.chat.support.JobState expected,
            app.chat.support.SuspendJobNode newValue
    ) {
        while (!atomicRefUpdater.compareAndSet(job, expected, newValue)) {
            // References are compared with !=, so a field moved to any other value ends the loop
            // with false instead of retrying.
            if (atomicRefUpdater.get(job) != expected) return false;
        }
        return true;
    }

    public static boolean compareAndSetFieldToDefault(
            java.util.concurrent.atomic.AtomicReferenceFieldUpdater atomicRefUpdater,
            app.chat.support.Job job,
            app.chat.support.SuspendJobNode expected
    ) {
        // Same loop as compareAndSetFieldValue, putting the shared CoroutineLauncher.emptyState in
        // place of expected.
        app.chat.support.JobState defaultState = app.chat.support.CoroutineLauncher.emptyState;
        while (!atomicRefUpdater.compareAndSet(job, expected, defaultState)) {
            if (atomicRefUpdater.get(job) != expected) return false;
        }
        return true;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, so the original throwable propagates as it
        // is.
        throw (T) thrown;
    }
}
