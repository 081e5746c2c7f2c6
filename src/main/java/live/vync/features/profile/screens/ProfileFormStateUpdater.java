/*
 * Copies a three-part form result (a string, a boolean and a second string) into three Compose
 * states, then marks a fourth state true. Every mode performs the same writes in the same order,
 * so the mode value does not change the outcome.
 */
package live.vync.features.profile.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ProfileFormStateUpdater implements Function3 {
    public final MutableState nameState;
    public final MutableState flagState;
    public final MutableState textState;
    public final MutableState submittedState;
    public final int mode;
    public ProfileFormStateUpdater(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int mode) {
        this.mode = mode;
        this.nameState = mutableState;
        this.flagState = mutableState2;
        this.textState = mutableState3;
        this.submittedState = mutableState4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0: {
                String str = (String) obj;
                // Unboxing throws NullPointerException for a null Boolean before any state is
                // written; null strings pass their casts and are stored as null.
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                String str2 = (String) obj3;
                this.nameState.setValue(str);
                this.flagState.setValue(Boolean.valueOf(booleanValue));
                this.textState.setValue(str2);
                // The submitted flag is written last, and this class only ever sets it to true, so
                // anything that clears it must live elsewhere.
                this.submittedState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                String str = (String) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                String str2 = (String) obj3;
                this.nameState.setValue(str);
                this.flagState.setValue(Boolean.valueOf(booleanValue));
                this.textState.setValue(str2);
                this.submittedState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
