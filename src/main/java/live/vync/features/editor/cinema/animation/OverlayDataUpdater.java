/*
 * One-argument slider callback that writes a numeric value into a copy of the overlay animation
 * data and reports it. The variant picks which long argument of copy$default receives the value:
 * slot 7 for 0, slot 3 for 1, and slot 4 for any other variant.
 */
package live.vync.features.editor.cinema.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OverlayDataUpdater implements Function1 {
    public final int variant;
    public final OverlayAnimationData $data;
    public final Function1 $onUpdate;

    public OverlayDataUpdater(Function1 function1, OverlayAnimationData overlayAnimationData, int i) {
        this.variant = i;
        this.$onUpdate = function1;
        this.$data = overlayAnimationData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        // The input must be a non-null Float. Casting it to long below truncates toward zero, so
        // 1234.9 becomes 1234 and negative fractions round up toward 0.
        float floatValue = ((Float) obj).floatValue();
        switch (i) {
            case 0:
                // The copy always starts from orDefaultPreset, so a missing preset is filled in
                // before the single value changes.
                this.$onUpdate.invoke(OverlayAnimationData.copy$default(AnimationPresetPickerKt.orDefaultPreset(this.$data), null, null, 0L, 0L, null, null, (long) floatValue, null, 191));
                return Unit.INSTANCE;
            case 1:
                this.$onUpdate.invoke(OverlayAnimationData.copy$default(AnimationPresetPickerKt.orDefaultPreset(this.$data), null, null, (long) floatValue, 0L, null, null, 0L, null, 251));
                return Unit.INSTANCE;
            default:
                this.$onUpdate.invoke(OverlayAnimationData.copy$default(AnimationPresetPickerKt.orDefaultPreset(this.$data), null, null, 0L, (long) floatValue, null, null, 0L, null, 247));
                return Unit.INSTANCE;
        }
    }
}
