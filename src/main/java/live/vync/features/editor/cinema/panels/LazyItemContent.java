/*
 * Lazy-list item content that renders one loading placeholder row through
 * MusicPickerSheetKt.trackSkeletonItem.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function4;

public final class LazyItemContent implements Function4 {

    public final boolean enabled;

    public LazyItemContent(boolean enabled) {
        super();
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope scope = (LazyItemScope) scopeArg;
        // Unboxing throws if the index or changed argument is null. The values are passed in the
        // order index, enabled, scope, composer, changed, which differs from the parameter order
        // here.
        int index = (Integer) indexArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        return MusicPickerSheetKt.trackSkeletonItem(index, enabled, scope, composer, changed);
    }
}
