/*
 * Replays one of two picker sheets with the same captured view model, label, dismiss callback and
 * flags, choosing by kind. Kinds 0 and 1 call SpeedPickerSheet; 2 and any other value call
 * TransitionPickerSheet. Each branch returns Unit, and the changed integer handed to invoke is
 * only unboxed, never forwarded.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.editor.VideoEditorViewModel;

/**
 * Recomposition callback for SpeedPickerSheet / TransitionPickerSheet;
 * {@link #kind} selects which composable is called.
 */
public final class PickerSheetContent implements Function2 {
    public final int kind;
    public final VideoEditorViewModel viewModel;
    public final String label;
    public final Function0 onDismiss;
    public final int flags;

    /**
     * kind is the last parameter but the first field assigned; it is read only inside invoke.
     */
    public PickerSheetContent(VideoEditorViewModel viewModel, String label, Function0 onDismiss, int flags, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.label = label;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int k = kind;
        Composer composer = (Composer) o;
        // A null second argument throws NullPointerException at the unboxing in whichever branch
        // runs.
        Integer changed = (Integer) o1;
        switch (k) {
            case 0: {
                changed.intValue();
                // flags | 1 sets the low bit, the same force bit the item classes test in
                // shouldExecute, so the sheet runs instead of skipping. The result passes through
                // updateChangedFlags before reaching the sheet.
                SpeedPickerSheetKt.SpeedPickerSheet(viewModel, label, onDismiss, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                SpeedPickerSheetKt.SpeedPickerSheet(viewModel, label, onDismiss, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                TransitionPickerSheetKt.TransitionPickerSheet(viewModel, label, onDismiss, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            // Negative kinds and anything above 2 land here as well.
            default: {
                changed.intValue();
                TransitionPickerSheetKt.TransitionPickerSheet(viewModel, label, onDismiss, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
