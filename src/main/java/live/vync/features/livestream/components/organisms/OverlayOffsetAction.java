/*
 * Acts on two shared MutableStates, and what it does depends on classId. Case 0 switches the
 * battle layout to LIVE through a LivestreamScreenKt helper. Cases 1 to 6 write false to the first
 * state and true to the second. Cases 7 and above read a nullable Rect and an Offset and return
 * the rect moved by the negated offset. The field names fit only the rect cases: in cases 1 to 6
 * the same two fields hold booleans.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.livestream.battle.ui.BattleLayoutMode;

public final class OverlayOffsetAction implements Function0 {
    public final int classId;
    public final MutableState $supporterSheetRect$delegate;
    public final MutableState $userTapOffset$delegate;

    public OverlayOffsetAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.classId = i;
        this.$supporterSheetRect$delegate = mutableState;
        this.$userTapOffset$delegate = mutableState2;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        // The local names are crossed: mutableState is the tap-offset field and mutableState2 is
        // the sheet-rect field. The constructor takes the sheet-rect state first.
        MutableState mutableState = this.$userTapOffset$delegate;
        MutableState mutableState2 = this.$supporterSheetRect$delegate;
        switch (i) {
            case 0:
                // The sheet-rect field is passed first and the tap-offset field second.
                LivestreamScreenKt.setBattleLayoutMode(mutableState2, mutableState, BattleLayoutMode.LIVE);
                return Unit.INSTANCE;
            case 1:
                // The first state is cleared before the second is set, and cases 1 to 6 all do the
                // same two writes in this order.
                mutableState2.setValue(false);
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 2:
                mutableState2.setValue(false);
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 3:
                mutableState2.setValue(false);
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 4:
                mutableState2.setValue(false);
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 5:
                mutableState2.setValue(false);
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 6:
                mutableState2.setValue(false);
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 7:
                // Throws ClassCastException if the state holds a non-null value that is not a
                // Rect.
                Rect rect = (Rect) mutableState2.getValue();
                // Example: rect (10,20)-(110,220) with tap offset (30,40) is moved by (-30,-40) to
                // give (-20,-20)-(80,180). A null offset value would throw NullPointerException on
                // unbox_impl.
                if (rect != null) {
                    // Flipping both sign bits negates the packed offset
                    return rect.translate_k_4lQ0M(Offset.constructor_impl(((Offset) mutableState.getValue()).unbox_impl() ^ 0x8000000080000000L));
                }
                // With no rect this returns null instead of Unit, so callers must accept a
                // nullable result.
                return null;
            case 8:
                Rect rect2 = (Rect) mutableState2.getValue();
                if (rect2 != null) {
                    // Same translation as case 7.
                    return rect2.translate_k_4lQ0M(Offset.constructor_impl(((Offset) mutableState.getValue()).unbox_impl() ^ 0x8000000080000000L));
                }
                return null;
            default:
                Rect rect3 = (Rect) mutableState2.getValue();
                if (rect3 != null) {
                    // Same translation as case 7; every classId above 8 lands here.
                    return rect3.translate_k_4lQ0M(Offset.constructor_impl(((Offset) mutableState.getValue()).unbox_impl() ^ 0x8000000080000000L));
                }
                return null;
        }
    }
}
