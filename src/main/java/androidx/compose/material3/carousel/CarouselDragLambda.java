/*
 * Wraps one captured float and one captured object into a two-argument function whose meaning
 * variant selects. Variant 0 forwards to CarouselKt.l with a Density, variant 2 clamps a drag
 * offset held in a MutableState, and the other variants forward to functions that take a Composer
 * and an int.
 */
package androidx.compose.material3.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;

import live.vync.features.cylara.components.molecules.CylaRaStageKt;
import live.vync.features.cylara.models.AudioParticipantInfo;
import live.vync.features.notifications.components.NotificationCardKt;

import appbar.AppTopBarKt;

public final class CarouselDragLambda implements Function2 {
    public final float value;
    public final int variant;
    public final Object captured;

    public CarouselDragLambda(float f, int i, Object obj) {
        this.variant = i;
        this.captured = obj;
        this.value = f;
    }

    /**
     * Fixes variant 2, so f is the clamp bound and state must hold a Number.
     */
    public CarouselDragLambda(float f, MutableState state) {
        this.variant = 2;
        this.value = f;
        this.captured = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        float f = this.value;
        int i = this.variant;
        Object obj3 = this.captured;
        switch (i) {
            case 0:
                return CarouselKt.l((Density) obj3, f, ((Float) obj).floatValue(), ((Float) obj2).floatValue());
            case 1:
                return CylaRaStageKt.stageSeatLambda((AudioParticipantInfo) obj3, f, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                // Adds the drag delta to the stored offset, kept within [-f, f], and consumes the change.
                Object value = ((MutableState) obj3).getValue();
                // In the clamp below, with f = 12, a stored 5 plus a delta of 20 gives 25, which
                // is cut to 12, and a stored -10 plus -4 gives -14, which becomes -12. A negative
                // f makes the range empty, and coerceIn then throws IllegalArgumentException.
                Regex regex = NotificationCardKt.mentionPattern;
                ((MutableState) obj3).setValue(RangesKt.coerceIn(((Number) value).floatValue() + ((Float) obj2).floatValue(), -f, f));
                ((PointerInputChange) obj).consume();
                return Unit.INSTANCE;
            // Any variant other than 0, 1 or 2 ends up here, with f and the captured Function0
            // passed to the navigation icon content.
            default:
                return AppTopBarKt.navigationIconContent(f, (Function0) obj3, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
