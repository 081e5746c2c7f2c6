/*
 * A two-argument callback that either consumes a pointer change and forwards a float to the
 * handler, or forwards a pair of strings through MainTabNavigatorKt.invokeCallbackWithPair. Which
 * one it does is chosen by kind.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.main.navigation.MainTabNavigatorKt;

public final class PointerValueHandler implements Function2 {

    public final int kind;

    public final Function1 handler;

    public PointerValueHandler(Function1 handler, int kind) {
        super();
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit handle = Unit.INSTANCE;
        // Any nonzero kind treats both arguments as Strings and returns whatever
        // invokeCallbackWithPair returns.
        if (this.kind != 0) {
            return MainTabNavigatorKt.invokeCallbackWithPair(this.handler, (String) first, (String) second);
        } else {
            PointerInputChange pointerInputChange = (PointerInputChange) first;
            Float value = (Float) second;
            // Unboxing throws on a null value before the change is consumed or the handler runs.
            value.floatValue();
            // The change is consumed before the handler sees the value, and this kind always
            // returns Unit.
            pointerInputChange.consume();
            this.handler.invoke(value);
            return handle;
        }
    }
}
