/*
 * Wraps one Compose MutableState as a no-argument callback whose invoke() applies a single fixed
 * update picked by variant. The update can flip a Boolean, set the state to true or false, set it
 * to BattleSheetType.NONE or null, or read the current value back as a BattleScoreUi. The caller
 * decides the state's value type through the variant it passes, so one class serves many click
 * handlers and value providers, each bound to the state given to the constructor.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.livestream.battle.ui.BattleScoreUi;
import live.vync.features.livestream.components.organisms.BattleSheetType;

public final class BooleanStateAction implements Function0 {
    // Selects which state update invoke() performs.
    public final int variant;
    /**
     * Raw MutableState whose stored type must match the chosen variant: Boolean for the toggle and
     * the true/false cases, a BattleSheetType for case 20, a BattleScoreUi for cases 5 and 21, and
     * a nullable type for case 28 and the default.
     */
    public final MutableState state;

    public BooleanStateAction(MutableState mutableState, int variant) {
        this.variant = variant;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The toggle reads and then writes the same state, so true becomes false and a
                // second call restores true. A null or non-Boolean value fails at the cast or the
                // unboxing instead of toggling.
                MutableState mutableState = this.state;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                // Unlike the setter cases, this returns the state's current value instead of Unit,
                // so the instance works as a getter. The cast fails if the state holds anything
                // other than a BattleScoreUi or null.
                return (BattleScoreUi) this.state.getValue();
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(BattleSheetType.NONE);
                return Unit.INSTANCE;
            case 21:
                return (BattleScoreUi) this.state.getValue();
            case 22:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(null);
                return Unit.INSTANCE;
            // Any variant outside 0 to 27, negative ones included, lands here and clears the state
            // to null, the same as case 28.
            default:
                this.state.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
