/*
 * Two-argument composable lambda that forwards the captured state, the composer and the unboxed
 * changed flags to one of two HomeScreenKt content functions and returns whatever that function
 * returns.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class HomeContentComposable implements Function2 {
    public final int kind;
    public final MutableState state;

    public HomeContentComposable(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int i = this.kind;
        Composer composer = (Composer) composerObj;
        // The boxed Integer is auto-unboxed here, so a null flags argument would throw
        // NullPointerException.
        int i2 = (Integer) changedObj;
        switch (i) {
            case 0:
                return HomeScreenKt.actionButtonContent(state, composer, i2);
            default:
                return HomeScreenKt.dismissButtonContent(state, composer, i2);
        }
    }
}
