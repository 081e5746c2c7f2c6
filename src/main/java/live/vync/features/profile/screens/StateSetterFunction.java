/*
 * Serves several two-argument callbacks that share three Compose states. Modes 0, 1 and 6, and any
 * value above 6 or below 0, take a string and a SecurityAnalysisResult; modes 2 and 3 take a list
 * and an index, and mode 5 takes two strings. Each of these stores the pair, then sets the third
 * state to true. Mode 4 writes nothing and hands all three states to
 * UserProfileScreenKt.renderBlockConfirmButton.
 */
package live.vync.features.profile.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.core.utils.SecurityAnalysisResult;

// Stores both arguments in the first two states and raises the flag state; mode 4 instead renders the block confirm button.
public final class StateSetterFunction implements Function2 {
    /**
     * Holds whatever the first argument is: a List in modes 2 and 3 and a String in the other
     * writing modes, so readers must know which mode wrote it.
     */
    public final MutableState stringState;
    public final MutableState valueState;
    public final MutableState flagState;
    public final int mode;
    /**
     * Order matters: the first state receives the first argument, the second state the second
     * argument, and the third state is the flag; mode 4 passes them on in that same order.
     */
    public StateSetterFunction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int mode) {
        this.mode = mode;
        this.stringState = mutableState;
        this.valueState = mutableState2;
        this.flagState = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                String str = (String) obj;
                SecurityAnalysisResult securityAnalysisResult = (SecurityAnalysisResult) obj2;
                this.stringState.setValue(str);
                this.valueState.setValue(securityAnalysisResult);
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 1: {
                String str = (String) obj;
                SecurityAnalysisResult securityAnalysisResult = (SecurityAnalysisResult) obj2;
                this.stringState.setValue(str);
                this.valueState.setValue(securityAnalysisResult);
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 2: {
                List items = (List) obj;
                // The index is unboxed and then reboxed with Integer.valueOf, so a null Integer
                // throws NullPointerException before any state changes, while a null list is
                // stored as is.
                int intValue = ((Integer) obj2).intValue();
                this.stringState.setValue(items);
                this.valueState.setValue(Integer.valueOf(intValue));
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 3: {
                List leaderboard = (List) obj;
                int intValue = ((Integer) obj2).intValue();
                this.stringState.setValue(leaderboard);
                this.valueState.setValue(Integer.valueOf(intValue));
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 4:
                // The second argument is unboxed to an int here, so a null Integer throws before
                // rendering; the render call's result is returned to the caller.
                return UserProfileScreenKt.renderBlockConfirmButton(this.stringState, this.valueState, this.flagState, (Composer) obj, ((Integer) obj2).intValue());
            case 5: {
                String str = (String) obj;
                String str2 = (String) obj2;
                this.stringState.setValue(str);
                this.valueState.setValue(str2);
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 6: {
                String str = (String) obj;
                SecurityAnalysisResult securityAnalysisResult = (SecurityAnalysisResult) obj2;
                this.stringState.setValue(str);
                this.valueState.setValue(securityAnalysisResult);
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                String str = (String) obj;
                SecurityAnalysisResult securityAnalysisResult = (SecurityAnalysisResult) obj2;
                this.stringState.setValue(str);
                this.valueState.setValue(securityAnalysisResult);
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
