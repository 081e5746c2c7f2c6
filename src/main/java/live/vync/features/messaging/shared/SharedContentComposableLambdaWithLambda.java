/*
 * A two-argument composable callback that works like SharedContentComposableLambda but takes a
 * one-argument content function and dispatches to ten recompose functions in
 * SharedContentScreenKt. It stores the state, padding, two actions, the content function and a
 * flag mask. On invoke it casts the first argument to Composer and forwards everything to the
 * target the variant selects.
 */
package live.vync.features.messaging.shared;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SharedContentComposableLambdaWithLambda implements Function2 {
    public final int variant;
    public final UiState state;
    public final float padding;
    public final Function0 onAction;
    public final Function0 onSecondaryAction;
    public final Function1 content;
    /**
     * Forwarded as the changed argument on every call. The second invoke argument is never read,
     * so this stored mask is the only change information the targets receive.
     */
    public final int flags;

    public SharedContentComposableLambdaWithLambda(UiState state, float padding, Function0 onAction, Function0 onSecondaryAction, Function1 content, int flags, int variant) {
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
        // Variants 0 through 8 each map to one target. Variant 9 and any value outside 0 to 8,
        // including negatives, call recomposeFooter.
        switch (this.variant) {
            case 0:
                // The cast of p1 throws ClassCastException if the caller passes anything other
                // than a Composer.
                return SharedContentScreenKt.recomposeMediaGrid(this.state, this.padding, this.onAction, this.onSecondaryAction, this.content, (Composer) p1, changed);
            case 1:
                return SharedContentScreenKt.recomposeMediaList(this.state, this.padding, this.onAction, this.onSecondaryAction, this.content, (Composer) p1, changed);
            case 2:
                return SharedContentScreenKt.recomposeDocumentList(this.state, this.padding, this.onAction, this.onSecondaryAction, this.content, (Composer) p1, changed);
            case 3:
                return SharedContentScreenKt.recomposeLinkList(this.state, this.padding, this.onAction, this.onSecondaryAction, this.content, (Composer) p1, changed);
            case 4:
                return SharedContentScreenKt.recomposeAudioList(this.state, this.padding, this.onAction, this.onSecondaryAction, this.content, (Composer) p1, changed);
            case 5:
                return SharedContentScreenKt.recomposeEmptyState(this.state, this.padding, this.onAction, this.onSecondaryAction, this.content, (Composer) p1, changed);
            case 6:
                return SharedContentScreenKt.recomposeLoadingState(this.state, this.padding, this.onAction, this.onSecondaryAction, this.content, (Composer) p1, changed);
            case 7:
                return SharedContentScreenKt.recomposeErrorState(this.state, this.padding, this.onAction, this.onSecondaryAction, this.content, (Composer) p1, changed);
            case 8:
                return SharedContentScreenKt.recomposeHeader(this.state, this.padding, this.onAction, this.onSecondaryAction, this.content, (Composer) p1, changed);
            default:
                return SharedContentScreenKt.recomposeFooter(this.state, this.padding, this.onAction, this.onSecondaryAction, this.content, (Composer) p1, changed);
        }
    }
}
