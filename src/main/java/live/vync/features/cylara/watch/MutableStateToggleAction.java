/*
 * One Function0 class serves as many no-argument callbacks over a single MutableState, with the
 * kind fixed at construction choosing what invoke does. Most kinds write a constant Boolean and
 * some flip the current Boolean. Kind 24 calls l0 with 0 on a held RecyclerView, kind 25 clears
 * the state, and kinds 4, 5 and the default hand the state to helpers elsewhere. Every branch
 * returns Unit except 4 and 5, which return whatever their helper returns.
 */
package live.vync.features.cylara.watch;

import androidx.compose.runtime.MutableState;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.auth.navigation.AuthNavigatorKt;
import live.vync.features.communities.screens.CommunityDetailScreenKt;

public final class MutableStateToggleAction implements Function0 {
    /**
     * The state that every branch reads or writes. What it holds depends on kind: a Boolean for
     * the toggles, a RecyclerView or null for kind 24, and any nullable value for kind 25.
     */
    public final MutableState arg0;
    /**
     * Set once in the constructor. Values outside 0 to 28, negatives included, fall to the default
     * branch instead of failing.
     */
    public final int kind;

    public MutableStateToggleAction(MutableState mutableState, int i) {
        this.kind = i;
        this.arg0 = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 3 behave identically, each writing FALSE. Callers pass these numbers,
                // so changing one of them means editing that case's body, not renumbering.
                this.arg0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.arg0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.arg0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.arg0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                // Kinds 4 and 5 pass the state to navigator helpers and return the helper's result
                // unchanged instead of Unit.
                return AuthNavigatorKt.handleState(this.arg0);
            case 5:
                return AuthNavigatorKt.handleStateChange(this.arg0);
            case 6:
                this.arg0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.arg0.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.arg0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.arg0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.arg0.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                // Flipping casts and unboxes the current value, so TRUE becomes FALSE and FALSE
                // becomes TRUE. A state holding null throws NullPointerException, and one holding
                // a non-Boolean throws ClassCastException.
                this.arg0.setValue(!(Boolean) this.arg0.getValue());
                return Unit.INSTANCE;
            case 12:
                this.arg0.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                this.arg0.setValue(!(Boolean) this.arg0.getValue());
                return Unit.INSTANCE;
            case 14:
                this.arg0.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                this.arg0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                this.arg0.setValue(!(Boolean) this.arg0.getValue());
                return Unit.INSTANCE;
            case 17:
                this.arg0.setValue(!(Boolean) this.arg0.getValue());
                return Unit.INSTANCE;
            case 18:
                this.arg0.setValue(!(Boolean) this.arg0.getValue());
                return Unit.INSTANCE;
            case 19:
                this.arg0.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                this.arg0.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                this.arg0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.arg0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                this.arg0.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 24:
                // Kind 24 expects the state to hold a RecyclerView or null; the null check makes
                // the call a silent no-op before a view has been stored.
                RecyclerView it = (RecyclerView) this.arg0.getValue();
                if (it != null) {
                    it.l0(0);
                }
                return Unit.INSTANCE;
            case 25:
                // Kind 25 writes null rather than a Boolean, so the state built for this kind must
                // accept a nullable value.
                this.arg0.setValue(null);
                return Unit.INSTANCE;
            case 26:
                this.arg0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                this.arg0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                this.arg0.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // Every unlisted kind lands here and passes the state with true to setStateFlag,
                // then returns Unit rather than the helper's result.
                CommunityDetailScreenKt.setStateFlag(this.arg0, true);
                return Unit.INSTANCE;
        }
    }
}
