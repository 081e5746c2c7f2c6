/*
 * Two-argument Compose callback that recomposes AnimationPresetPicker with the animation data,
 * time, callbacks and modifier captured at construction. Each invocation reads these fields and
 * passes them straight through, and only the changed flags are adjusted.
 */
package live.vync.features.editor.cinema.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AnimationPresetPickerContent implements Function2 {
    /**
     * The first changed-flags word. Bit 0 is forced on and the result passed through
     * updateChangedFlags before each call.
     */
    public final int $$changed;
    /**
     * The second changed-flags word, passed through untouched.
     */
    public final int $$changed1;
    public final OverlayAnimationData $data;
    public final Function1 $onChange;
    public final Function0 $onDismiss;
    public final Function0 $onPreview;
    public final Function0 $onReset;
    public final Modifier $modifier;
    public final long $time;

    public AnimationPresetPickerContent(OverlayAnimationData overlayAnimationData, long j, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Modifier modifier, int i, int i2) {
        this.$data = overlayAnimationData;
        this.$time = j;
        this.$onChange = function1;
        this.$onReset = function0;
        this.$onPreview = function02;
        this.$onDismiss = function03;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        AnimationPresetPickerKt.AnimationPresetPicker(this.$data, this.$time, this.$onChange, this.$onReset, this.$onPreview, this.$onDismiss, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
