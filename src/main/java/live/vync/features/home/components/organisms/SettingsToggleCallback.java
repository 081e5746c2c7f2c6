/*
 * Adapts a one-argument change callback to the ten-slot onSettingsChange, filling every slot but
 * one with null. variant picks the slot and whether the incoming Boolean is inverted first.
 * Variants 0, 1 and 2 invert it into slots one, three and two. Variants 3 and 4 pass it unchanged
 * into slots ten and seven. Any other variant forwards a String into slot nine. For example,
 * variant 1 given true calls onSettingsChange(null, null, false, null, …).
 */
package live.vync.features.home.components.organisms;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function10;

/** Forwards a single changed setting to the settings change callback, selected by {@code variant}. */
public final class SettingsToggleCallback implements Function1 {
    public final int variant;
    public final Function10 onSettingsChange;

    public SettingsToggleCallback(Function10 onSettingsChange, int variant) {
        this.variant = variant;
        this.onSettingsChange = onSettingsChange;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (variant) {
            case 0:
                {
                    // Unboxing a null Boolean throws NullPointerException before the callback
                    // runs, here and in cases 1 to 4.
                    Boolean value = !(Boolean) p1;
                    onSettingsChange.invoke(value, null, null, null, null, null, null, null, null, null);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Boolean value = !(Boolean) p1;
                    onSettingsChange.invoke(null, null, value, null, null, null, null, null, null, null);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Boolean value = !(Boolean) p1;
                    onSettingsChange.invoke(null, value, null, null, null, null, null, null, null, null);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Boolean value = (Boolean) p1;
                    value.booleanValue();
                    onSettingsChange.invoke(null, null, null, null, null, null, null, null, null, value);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Boolean value = (Boolean) p1;
                    value.booleanValue();
                    onSettingsChange.invoke(null, null, null, null, null, null, value, null, null, null);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // A null String is forwarded as null, the same value used for the untouched
                    // slots.
                    String text = (String) p1;
                    onSettingsChange.invoke(null, null, null, null, null, null, null, null, text, null);
                    return Unit.INSTANCE;
                }
        }
    }
}
