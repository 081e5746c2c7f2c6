/*
 * Renders one settings lazy-list item from two captured values. caseIndex chooses among the
 * delete-account button, the font settings card, the account center item, the theme settings items
 * and, for any other value, the do-not-disturb item. The values are stored untyped and cast per
 * branch, so each case defines which types firstArg and secondArg must hold.
 */
package live.vync.features.settings.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.auth.models.User;
import live.vync.features.settings.viewmodel.ThemeSettingsViewModel;
import live.vync.features.settings.viewmodel.TimeManagementViewModel;

public final class SettingsLazyItemContent implements Function3 {
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Takes secondArg before firstArg and requires firstArg to be a State, so it cannot build case
     * 2, whose firstArg is a User.
     */
    public SettingsLazyItemContent(Object secondArg, State firstArg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    /**
     * Accepts both values untyped, in firstArg then secondArg order.
     */
    public SettingsLazyItemContent(int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changedFlags) {
        switch (caseIndex) {
            case 0:
                // A ClassCastException surfaces here if a value's type does not match the chosen
                // case; changedFlags is forwarded boxed.
                return DeleteAccountScreenKt.deleteButton((State) firstArg, (MutableState) secondArg, (LazyItemScope) scope, (Composer) composer, (Integer) changedFlags);
            case 1:
                return FontSettingsScreenKt.FontSettingsCard((Function1) secondArg, (State) firstArg, (LazyItemScope) scope, (Composer) composer, (Integer) changedFlags);
            case 2:
                return SettingsScreenKt.AccountCenterItem((User) firstArg, (Function0) secondArg, (LazyItemScope) scope, (Composer) composer, (Integer) changedFlags);
            case 3:
                return ThemeSettingsScreenKt.themeSettingsItems((ThemeSettingsViewModel) secondArg, (State) firstArg, (LazyItemScope) scope, (Composer) composer, (Integer) changedFlags);
            default:
                return TimeManagementScreenKt.dndSettingsItem((TimeManagementViewModel) secondArg, (State) firstArg, (LazyItemScope) scope, (Composer) composer, (Integer) changedFlags);
        }
    }
}
