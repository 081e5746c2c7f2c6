/*
 * Holds two Compose states and, on invoke, writes fixed values into them according to caseIndex.
 * Case 0 writes false to the first state and null to the second. Case 1 sets the second state to
 * true only when the first holds a non-null Uri. Case 2 stores ImageTarget.AVATAR in the first
 * state and true in the second. Cases 3 and 4 and every other index do the same thing: they write
 * false into the first state and true into the second.
 */
package live.vync.features.profile.screens;

import android.net.Uri;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.profile.components.ImageTarget;

public final class ProfileStateReset implements Function0 {
    /**
     * Any value of 3 or more, or below 0, reaches the shared branch that writes false and then
     * true.
     */
    public final int caseIndex;
    public final MutableState primaryState;
    public final MutableState secondaryState;

    public ProfileStateReset(MutableState primaryState, MutableState secondaryState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                {
                    Boolean falseValue = Boolean.FALSE;
                    this.primaryState.setValue(falseValue);
                    secondaryState.setValue(null);
                    return Unit.INSTANCE;
                }
            case 1:
                // The first state must hold a Uri or null, or the cast throws; when it holds null,
                // nothing is written.
                if ((Uri) this.primaryState.getValue() != null) {
                    Boolean trueValue = Boolean.TRUE;
                    secondaryState.setValue(trueValue);
                }
                return Unit.INSTANCE;
            case 2:
                {
                    ImageTarget imageTarget = ImageTarget.AVATAR;
                    // Here the first state holds an ImageTarget rather than a Boolean, so the type
                    // it holds depends on the caseIndex it is paired with.
                    this.primaryState.setValue(imageTarget);
                    Boolean trueValue = Boolean.TRUE;
                    secondaryState.setValue(trueValue);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Boolean falseValue = Boolean.FALSE;
                    this.primaryState.setValue(falseValue);
                    Boolean trueValue = Boolean.TRUE;
                    secondaryState.setValue(trueValue);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Boolean falseValue = Boolean.FALSE;
                    this.primaryState.setValue(falseValue);
                    Boolean trueValue = Boolean.TRUE;
                    secondaryState.setValue(trueValue);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Boolean falseValue = Boolean.FALSE;
                    this.primaryState.setValue(falseValue);
                    Boolean trueValue = Boolean.TRUE;
                    secondaryState.setValue(trueValue);
                    return Unit.INSTANCE;
                }
        }
    }
}
