/*
 * Wraps a captured MutableState in a no-argument Function0 that runs one of six onStateActionN
 * handlers chosen by kind. Kinds 0 to 4 pick the handler with their own number, and every other
 * value, negatives included, runs onStateAction5. Every call hands the handler the same
 * MutableState object.
 */
package live.vync.features.main.navigation;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class MainTabStateSupplier implements Function0 {
    public final int kind;
    public final MutableState state;

    public MainTabStateSupplier(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MainTabNavigatorKt.onStateAction0(this.state);
            case 1:
                return MainTabNavigatorKt.onStateAction1(this.state);
            case 2:
                return MainTabNavigatorKt.onStateAction2(this.state);
            case 3:
                return MainTabNavigatorKt.onStateAction3(this.state);
            case 4:
                return MainTabNavigatorKt.onStateAction4(this.state);
            default:
                return MainTabNavigatorKt.onStateAction5(this.state);
        }
    }
}
