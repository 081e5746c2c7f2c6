/*
 * Zero-argument action for the text-animation toggle that captures the chosen mode and whether
 * animation should be turned on. When enabling, it stores a new animation state built from the
 * mode. Otherwise it hands the existing data, the update callback and the selection state to
 * applyPresetSelection.
 */
package live.vync.features.editor.cinema.animation;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAnimationAction implements Function0 {
    /**
     * Fixed at construction, so one instance always takes the same branch however often it runs.
     */
    public final boolean $enabled;
    public final MutableState $enabledState$delegate;
    public final OverlayAnimationData $existingData;
    public final Function1 $onUpdate;
    public final TextAnimationMode $selectedMode$delegate;
    public final MutableState $selectionState$delegate;

    public ToggleAnimationAction(TextAnimationMode textAnimationMode, boolean z, MutableState mutableState, OverlayAnimationData overlayAnimationData, Function1 function1, MutableState mutableState2) {
        this.$selectedMode$delegate = textAnimationMode;
        this.$enabled = z;
        this.$enabledState$delegate = mutableState;
        this.$existingData = overlayAnimationData;
        this.$onUpdate = function1;
        this.$selectionState$delegate = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean z = this.$enabled;
        TextAnimationMode textAnimationMode = this.$selectedMode$delegate;
        // The enabling branch writes only the enabled state and leaves the existing data and
        // onUpdate untouched.
        if (z) {
            this.$enabledState$delegate.setValue(new OverlayAnimationState(textAnimationMode));
        } else {
            // The disabling branch never touches the enabled state; any change to it must come
            // from applyPresetSelection.
            AnimationPresetPickerKt.applyPresetSelection(this.$existingData, this.$onUpdate, this.$selectionState$delegate, textAnimationMode);
        }
        return Unit.INSTANCE;
    }
}
