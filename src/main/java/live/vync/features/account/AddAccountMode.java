/*
 * Holds the MutableState that records the add-account target; rememberAddAccountMode creates it
 * from saveable state.
 */
package live.vync.features.account;

import androidx.compose.runtime.MutableState;

public final class AddAccountMode {
    public static final AddAccountModeCompanion Companion = new AddAccountModeCompanion();
    public final MutableState target;

    public AddAccountMode(MutableState target) {
        this.target = target;
    }
}
