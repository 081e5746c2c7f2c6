/*
 * A two-argument composable callback that re-invokes one of five content functions in
 * SharedContentScreenKt with the arguments captured at construction. The variant picks the target,
 * the first argument is cast to Composer, and the second argument is ignored.
 */
package live.vync.features.messaging.shared;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class SharedContentComposableLambda implements Function2 {
    public final int variant;
    public final UiState state;
    public final float padding;
    public final Function0 onAction;
    public final Function0 onSecondaryAction;
    public final Function4 content;
    /**
     * Passed unchanged as the changed mask on every call, so a rerun never depends on the second
     * invoke argument.
     */
    public final int flags;

    public SharedContentComposableLambda(UiState state, float padding, Function0 onAction, Function0 onSecondaryAction, Function4 content, int flags, int variant) {
        this.variant = variant;
        this.state = state;
        this.padding = padding;
        this.onAction = onAction;
        this.onSecondaryAction = onSecondaryAction;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int changed = this.flags;
        switch (this.variant) {
            case 0:
                return SharedContentScreenKt.recomposeContentGrid(this.state, this.padding, this.onAction, this.onSecondaryAction, this.content, (Composer) p1, changed);
            case 1:
                return SharedContentScreenKt.recomposeContentList(this.state, this.padding, this.onAction, this.onSecondaryAction, this.content, (Composer) p1, changed);
            case 2:
                return SharedContentScreenKt.recomposeContentPager(this.state, this.padding, this.onAction, this.onSecondaryAction, this.content, (Composer) p1, changed);
            case 3:
                return SharedContentScreenKt.recomposeContentColumn(this.state, this.padding, this.onAction, this.onSecondaryAction, this.content, (Composer) p1, changed);
            // Any variant other than 0 to 3, including negative ones, lands on recomposeContentRow
            // rather than failing.
            default:
                return SharedContentScreenKt.recomposeContentRow(this.state, this.padding, this.onAction, this.onSecondaryAction, this.content, (Composer) p1, changed);
        }
    }
}
