/*
 * Resets a pair of Compose states in one callback. Every variant sets the first state to false.
 * The second state gets Boolean true in variants 0 and 2, and null in variant 1 and any other
 * variant. The states are untyped here, so the second state's readers must accept the value
 * written or their casts will fail.
 */
package live.vync.features.communities.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStatesAction implements Function0 {
    public final int variant;
    public final MutableState visibleState;
    public final MutableState valueState;

    public ResetStatesAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.visibleState = mutableState;
        this.valueState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MutableState showReasonDialog = this.visibleState;
                MutableState draftPost = this.valueState;
                showReasonDialog.setValue(Boolean.FALSE);
                // true is autoboxed to Boolean.TRUE before it is stored.
                draftPost.setValue(true);
                return Unit.INSTANCE;
            case 1:
                MutableState acquiredCallback = this.visibleState;
                MutableState result = this.valueState;
                acquiredCallback.setValue(Boolean.FALSE);
                // Clears the stored result to null after hiding the first state.
                result.setValue(null);
                return Unit.INSTANCE;
            case 2:
                MutableState showCopyDialog = this.visibleState;
                MutableState draftJson = this.valueState;
                showCopyDialog.setValue(Boolean.FALSE);
                draftJson.setValue(true);
                return Unit.INSTANCE;
            default:
                // Variant 3 and any unknown variant also clear the second state to null.
                MutableState showCopyDialog$delegate = this.visibleState;
                MutableState desc$delegate = this.valueState;
                showCopyDialog$delegate.setValue(Boolean.FALSE);
                desc$delegate.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
