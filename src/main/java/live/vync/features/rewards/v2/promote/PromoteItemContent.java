/*
 * Captures the promote view model and a Compose State so that one Function3 type can serve as
 * either the form item or the history item of the promote screen's lazy list. Both targets receive
 * these two captured values ahead of the runtime arguments.
 */
package live.vync.features.rewards.v2.promote;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

public final class PromoteItemContent implements Function3 {
    public final int classId;
    public final PromoteViewModel viewModel;
    public final State state;

    public PromoteItemContent(PromoteViewModel promoteViewModel, State state, int i) {
        this.classId = i;
        this.viewModel = promoteViewModel;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Id 0 renders the form, and any other value renders the history.
        switch (this.classId) {
            case 0:
                return PromoteScreenKt.formItem(this.viewModel, this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return PromoteScreenKt.historyItem(this.viewModel, this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
