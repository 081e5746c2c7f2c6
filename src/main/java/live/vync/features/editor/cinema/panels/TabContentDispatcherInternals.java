package live.vync.features.editor.cinema.panels;

// Kind 0 of TabContentDispatcher, a compiled item lambda of the video editor's filter row: nothing constructs it and
// StylePanelKt has no filterRow (StylePanel draws its own filter row); left out of the build (README).

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

import kotlin.jvm.functions.Function4;

import live.vync.features.editor.VideoEditorViewModel;

public final class TabContentDispatcherInternals implements Function4 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    public TabContentDispatcherInternals(int kind, Object primary, Object secondary, Object tertiary, Object quaternary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override
    public final Object invoke(Object animatedVisibilityScope, Object navBackStackEntry, Object composer, Object changed) {
        // Kind 0 receives a LazyItemScope and an Integer index in the first two arguments.
        switch (kind) {
            case 0:
                // Kind 0 passes an index as Integer where the other kinds pass a back-stack entry.
                return StylePanelKt.filterRow(
                        (HapticFeedback) primary,
                        (VideoEditorViewModel) secondary,
                        (State) tertiary,
                        (State) quaternary,
                        (LazyItemScope) animatedVisibilityScope,
                        (Integer) navBackStackEntry,
                        (Composer) composer,
                        (Integer) changed);
            default:
                return null;
        }
    }
}
