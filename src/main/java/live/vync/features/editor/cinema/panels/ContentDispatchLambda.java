/*
 * Composable content that forwards a color, a width, two callbacks, a dismiss action and an int to
 * one of three ColorWidthControls layouts. Which layout is used is fixed by kind at construction.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentDispatchLambda implements Function2 {

    /**
     * 0 renders colorWidthRow, 1 renders colorWidthPanel, and any other value renders
     * colorWidthSheet.
     */
    public final int kind;

    public final long color;

    public final float width;

    public final Function1 onSelect;

    public final Function1 onChange;

    public final Function0 onDismiss;

    /**
     * Passed unchanged as the final int argument of whichever ColorWidthControls function is
     * chosen.
     */
    public final int count;

    public ContentDispatchLambda(
            long color,
            float width,
            Function1 onSelect,
            Function1 onChange,
            Function0 onDismiss,
            int count,
            int kind) {
        super();
        this.kind = kind;
        this.color = color;
        this.width = width;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch repeats the same argument checks. Only the called function differs.
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    return ColorWidthControls.colorWidthRow(this.color, this.width, this.onSelect, this.onChange,
                            this.onDismiss, composer, this.count);
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    return ColorWidthControls.colorWidthPanel(this.color, this.width, this.onSelect, this.onChange,
                            this.onDismiss, composer, this.count);
                }
            // Catches every kind other than 0 and 1, for example 2 or -1, so an unexpected value
            // still renders the sheet.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    return ColorWidthControls.colorWidthSheet(this.color, this.width, this.onSelect, this.onChange,
                            this.onDismiss, composer, this.count);
                }
        }
    }
}
