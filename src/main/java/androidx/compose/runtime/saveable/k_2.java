/*
 * A stateless Function1 that treats its argument as a Map for SaveableStateHolderImpl.a when the
 * id is 0, and otherwise passes it uncast to SaverKt.b.
 */
package androidx.compose.runtime.saveable;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class k_2 implements Function1 {
    public final int a;

    public k_2(int dispatchId) {
        this.a = dispatchId;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.a) {
            case 0: {
                return SaveableStateHolderImpl.a((Map)p1);
            }
            default: {
                return SaverKt.b(p1);
            }
        }
    }
}
