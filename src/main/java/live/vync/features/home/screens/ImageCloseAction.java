package live.vync.features.home.screens;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.geometry.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Close handler for the image viewer. Both kinds take the same path.
 */
public final class ImageCloseAction implements Function0 {
    public final int kind;
    public final Rect bounds;
    public final Function0 onDismiss;
    public final ph.h0_2 scope;
    public final Animatable animatable;

    public ImageCloseAction(Rect bounds, Function0 onDismiss, ph.h0_2 scope, Animatable animatable, int kind) {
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
                // With null bounds, onDismiss runs directly and no closeWithTransition block is
                // created. Otherwise onDismiss is passed into that block along with the
                // animatable.
                if (bounds == null) {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
                ph.l0_2.o(this.scope, null, null, new ImageViewerScreenKt$ImageViewerScreen$closeWithTransition$1(this.animatable, function0, null), 3);
                return Unit.INSTANCE;
            default:
                if (bounds == null) {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
                ph.l0_2.o(this.scope, null, null, new ImageViewerScreenKt$ImageViewerScreen$closeWithTransition$1(this.animatable, function0, null), 3);
                return Unit.INSTANCE;
        }
    }
}
