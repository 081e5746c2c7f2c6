/*
 * Packs one of four callback bodies into a single Function1 object. The constructor stores a
 * selector and two captured values. invoke casts those values, plus its single argument, to the
 * types the chosen static method expects.
 */
package androidx.compose.material3.internal;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.material3.TooltipState;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

// Tagged Function1 wrapper: the tag in a selects which body runs
public final class c_2 implements Function1 {
    /**
     * Selector. Values 0, 1 and 2 each pick their own branch, and any other value falls through to
     * the last one.
     */
    public final int a;
    /**
     * First captured value, passed as the first argument of whichever branch runs.
     */
    public final Object b;
    public final Object c;

    public c_2(int selector, Object first, Object second) {
        this.a = selector;
        this.b = first;
        this.c = second;
    }

    @Override
    public final Object invoke(Object p1) {
        // Each cast throws ClassCastException if the captured values or the argument do not match
        // the types of the selected branch. The selector and the constructor arguments must
        // therefore be chosen together.
        switch (a) {
            case 0:
                return AccessibilityServiceStateProvider_androidKt.e(
                        (Listener) this.b,
                        (AccessibilityManager) this.c,
                        (androidx.lifecycle.p_2) p1);
            case 1:
                return BasicTooltipKt.e(
                        (CoroutineScope) this.b,
                        (TooltipState) this.c,
                        (FocusState) p1);
            case 2:
                return TextFieldImplKt.c(
                        (Outline) this.b,
                        (ColorProducer) this.c,
                        (DrawScope) p1);
            // Selectors 3 and above, and negative ones, all land here.
            default:
                return TextFieldImplKt.h(
                        (Shape) this.b,
                        (ColorProducer) this.c,
                        (CacheDrawScope) p1);
        }
    }
}
