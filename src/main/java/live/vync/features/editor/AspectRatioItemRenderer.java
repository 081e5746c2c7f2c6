package live.vync.features.editor;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import live.vync.features.editor.models.AspectRatio;

public final class AspectRatioItemRenderer implements Function4 {
    /**
     * Indexed by row position, so the list must have an entry for every index the lazy list asks
     * for.
     */
    public final List ratios;
    public final ImageEditorViewModel viewModel;
    public final State ratioState;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public AspectRatioItemRenderer(List list, ImageEditorViewModel imageEditorViewModel, State state) {
        this.ratios = list;
        this.viewModel = imageEditorViewModel;
        this.ratioState = state;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int compoundKeyHash;
        // Each missing change flag is filled from the composer. The scope sets 4 if it changed and
        // 2 if not; the index sets 32 if it changed and 16 if not.
        if ((i2 & 6) == 0) {
            compoundKeyHash = i2 | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            compoundKeyHash = i2;
        }
        if ((i2 & 48) == 0) {
            compoundKeyHash |= composer.changed(i) ? 32 : 16;
        }
        // For the row to be skipped, the masked bits must equal 146 and bit 0 must be clear.
        // Otherwise the row body runs.
        if (composer.shouldExecute((compoundKeyHash & 147) != 146, compoundKeyHash & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, compoundKeyHash, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            AspectRatio aspectRatio = (AspectRatio) this.ratios.get(i);
            composer.startReplaceGroup(-445959533);
            // The ratio is an enum value, so == is true only for the exact constant that is
            // selected.
            boolean z = ((ImageEditorState) this.ratioState.getValue()).selectedAspectRatio == aspectRatio;
            ImageEditorViewModel imageEditorViewModel = this.viewModel;
            // The cached action is kept unless the view model instance or the ratio's ordinal
            // changed, so RatioItem is not handed a new lambda on every recomposition.
            boolean zChangedInstance = composer.changedInstance(imageEditorViewModel) | composer.changed(aspectRatio.ordinal());
            Object objRememberedValue = composer.rememberedValue();
            if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new editoractions.AspectRatioSelectAction(16, imageEditorViewModel, aspectRatio);
                composer.updateRememberedValue(objRememberedValue);
            }
            ImageEditorScreenKt.RatioItem(aspectRatio, z, (Function0) objRememberedValue, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Skipping still moves the composer past this group, so the slots stay consistent for the
        // next call.
        composer.skipToGroupEnd();
    }
}
