/*
 * Handles a text-change callback by storing the new string in one state and setting a second,
 * Boolean state to true.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextStateUpdater implements Function1 {
    public final MutableState flagState;
    public final MutableState textState;
    public final int variant;

    /**
     * Constructor order matters: the first state receives the text and the second receives the
     * true flag.
     */
    public TextStateUpdater(MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.textState = mutableState;
        this.flagState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        // All three branches perform the same two writes, so the variant number does not change
        // behaviour.
        switch (this.variant) {
            case 0:
                this.textState.setValue(text);
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.textState.setValue(text);
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.textState.setValue(text);
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
