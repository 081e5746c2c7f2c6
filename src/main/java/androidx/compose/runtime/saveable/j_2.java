/*
 * A stateless Function2 over a SaverScope and a value. p1 is cast before the switch, so every id
 * needs a SaverScope, while p2 is cast only for id 0.
 */
package androidx.compose.runtime.saveable;

import kotlin.jvm.functions.Function2;

public final class j_2 implements Function2 {
    public final int a;

    public j_2(int dispatchId) {
        this.a = dispatchId;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SaverScope saverScope = (SaverScope)p1;
        switch (this.a) {
            case 0: {
                return SaveableStateHolderImpl.d(saverScope, (SaveableStateHolderImpl)p2);
            }
            default: {
                return SaverKt.a(saverScope, p2);
            }
        }
    }
}
