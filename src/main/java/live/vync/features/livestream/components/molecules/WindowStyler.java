/*
 * No-argument callback that restyles a Window that may be null. Variant 0 sets its dim amount to
 * zero, and any other variant sets flags, background, animations, gravity and layout in one pass.
 */
package live.vync.features.livestream.components.molecules;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WindowStyler implements Function0 {
    // 0 removes the dim, anything else makes the window a full-screen transparent overlay.
    public final int variant;
    public final Window window;

    public WindowStyler(Window window, int variant) {
        this.variant = variant;
        this.window = window;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Window window = this.window;
                // A null window makes both branches do nothing, and Unit is still returned.
                if (window != null) {
                    window.setDimAmount(0.0f);
                    break;
                }
                break;
            default:
                Window window2 = this.window;
                if (window2 != null) {
                    // These calls run in sequence on the same window, adding flags before clearing
                    // others and setting the layout last.
                    window2.addFlags(536);
                    window2.clearFlags(2);
                    window2.setBackgroundDrawable(new ColorDrawable(0));
                    window2.setWindowAnimations(0);
                    window2.setGravity(8388659);
                    window2.setLayout(-1, -1);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
