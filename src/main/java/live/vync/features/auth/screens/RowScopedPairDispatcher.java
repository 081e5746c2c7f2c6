/*
 * Captures two Compose states in a Function3 used as a row-scoped composable body. invoke receives
 * the RowScope, the Composer and Compose's int. Selector 0 renders the phone screen's dial code
 * and number text, and any other selector renders the registration screen's full-name label.
 */
package live.vync.features.auth.screens;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

/**
 * Function3 that forwards two captured states to one of two
 * composable bodies, chosen by `selector`.
 */
public final class RowScopedPairDispatcher implements Function3 {

    public final int selector;
    public final State firstState;
    public final State secondState;

    public RowScopedPairDispatcher(State firstState, State secondState, int selector) {
        this.selector = selector;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (selector) {
            case 0: {
                RowScope rowScope0 = (RowScope) p1;
                Composer composer0 = (Composer) p2;
                // Unboxing the third argument means a null int throws NullPointerException before
                // the composable runs.
                int i0 = (Integer) p3;
                return AddPhoneScreenKt.DialCodeAndNumberText(firstState, secondState, rowScope0, composer0, i0);
            }
            default: {
                RowScope rowScope1 = (RowScope) p1;
                Composer composer1 = (Composer) p2;
                int i1 = (Integer) p3;
                return RegisterScreenKt.renderFullNameLabel(firstState, secondState, rowScope1, composer1, i1);
            }
        }
    }
}
