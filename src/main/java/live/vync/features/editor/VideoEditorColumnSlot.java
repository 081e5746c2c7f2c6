/*
 * Adapts five VideoEditorScreenKt composable slot functions to a single three-argument Kotlin
 * function over a column scope, a Composer and an int changed flag. The action id chosen at
 * construction picks which function receives the view model and the unpacked arguments.
 */
package live.vync.features.editor;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class VideoEditorColumnSlot implements Function3 {
    public final int actionId;
    public final VideoEditorViewModel viewModel;

    public VideoEditorColumnSlot(VideoEditorViewModel videoEditorViewModel, int i) {
        this.actionId = i;
        this.viewModel = videoEditorViewModel;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        int i = this.actionId;
        ColumnScope VideoEditingLayout = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        // The third argument must be a boxed Integer; a null or another type fails at this cast or
        // unboxing.
        int intValue = ((Integer) changedArg).intValue();
        // Ids 0 to 3 map to k, l, d and a; every other id, negative ones included, falls through
        // to g.
        switch (i) {
            case 0:
                return VideoEditorScreenKt.k(this.viewModel, VideoEditingLayout, composer, intValue);
            case 1:
                return VideoEditorScreenKt.l(this.viewModel, VideoEditingLayout, composer, intValue);
            case 2:
                return VideoEditorScreenKt.d(this.viewModel, VideoEditingLayout, composer, intValue);
            case 3:
                return VideoEditorScreenKt.a(this.viewModel, VideoEditingLayout, composer, intValue);
            default:
                return VideoEditorScreenKt.g(this.viewModel, VideoEditingLayout, composer, intValue);
        }
    }
}
