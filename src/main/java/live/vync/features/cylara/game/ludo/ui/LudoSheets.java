/*
 * Shows the Ludo rules as a modal bottom sheet whose dismissal calls the supplied callback. It
 * computes a dirty word for its single parameter and skips its body when the callback is unchanged
 * and no re-run is forced. Afterwards it registers a ComposableDispatch with variant 0, so a later
 * recomposition calls this method again with the same callback and flags.
 */
package live.vync.features.cylara.game.ludo.ui;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import cards.compose.CardPalette;

public abstract class LudoSheets {
    /**
     * The sheet uses the palette background color, a shared drag handle, and shared rules content.
     * onDismiss is invoked when the sheet is dismissed.
     */
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(endOffset = 3813, key = -955486582, startOffset = 1730)
    public static final void LudoHowToPlaySheet(final Function0<Unit> onDismiss, Composer composer, final int changed) {
        int dirty;
        // The group key matches the FunctionKeyMeta key and the trace key.
        Composer startRestartGroup = composer.startRestartGroup(-955486582);
        // When the caller did not settle bits 1–2, the composer compares onDismiss by instance: 4
        // means changed and 2 means unchanged.
        if ((changed & 6) == 0) {
            if (startRestartGroup.changedInstance(onDismiss)) {
                dirty = 4;
            } else {
                dirty = 2;
            }
            dirty |= changed;
        } else {
            dirty = changed;
        }
        // The body is skipped only when dirty & 3 equals 2, meaning the callback is known
        // unchanged and bit 1, the force bit, is clear.
        if (startRestartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-955486582, dirty, -1, "live.vync.features.cylara.game.ludo.ui.LudoHowToPlaySheet (LudoHowToPlaySheet.kt:41)");
            }
            // rememberModalBottomSheetState(true, …) skips the partially expanded state. dirty &
            // 14 forwards only onDismiss's flag bits to the sheet.
            ModalBottomSheetKt.ModalBottomSheet_YbuCTN8(onDismiss, null, ModalBottomSheetKt.rememberModalBottomSheetState(true, null, startRestartGroup, 6, 2), 0.0f, false, null, CardPalette.backgroundColor, 0L, 0.0f, 0L, (Function2) ComposableSingletons$LudoHowToPlaySheetKt.dragHandleLambda, null, null, (Function3) ComposableSingletons$LudoHowToPlaySheetKt.howToPlayLambda, startRestartGroup, dirty & 14, 3078, 7098);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns null when the body read no state that could invalidate it. In
        // that case no re-run entry is registered.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The original changed word is stored, not dirty. ComposableDispatch later sets bit 1
            // on it to force the re-run.
            endRestartGroup.updateScope(new ComposableDispatch(changed, 0, onDismiss));
        }
    }
}
