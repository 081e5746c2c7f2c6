/*
 * Handles values from the beauty intensity slider, with $kind choosing the stage. Kind 0 runs
 * while the slider moves and only writes the clamped value into the camera's intensityState flow.
 * Any other kind passes the raw value to commitIntensity.
 */
package live.vync.features.livestream.components.organisms;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.core.media.beauty.BeautyParameters;
import live.vync.core.media.beauty.FloatClampUtils;
import live.vync.features.livestream.beauty.LivestreamHostCamera;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class BeautySliderCallback implements Function1 {
    public final int $kind;
    public final LivestreamHostCamera camera;

    public BeautySliderCallback(LivestreamHostCamera livestreamHostCamera, int i) {
        this.$kind = i;
        this.camera = livestreamHostCamera;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$kind;
        // Unboxing throws if the slider passes null or a non-Float.
        float floatValue = (Float) obj;
        switch (i) {
            case 0:
                MutableStateFlow mutableStateFlow = this.camera.intensityState;
                // getClass is only a null check that throws before any work is done, and the same
                // holds at the flow below.
                BeautyParameters.Companion.getClass();
                Float valueOf = FloatClampUtils.clamp01(floatValue);
                mutableStateFlow.getClass();
                mutableStateFlow.setValue(valueOf);
                return Unit.INSTANCE;
            default:
                // The value passed on here is unclamped, so any range check is left to
                // commitIntensity.
                this.camera.commitIntensity(floatValue);
                return Unit.INSTANCE;
        }
    }
}
