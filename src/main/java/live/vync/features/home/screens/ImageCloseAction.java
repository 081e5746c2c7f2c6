/*
 * Zero-argument close handler for the image viewer. With no captured bounds it calls onDismiss at
 * once; otherwise it launches a coroutine running the closeWithTransition block, which receives
 * the animatable and onDismiss. Both kinds follow the same two paths.
 */
package live.vync.features.home.screens;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.geometry.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageCloseAction implements Function0 {
    public final int kind;
    public final Rect bounds;
    public final Function0 onDismiss;
    public final CoroutineScope scope;
    public final Animatable animatable;

    public ImageCloseAction(Rect bounds, Function0 onDismiss, CoroutineScope scope, Animatable animatable, int kind) {
        this.kind = kind;
        this.bounds = bounds;
        this.onDismiss = onDismiss;
        this.scope = scope;
        this.animatable = animatable;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Rect bounds = this.bounds;
        Function0 function0 = this.onDismiss;
        switch (i) {
            case 0:
                // With null bounds no coroutine is launched and neither scope nor animatable is
                // touched; onDismiss runs synchronously on the calling thread.
                if (bounds == null) {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
                // When bounds are present invoke returns right after scheduling; onDismiss is not
                // called here but passed into the launched block.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageViewerScreenKt$ImageViewerScreen$closeWithTransition$1(this.animatable, function0, null));
                return Unit.INSTANCE;
            // Kind 1 and any higher kind take exactly the same steps as kind 0.
            default:
                if (bounds == null) {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageViewerScreenKt$ImageViewerScreen$closeWithTransition$1(this.animatable, function0, null));
                return Unit.INSTANCE;
        }
    }
}
