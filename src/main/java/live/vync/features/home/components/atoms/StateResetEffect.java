/*
 * Resets one MutableState when Compose disposes the effect, which happens when the effect leaves
 * composition or its keys change. Variant 0 writes false; every other variant writes null.
 */
package live.vync.features.home.components.atoms;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

// Resets a state when the effect is disposed; the variant set at construction picks the reset value.
@SuppressWarnings("unchecked")
public final class StateResetEffect implements DisposableEffectResult {
    public final int variant;
    public final MutableState state;

    public StateResetEffect(MutableState p0, int marker) {
        this.variant = marker;
        this.state = p0;
    }

    @Override
    public final void dispose() {
        switch (this.variant) {
            case 0 -> {
                MutableState target = this.state;
                // Variant 0 expects a Boolean state and writes a boxed false rather than null.
                Boolean valueOf = java.lang.Boolean.valueOf(false);
                target.setValue(valueOf);
            }
            case 1 -> {
                // Variant 1 and the default branch do the same thing, clearing the state to null;
                // the local String type only gives the null a type.
                String value = null;
                this.state.setValue(value);
            }
            default -> {
                String value = null;
                this.state.setValue(value);
            }
        }
    }
}
