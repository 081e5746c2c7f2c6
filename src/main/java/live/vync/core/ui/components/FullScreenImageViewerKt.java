/*
 * FullScreenImageViewer first checks the URL and, if it is usable, opens a Dialog whose content is
 * an OverlayContentLambda. That lambda calls back into content, which renders ImageViewerOverlay
 * for the one URL. Both exits of FullScreenImageViewer register a ScreenSheetLambda restart. That
 * restart re-invokes FullScreenImageViewer with the caller's original $changed plus bit 1, not the
 * computed dirty flags.
 */
package live.vync.core.ui.components;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import live.vync.features.home.components.ImageViewerOverlayKt;

/**
 * FullScreenImageViewer - Reusable full-screen image viewer composable.
 * Wraps ImageViewerOverlay in a Dialog for fullscreen display.
 *
 * Usage:
 * ```
 * if (selectedImageUrl != null) {
 *     FullScreenImageViewer(
 *         imageUrl = selectedImageUrl,
 *         onDismiss = { selectedImageUrl = null }
 *     )
 * }
 * ```
 */
public abstract class FullScreenImageViewerKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1663, key = -694008960, startOffset = 806)
    public static final void FullScreenImageViewer(String imageUrl, Function0<Unit> onDismiss, Composer $composer,
            int $changed) {
        Composer composer = $composer.startRestartGroup(-694008960);
        int dirty;
        // The low bits record imageUrl: 4 when the composer reports it changed, 2 when it is the
        // same. Bits the caller already supplied are kept as they are.
        if (($changed & 6) == 0) {
            dirty = (composer.changed(imageUrl) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        // Bits 16 and 32 do the same for onDismiss, compared by instance.
        if (($changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onDismiss) ? 32 : 16;
        }
        ScopeUpdateScope scope;
        ScreenSheetLambda restart;
        // Mask 0x13 covers both "same" bits and the force bit. When dirty & 0x13 equals 18 (2|16),
        // both arguments are unchanged and the body may be skipped, unless bit 1, passed as
        // shouldExecute's second argument, forces it.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-694008960, dirty, -1,
                        "live.vync.core.ui.components.FullScreenImageViewer (FullScreenImageViewer.kt:20)");
            }
            // Nothing is shown for a missing or blank image URL
            if (imageUrl == null || StringsKt.isBlank(imageUrl)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // The early return still ends the restart group and registers a restart, so a
                // later recomposition with a non-blank URL can show the dialog.
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new ScreenSheetLambda(imageUrl, onDismiss, $changed, 0);
                    scope.updateScope(restart);
                    return;
                }
                return;
            }
            // Example of the flags passed to Dialog: if dirty holds 32 (onDismiss changed), 32>>3
            // = 4 and 4 & 0xe = 4, which marks Dialog's first argument as changed. The constant
            // 0x1b0 sets fixed flags for the other two arguments.
            AndroidDialog_androidKt.Dialog(onDismiss,
                    new DialogProperties(false, false, null, false, false, null, 0, null, 231, null),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1697828407, true,
                    new OverlayContentLambda(imageUrl, onDismiss), composer, 54), composer,
                    dirty >> 3 & 0xe | 0x1b0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new ScreenSheetLambda(imageUrl, onDismiss, $changed, 1);
        scope.updateScope(restart);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1661, key = -1697828407, startOffset = 1338)
    private static final Unit FullScreenImageViewer$lambda$1(String imageUrl, Function0 onDismiss, Composer composer,
            int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1697828407, changed, -1,
                        "live.vync.core.ui.components.FullScreenImageViewer.<anonymous> (FullScreenImageViewer.kt:33)");
            }
            // The single URL is wrapped in a one-element list, so the overlay always receives
            // exactly one image.
            ImageViewerOverlayKt.ImageViewerOverlay(true, CollectionsKt.listOf(imageUrl), 0, onDismiss, null, false,
                    composer, 196998, 16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * This is the entry point that OverlayContentLambda variant 0 calls, with the composer and
     * changed flags that the Dialog content supplies.
     */
    public static Unit content(String imageUrl, Function0 onDismiss, Composer composer, int changed) {
        return FullScreenImageViewer$lambda$1(imageUrl, onDismiss, composer, changed);
    }
}
