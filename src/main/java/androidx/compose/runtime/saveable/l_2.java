/*
 * A stateless factory with no captured input: invoke returns SaveableStateHolderKt.a() for id 0
 * and SaveableStateRegistryKt.a() for any other id.
 */
package androidx.compose.runtime.saveable;

import kotlin.jvm.functions.Function0;

public final class l_2 implements Function0 {
    public final int a;

    public l_2(int dispatchId) {
        this.a = dispatchId;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0: {
                return SaveableStateHolderKt.a();
            }
            default: {
                return SaveableStateRegistryKt.a();
            }
        }
    }
}
