/*
 * Restart lambda that Compose invokes with a new Composer to re-run one help screen with the
 * NavController it captured. screenIndex selects ContactSupportScreen for 0, HelpCenterScreen for
 * 1 and HelpSearchScreen for any other value, negatives included.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavController;

public final class HelpCenterScreenUpdater implements Function2 {
    public final NavController navState;
    public final int changedBits;
    public final int screenIndex;

    public HelpCenterScreenUpdater(NavController navState, int changedBits, int screenIndex) {
        this.screenIndex = screenIndex;
        this.navState = navState;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // The value-1 bit is ORed in before conversion. Screens such as HiddenFeedsScreen read
        // that bit as the force flag for shouldExecute and when deciding whether to keep earlier
        // defaults.
        int updatedBits = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        switch (this.screenIndex) {
            case 0:
                ContactSupportScreenKt.ContactSupportScreen(this.navState, composer, updatedBits);
                break;
            case 1:
                HelpCenterScreenKt.HelpCenterScreen(this.navState, composer, updatedBits);
                break;
            default:
                HelpSearchScreenKt.HelpSearchScreen(this.navState, composer, updatedBits);
                break;
        }
        return Unit.INSTANCE;
    }
}
