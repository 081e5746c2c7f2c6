/*
 * Works on three captured Compose states in one of two ways, chosen by variant. Variant 0 computes
 * a condition from them, and any other value resets them. The same fields hold different kinds of
 * values in the two paths.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.home.screens.HomeOverlayHidden;

public final class ComposeStateAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final MutableState first;
    public final MutableState second;
    public final MutableState third;

    public ComposeStateAction(MutableState first, MutableState second, MutableState third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Returns true only when first and second hold true and third holds false. For
                // example, (true, true, false) gives true and (true, true, true) gives false. Each
                // state read must hold a non-null Boolean to unbox, and evaluation stops at the
                // first term that fails.
                return (Boolean) this.first.getValue() && (Boolean) this.second.getValue() && !(Boolean) this.third.getValue();
            default:
                {
                    // In this path, first holds an overlay state rather than a Boolean. It is set
                    // to hidden, and both text states are emptied.
                    HomeOverlayHidden hidden = HomeOverlayHidden.INSTANCE;
                    this.first.setValue(hidden);
                    this.second.setValue("");
                    this.third.setValue("");
                    return Unit.INSTANCE;
                }
        }
    }
}
