/*
 * Runs a dismiss callback and then launches an animation coroutine in the given scope, handing it
 * the drag offset Animatable. The launch adds an empty context and uses the default start, so the
 * coroutine is scheduled on the scope's own dispatcher and is cancelled along with that scope.
 * Because onDismiss runs first and synchronously, anything it changes is already in place when the
 * coroutine starts.
 */
package live.vync.features.video.components;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.animation.core.Animatable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimatedDismissAction implements Function0 {
    public final int variant;
    public final Animatable dragOffset;
    public final CoroutineScope scope;
    public final Function0 onDismiss;

    public AnimatedDismissAction(
            Function0 onDismiss,
            CoroutineScope scope,
            Animatable dragOffset,
            int i)
    {
        super();
        // 0 and 1 pick the first two coroutine blocks; any other value, including negatives, takes
        // the default branch.
        this.variant = i;
        this.onDismiss = onDismiss;
        this.scope = scope;
        this.dragOffset = dragOffset;
    }

    // Each variant runs the callback, then starts its own coroutine on the scope.
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                this.onDismiss.invoke();
                // The block gets a null continuation; launch supplies the real one when it starts
                // the coroutine.
                ShortsCommentsSheetKt$ShortsCommentItemView$1$1$1 block = new ShortsCommentsSheetKt$ShortsCommentItemView$1$1$1(this.dragOffset, null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                return Unit.INSTANCE;
            }
            case 1: {
                this.onDismiss.invoke();
                ShortsCommentsSheetKt$ShortsCommentItemView$3$1$2$1$1 block = new ShortsCommentsSheetKt$ShortsCommentItemView$3$1$2$1$1(this.dragOffset, null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                return Unit.INSTANCE;
            }
            default: {
                this.onDismiss.invoke();
                ShortsCommentsSheetKt$ShortsCommentItemView$3$1$5$1$1 block = new ShortsCommentsSheetKt$ShortsCommentItemView$3$1$5$1$1(this.dragOffset, null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                return Unit.INSTANCE;
            }
        }
    }
}
