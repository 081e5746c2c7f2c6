/*
 * Collects a flow by writing emitted values into a single MutableState, with classId choosing how
 * each value is read and when the state changes. Some modes copy a number or a BattleScoreUi
 * straight in. Others turn drag interactions or booleans into a true/false flag. emit finishes
 * without suspending and returns Unit in every mode.
 */
package live.vync.features.communities.components;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import live.vync.features.livestream.battle.ui.BattleScoreUi;
import kotlinx.coroutines.flow.FlowCollector;

public final class SliderStateCollector implements FlowCollector {
    public final int classId;
    /**
     * Its value type must match the mode: Float for mode 0 and the default, Boolean for modes 1, 2
     * and 5, BattleScoreUi for mode 3 and Integer for mode 4.
     */
    public final MutableState $boostAmountDraft$delegate;

    public SliderStateCollector(MutableState mutableState, int i) {
        this.classId = i;
        this.$boostAmountDraft$delegate = mutableState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.classId) {
            case 0: {
                float floatValue = ((Number) obj).floatValue();
                this.$boostAmountDraft$delegate.setValue(Float.valueOf(floatValue));
                return Unit.INSTANCE;
            }
            case 1:
                // Only a drag start sets the flag, and this mode never sets it back to false.
                if (((Interaction) obj) instanceof DragInteraction.Start) {
                    this.$boostAmountDraft$delegate.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 2:
                // Only false is written; a true emission leaves the state untouched, so this mode
                // can lower a flag but never raise it.
                if (!((Boolean) obj).booleanValue()) {
                    this.$boostAmountDraft$delegate.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 3: {
                BattleScoreUi battleScoreUi = (BattleScoreUi) obj;
                this.$boostAmountDraft$delegate.setValue(battleScoreUi);
                return Unit.INSTANCE;
            }
            case 4: {
                // Any Number is truncated by intValue, so an emitted 2.9 is stored as 2.
                int intValue = ((Number) obj).intValue();
                this.$boostAmountDraft$delegate.setValue(Integer.valueOf(intValue));
                return Unit.INSTANCE;
            }
            case 5:
                Interaction interaction = (Interaction) obj;
                // Start sets true and Stop or Cancel set false. Any other interaction, such as a
                // press, leaves the flag as it was.
                boolean z = interaction instanceof DragInteraction.Start;
                MutableState mutableState2 = this.$boostAmountDraft$delegate;
                if (z) {
                    mutableState2.setValue(Boolean.TRUE);
                } else if (interaction instanceof DragInteraction.Stop ? true : interaction instanceof DragInteraction.Cancel) {
                    mutableState2.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            // Same as mode 0: any classId outside 0 to 5 stores the value as a Float.
            default: {
                float floatValue = ((Number) obj).floatValue();
                this.$boostAmountDraft$delegate.setValue(Float.valueOf(floatValue));
                return Unit.INSTANCE;
            }
        }
    }
}
