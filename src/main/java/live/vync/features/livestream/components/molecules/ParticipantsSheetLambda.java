/*
 * Captures twelve arguments of ParticipantsBottomSheet plus three int flags, and replays the call
 * when invoked with a Composer. $sheetPeekHeight serves only as the switch key, and both branches
 * run the same code. The composable receives two changed masks, each passed through
 * updateChangedFlags: $changed with bit 0 set, and $variantCount as stored. $shape is passed raw
 * as the last argument.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParticipantsSheetLambda implements Function2 {
    public final boolean $visible;
    public final List $participants;
    public final String $sheetState;
    public final Function0 $onDismiss;
    /**
     * Holds the HostFollowState constructor argument and is passed in the eighth slot, right after
     * $dragState.
     */
    public final HostFollowState $modifier;
    public final Function1 $onInvite;
    public final Function0 $onMute;
    public final Function1 $onRemove;
    public final Function0 $onDismissRequest;
    public final String $count;
    /**
     * Holds the Modifier constructor argument and is passed in the seventh slot.
     */
    public final Modifier $dragState;
    public final boolean $scope;
    public final int $changed;
    /**
     * The switch key read by invoke; every value leads to the same call.
     */
    public final int $sheetPeekHeight;
    /**
     * Passed unchanged as the final int argument, without updateChangedFlags.
     */
    public final int $shape;
    public final int $variantCount;

    /**
     * Parameter order differs from the field order; the last parameter, sheetPeekHeight, selects
     * the branch.
     */
    public ParticipantsSheetLambda(boolean visible, List participants, boolean scope, String sheetState, Function0 onDismiss, Function1 onInvite, Modifier dragState, HostFollowState hostFollowState, Function0 onDismissRequest, Function1 onRemove, Function0 onMute, String count, int changed, int variantCount, int shape, int sheetPeekHeight) {
        this.$sheetPeekHeight = sheetPeekHeight;
        this.$visible = visible;
        this.$participants = participants;
        this.$scope = scope;
        this.$sheetState = sheetState;
        this.$onDismiss = onDismiss;
        this.$onInvite = onInvite;
        this.$dragState = dragState;
        this.$modifier = hostFollowState;
        this.$onDismissRequest = onDismissRequest;
        this.$onRemove = onRemove;
        this.$onMute = onMute;
        this.$count = count;
        this.$changed = changed;
        this.$variantCount = variantCount;
        this.$shape = shape;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Cast once before the switch because both branches need it.
        Composer composer = (Composer) composerArg;
        switch (this.$sheetPeekHeight) {
            case 0: {
                ((Integer) changedArg).intValue();
                // Only the first mask gets bit 0; for example, a $changed of 0 enters as 1, while
                // a $variantCount of 0 enters as 0.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$variantCount);
                ParticipantsBottomSheetKt.ParticipantsBottomSheet(this.$visible, this.$participants, this.$scope, this.$sheetState, this.$onDismiss, this.$onInvite, this.$dragState, this.$modifier, this.$onDismissRequest, this.$onRemove, this.$onMute, this.$count, composer, updateChangedFlags, updateChangedFlags1, this.$shape);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$variantCount);
                ParticipantsBottomSheetKt.ParticipantsBottomSheet(this.$visible, this.$participants, this.$scope, this.$sheetState, this.$onDismiss, this.$onInvite, this.$dragState, this.$modifier, this.$onDismissRequest, this.$onRemove, this.$onMute, this.$count, composer, updateChangedFlags, updateChangedFlags1, this.$shape);
                return Unit.INSTANCE;
            }
        }
    }
}
