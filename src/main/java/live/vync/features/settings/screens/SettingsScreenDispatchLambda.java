/*
 * Routes a composer and a changed value to one of twelve composable pieces spread over the
 * settings screens, chosen by caseIndex. The two stored values are cast to whatever the chosen
 * target needs, so each case fixes the types its creator must pass.
 */
package live.vync.features.settings.screens;

import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.settings.utils.HelpCategory;
import live.vync.features.settings.viewmodel.ActiveSessionsViewModel;
import live.vync.features.settings.viewmodel.PrivacyViewModel;
import live.vync.features.settings.viewmodel.SearchHistoryViewModel;
import live.vync.features.settings.viewmodel.ThemeSettingsViewModel;
import live.vync.features.settings.viewmodel.TwoFactorEnrollViewModel;
import androidx.navigation.NavController;

public final class SettingsScreenDispatchLambda implements Function2 {
    /**
     * Values 0 through 10 select the listed targets; 11 or any other value falls through to the
     * two-factor enrollment confirm button.
     */
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;

    public SettingsScreenDispatchLambda(int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Always sets caseIndex 2 and takes secondArg first, the same order in which the blocked-users
     * dismiss branch passes them.
     */
    public SettingsScreenDispatchLambda(MutableState secondArg, MutableState firstArg) {
        this.caseIndex = 2;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch unboxes changedArg with intValue, so a null changed value throws
        // NullPointerException before the target runs, and a mismatched stored value throws
        // ClassCastException.
        switch (caseIndex) {
            case 0:
                // Cases 0, 6, 7 and the default pair a view model in firstArg with a MutableState
                // in secondArg; case 8 reverses the roles, with the State first and
                // ThemeSettingsViewModel second.
                return ActiveSessionsScreenKt.confirmLogoutButton((ActiveSessionsViewModel) firstArg, (MutableState) secondArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return BaseSettingsScreenKt.topBarSlot((String) firstArg, (Function0) secondArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                return BlockedUsersScreenKt.renderDismissButton((MutableState) secondArg, (MutableState) firstArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 3:
                return FAQScreenKt.faqListContent((HelpCategory) firstArg, (List) secondArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 4:
                return FontSettingsScreenKt.FontSettingsList((State) firstArg, (Function1) secondArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 5:
                return HelpCenterScreenKt.invokeHelpCenterContent((List) firstArg, (NavController) secondArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 6:
                return PrivacyScreenKt.renderConsentDialogDismissButton((PrivacyViewModel) firstArg, (MutableState) secondArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 7:
                return SearchHistoryScreenKt.ConfirmClearButton((SearchHistoryViewModel) firstArg, (MutableState) secondArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 8:
                return ThemeSettingsScreenKt.themeSettingsList((State) firstArg, (ThemeSettingsViewModel) secondArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 9:
                // firstArg must be a two-argument callback and secondArg the TimePickerState
                // passed beside it.
                return TimeManagementScreenKt.timePickerConfirmButton((Function2) firstArg, (TimePickerState) secondArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 10:
                // LanguageOption is used without an import, so it resolves within this package.
                return TranslationLanguageScreenKt.languageChoiceTick((LanguageOption) firstArg, (State) secondArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return TwoFactorEnrollWizardScreenKt.renderConfirmButton((TwoFactorEnrollViewModel) firstArg, (MutableState) secondArg, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
