/*
 * Groups no-argument handlers that write fixed values to three Compose states, chosen by
 * caseIndex. Most cases set the first state false and clear the other two to an empty string or
 * null. Case 0 selects the cover image slot, and case 3 writes a dismissed sheet value. Case 7
 * derives a feed key and a visibility flag from a stored feed id. Each case needs states whose
 * types fit the values it writes.
 */
package live.vync.features.profile.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.home.components.organisms.FeedKey;
import live.vync.features.profile.components.ProfileImageSlot;

// Several no-argument lambdas share this class; most of them reset three pieces of state.
public final class ResetFormLambda implements Function0 {
    public final int caseIndex;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    public ResetFormLambda(MutableState firstState, MutableState secondState, MutableState thirdState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Sets the slot to COVER and the third flag true after clearing the first flag.
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(ProfileImageSlot.COVER);
                this.thirdState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue("");
                this.thirdState.setValue(null);
                return Unit.INSTANCE;
            case 2:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue("");
                this.thirdState.setValue(null);
                return Unit.INSTANCE;
            case 3:
                // In this case the first state holds a sheet value, not a Boolean.
                this.firstState.setValue(DismissedSheet.INSTANCE);
                this.secondState.setValue("");
                this.thirdState.setValue("");
                return Unit.INSTANCE;
            case 4:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue("");
                this.thirdState.setValue("");
                return Unit.INSTANCE;
            case 5:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue("");
                this.thirdState.setValue(null);
                return Unit.INSTANCE;
            case 6:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue("");
                this.thirdState.setValue(null);
                return Unit.INSTANCE;
            case 7:
                {
                    String feedId = (String) this.firstState.getValue();
                    // A null feed id gives a null key. For example, "abc" gives FeedKey("abc") and
                    // visible true, while null gives a null key and visible false.
                    FeedKey key = feedId != null ? new FeedKey(feedId) : null;
                    MutableState keyState = this.secondState;
                    keyState.setValue(key);
                    // Visibility is read back from keyState after the write, so it always matches
                    // the key just stored.
                    Boolean visible = keyState.getValue() != null;
                    this.thirdState.setValue(visible);
                    return Unit.INSTANCE;
                }
            default:
                // Any caseIndex above 7 falls here, with the same effect as case 4.
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue("");
                this.thirdState.setValue("");
                return Unit.INSTANCE;
        }
    }
}
