/*
 * Sets one captured mutable state to a fixed value when invoked. The variant chosen at
 * construction picks null, true or false, and every call with the same variant writes the same
 * value, so repeated calls change nothing further.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RequestStateToggle implements Function0 {
    /**
     * Variants 0 to 28 are listed; any other value, including negatives, writes true.
     */
    public final int variant;
    /**
     * It is written with either null or a Boolean depending on variant, so the state must accept
     * null for the variants that clear it.
     */
    public final MutableState state;

    public RequestStateToggle(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Null is written by 0, 1, 7, 8, 10, 14, 18 and 19, and true by 2, 5, 11, 12, 13, 21 and
        // 22. False is written by the other fourteen listed cases.
        switch (variant) {
            case 0:
                state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                state.setValue(null);
                return Unit.INSTANCE;
            case 2:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                state.setValue(null);
                return Unit.INSTANCE;
            case 8:
                state.setValue(null);
                return Unit.INSTANCE;
            // Variant 9 writes false; like every case, it returns Unit right after the write, so
            // no case falls through.
            case 9:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                state.setValue(null);
                return Unit.INSTANCE;
            case 11:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                state.setValue(null);
                return Unit.INSTANCE;
            case 15:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                state.setValue(null);
                return Unit.INSTANCE;
            // Variants 18 and 19 both clear the state.
            case 19:
                state.setValue(null);
                return Unit.INSTANCE;
            case 20:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 23:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Cases 23 to 28 form the longest run, and all of them write false.
            case 25:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Reached for 29 and above or for any negative variant; it writes true, like cases 2
            // and 5.
            default:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
