/*
 * Zero-argument callback with two branches, each fixed by its own constructor. One replays a
 * stored link-composer operation. The other ends a drag by seeking to a scaled position and
 * clearing a dragging flag.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.composer.linkbuffer.SlotTableReader;
import androidx.compose.runtime.composer.linkbuffer.changelist.ChangeList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Tagged Function0 wrapper: the tag in a selects which body runs
public final class m_2 implements Function0 {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final long b;

    /**
     * Always branch 0, storing the long in b and the four objects in c to f in parameter order.
     */
    public m_2(LinkComposer third, ChangeList fourth, SlotTableReader fifth, long second,
               MovableContentStateReference sixth) {
        this.a = 0;
        this.c = third;
        this.d = fourth;
        this.e = fifth;
        this.b = second;
        this.f = sixth;
    }

    /**
     * Always branch 1, where b holds the total that the progress fraction is scaled by.
     */
    public m_2(long second, Function1 third, Function1 fourth, MutableFloatState fifth,
               MutableState sixth) {
        this.a = 1;
        this.b = second;
        this.c = third;
        this.d = fourth;
        this.e = fifth;
        this.f = sixth;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return LinkComposer.a(
                        (LinkComposer) this.c,
                        (ChangeList) this.d,
                        (SlotTableReader) this.e,
                        this.b,
                        (MovableContentStateReference) this.f);
            default:
                Function1 seek = (Function1) this.c;
                Function1 onDragEnd = (Function1) this.d;
                FloatState offsetProgress = (MutableFloatState) this.e;
                MutableState isDragging = (MutableState) this.f;
                // The product is computed in float and truncated toward zero, so a progress of
                // 0.25 with b of 10000 seeks to 2500. b is converted to float first, so very large
                // values lose precision, and the fraction is used as is.
                seek.invoke((long) (offsetProgress.getFloatValue() * (float) this.b));
                Boolean falseValue = Boolean.FALSE;
                // The flag is cleared before onDragEnd runs, so any read of isDragging inside that
                // callback already sees false.
                isDragging.setValue(falseValue);
                onDragEnd.invoke(falseValue);
                return Unit.INSTANCE;
        }
    }
}
