/*
 * Click handlers that each pass one fixed value to onConfirm, chosen by caseIndex. Cases 0 to 3
 * pass field key strings, cases 4 and 5 pass the indexes 0 and 1, case 6 passes true, and case 7
 * and the default pass a FontChoice. The callback must accept the value type of its case.
 */
package live.vync.features.profile.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.core.theme.FontChoice;

// Several no-argument lambdas share this class; each passes a fixed value to the callback.
public final class ProfileFieldKeyLambda implements Function0 {
    public final int caseIndex;
    public final Function1 onConfirm;

    public ProfileFieldKeyLambda(Function1 onConfirm, int caseIndex) {
        this.caseIndex = caseIndex;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // The key strings are passed as they are, so a receiver that matches on them must
                // use the same spelling, such as "date_of_birth".
                this.onConfirm.invoke("username");
                return Unit.INSTANCE;
            case 1:
                this.onConfirm.invoke("date_of_birth");
                return Unit.INSTANCE;
            case 2:
                this.onConfirm.invoke("bio");
                return Unit.INSTANCE;
            case 3:
                this.onConfirm.invoke("gender");
                return Unit.INSTANCE;
            case 4:
                {
                    Integer index = 0;
                    // Boxed as an Integer because Function1 takes an Object.
                    this.onConfirm.invoke(index);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Integer index = 1;
                    this.onConfirm.invoke(index);
                    return Unit.INSTANCE;
                }
            case 6:
                this.onConfirm.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.onConfirm.invoke(FontChoice.VYNC_SANS);
                return Unit.INSTANCE;
            default:
                // Any caseIndex above 7 lands here and picks INTER.
                this.onConfirm.invoke(FontChoice.INTER);
                return Unit.INSTANCE;
        }
    }
}
