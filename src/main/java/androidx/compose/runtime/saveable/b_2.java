/*
 * Wraps one Function2 callback and, by dispatch id, either passes it to a saver or composable
 * helper or uses it as a pointer listener that receives the x and y of each change.
 */
package androidx.compose.runtime.saveable;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.watch.WatchTheatreControlsKt;

public final class b_2 implements Function2 {
    public final int a;
    public final Function2 b;

    public b_2(int dispatchId, Function2 callback) {
        this.a = dispatchId;
        this.b = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0: {
                // p2 is passed on uncast, so a value of any type reaches MapSaverKt.b.
                return MapSaverKt.b(this.b, (SaverScope)p1, p2);
            }
            case 1: {
                // The callback goes last here, after the composer and the unboxed changed value.
                return WatchTheatreControlsKt.CircleContent((Composer)p1, (Integer)p2, this.b);
            }
            case 2: {
                PointerInputChange pointerInputChange = (PointerInputChange)p1;
                // Consuming first marks the change as handled before the callback runs, so later
                // pointer handlers can see it.
                pointerInputChange.consume();
                // The position is packed: x in the high 32 bits, y in the low 32 bits.
                Float x = Float.valueOf(Float.intBitsToFloat((int)(pointerInputChange.getPosition_F1C5BW0() >> 32)));
                // For example, a packed position 0x3F80000040000000 gives x = 1.0f from the high
                // word and y = 2.0f from the low word.
                Float y = Float.valueOf(Float.intBitsToFloat((int)(pointerInputChange.getPosition_F1C5BW0() & 0xFFFFFFFFL)));
                this.b.invoke(x, y);
                return Unit.INSTANCE;
            }
            default: {
                PointerInputChange pointerInputChange = (PointerInputChange)p1;
                pointerInputChange.consume();
                Float x = Float.valueOf(Float.intBitsToFloat((int)(pointerInputChange.getPosition_F1C5BW0() >> 32)));
                Float y = Float.valueOf(Float.intBitsToFloat((int)(pointerInputChange.getPosition_F1C5BW0() & 0xFFFFFFFFL)));
                this.b.invoke(x, y);
                return Unit.INSTANCE;
            }
        }
    }
}
