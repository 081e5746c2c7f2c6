/*
 * A no-argument action that wraps the stored packed color as a Compose Color and hands it to the
 * callback, returning Unit.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ColorCallbackAction implements Function0 {

    /**
     * Selects a switch case, but every case, default included, makes the same callback call. Any
     * value behaves identically.
     */
    public final int kind;

    public final Function1 callback;

    /**
     * Packed long form of a Compose color. box_impl wraps it because the Function1 callback takes
     * an Object.
     */
    public final long colorValue;

    public ColorCallbackAction(int kind, long colorValue, Function1 callback) {
        super();
        this.kind = kind;
        this.callback = callback;
        this.colorValue = colorValue;
    }

    @Override
    public final Object invoke() {
        // Unit is returned in every branch, so callers always get Unit back whatever kind is.
        Unit unit;
        switch (kind) {
            case 0:
                this.callback.invoke(Color.box_impl(colorValue));
                unit = Unit.INSTANCE;
                break;
            case 1:
                this.callback.invoke(Color.box_impl(colorValue));
                unit = Unit.INSTANCE;
                break;
            case 2:
                this.callback.invoke(Color.box_impl(colorValue));
                unit = Unit.INSTANCE;
                break;
            case 3:
                this.callback.invoke(Color.box_impl(colorValue));
                unit = Unit.INSTANCE;
                break;
            case 4:
                this.callback.invoke(Color.box_impl(colorValue));
                unit = Unit.INSTANCE;
                break;
            default:
                this.callback.invoke(Color.box_impl(colorValue));
                unit = Unit.INSTANCE;
        }
        return unit;
    }
}
