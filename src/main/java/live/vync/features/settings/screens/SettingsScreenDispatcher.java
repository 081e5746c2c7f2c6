/*
 * Compose calls invoke with a new Composer, and the stored objects and flag words are handed back
 * to the chosen target. Cases 0 to 19 set the value-1 bit on changedFlags, convert it through
 * updateChangedFlags and return Unit.INSTANCE. Case 20 and the default case pass changedFlags
 * unchanged to a helper and return whatever it returns. Each case casts the stored objects to its
 * target's types, so a caseIndex that does not match them fails with ClassCastException when the
 * lambda runs.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.shortcut.QuickAction;
import live.vync.features.settings.viewmodel.DeviceSettingsViewModel;
import live.vync.features.settings.viewmodel.FontSettingsViewModel;
import live.vync.features.settings.viewmodel.LanguageSettingsViewModel;
import live.vync.features.settings.viewmodel.MyCommentsViewModel;
import live.vync.features.settings.viewmodel.NotificationPreferenceViewModel;
import live.vync.features.settings.viewmodel.PasswordSecurityViewModel;
import live.vync.features.settings.viewmodel.PlaybackSettingsViewModel;
import live.vync.features.settings.viewmodel.PrivacyViewModel;
import live.vync.features.settings.viewmodel.SearchHistoryViewModel;
import live.vync.features.settings.viewmodel.ThemeSettingsViewModel;
import live.vync.features.settings.viewmodel.ThoughtsSuggestionsViewModel;
import live.vync.features.settings.viewmodel.TimeManagementViewModel;
import live.vync.features.settings.viewmodel.TranslationLanguageViewModel;
import live.vync.features.settings.viewmodel.TrustedDevicesViewModel;
import live.vync.features.settings.viewmodel.TwoFactorDisableViewModel;
import live.vync.features.settings.viewmodel.TwoFactorEnrollViewModel;
import live.vync.features.settings.viewmodel.TwoFactorRegenerateViewModel;
import live.vync.features.video.components.DoubleTapHeartAnimationKt;
import live.vync.features.video.components.HeartBurstState;
import live.vync.features.wallet.WalletHistoryScreenKt;
import live.vync.features.wallet.WalletHistoryViewModel;
import live.vync.features.wallet.api.GiftingRankDto;
import live.vync.features.wallet.gifts.MyGiftingTabKt;
import live.vync.features.widget.QuickActionsWidget;
import androidx.navigation.NavController;
import widgetui.ItemUiOptions;

// Restart lambda shared by several composables; caseIndex selects which one is re-invoked.
public final class SettingsScreenDispatcher implements Function2 {
    /**
     * Holds the first argument of the target call: a NavController, HeartBurstState,
     * Function0, GiftingRankDto or QuickAction depending on the case.
     */
    public final Object screenParam;
    /**
     * The caller's changed bits, which cases 0 to 19 OR with 1 and run through updateChangedFlags
     * before passing them on.
     */
    public final int changedFlags;
    /**
     * Passed through unchanged as every target's last int argument.
     */
    public final int changedBits;
    /**
     * The target's second argument. It is usually a view model, but holds a String in case 2, a
     * Modifier in case 18, a Function1 in case 20 and an ItemUiOptions in the default case.
     */
    public final Object viewModelParam;
    /**
     * Values 0 to 20 each select one target; any other value reaches the quick-action tile branch.
     */
    public final int caseIndex;

    /**
     * General constructor; the caller's caseIndex must agree with the runtime types of the two
     * objects.
     */
    public SettingsScreenDispatcher(int changedFlags, int changedBits, int caseIndex, Object screenParam, Object viewModelParam) {
        this.caseIndex = caseIndex;
        this.screenParam = screenParam;
        this.viewModelParam = viewModelParam;
        this.changedFlags = changedFlags;
        this.changedBits = changedBits;
    }

    /**
     * Constructor for the gifting rank row, which fixes caseIndex at 20. Note that changedBits is
     * the last parameter here but the second in the general constructor.
     */
    public SettingsScreenDispatcher(int changedFlags, GiftingRankDto screenParam, Function1 viewModelParam, int changedBits) {
        this.caseIndex = 20;
        this.changedFlags = changedFlags;
        this.screenParam = screenParam;
        // The Function1 stored here is cast back and handed to updateRankRow in case 20.
        this.viewModelParam = viewModelParam;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.caseIndex) {
            case 0: {
                NavController navigator = (NavController) this.screenParam;
                PasswordSecurityViewModel viewModel = (PasswordSecurityViewModel) this.viewModelParam;
                // For example, changedFlags 6 becomes updateChangedFlags(7), while changedBits is
                // forwarded untouched.
                ChangePasswordScreenKt.ChangePasswordScreen(navigator, viewModel, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedBits);
                return Unit.INSTANCE;
            }
            case 1: {
                NavController navigator = (NavController) this.screenParam;
                DeviceSettingsViewModel viewModel = (DeviceSettingsViewModel) this.viewModelParam;
                DeviceSettingsScreenKt.DeviceSettingsScreen(navigator, viewModel, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedBits);
                return Unit.INSTANCE;
            }
            case 2:
                // The FAQ screen takes a String as its second argument, so viewModelParam holds
                // text here rather than a view model.
                FAQScreenKt.FAQScreen((NavController) this.screenParam, (String) this.viewModelParam, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedBits);
                return Unit.INSTANCE;
            case 3: {
                NavController navigator = (NavController) this.screenParam;
                FontSettingsViewModel fontViewModel = (FontSettingsViewModel) this.viewModelParam;
                // The casts are unchecked until this point, so a mismatch surfaces here, during
                // recomposition, not at construction.
                FontSettingsScreenKt.FontSettingsScreen(navigator, fontViewModel, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedBits);
                return Unit.INSTANCE;
            }
            case 4: {
                NavController navigator = (NavController) this.screenParam;
                LanguageSettingsViewModel viewModel = (LanguageSettingsViewModel) this.viewModelParam;
                LanguageSettingsScreenKt.LanguageSettingsScreen(navigator, viewModel, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedBits);
                return Unit.INSTANCE;
            }
            case 5: {
                NavController navigator = (NavController) this.screenParam;
                MyCommentsViewModel viewModel = (MyCommentsViewModel) this.viewModelParam;
                MyCommentsScreenKt.MyCommentsScreen(navigator, viewModel, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedBits);
                return Unit.INSTANCE;
            }
            case 6: {
                NavController navigator = (NavController) this.screenParam;
                NotificationPreferenceViewModel viewModel = (NotificationPreferenceViewModel) this.viewModelParam;
                NotificationPreferenceScreenKt.NotificationPreferenceScreen(navigator, viewModel, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedBits);
                return Unit.INSTANCE;
            }
            case 7: {
                NavController navigator = (NavController) this.screenParam;
                PlaybackSettingsViewModel viewModel = (PlaybackSettingsViewModel) this.viewModelParam;
                PlaybackSettingsScreenKt.PlaybackSettingsScreen(navigator, viewModel, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedBits);
                return Unit.INSTANCE;
            }
            case 8: {
                NavController navigator = (NavController) this.screenParam;
                PrivacyViewModel privacyViewModel = (PrivacyViewModel) this.viewModelParam;
                PrivacyScreenKt.PrivacyScreen(navigator, privacyViewModel, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedBits);
                return Unit.INSTANCE;
            }
            case 9: {
                NavController navigator = (NavController) this.screenParam;
                SearchHistoryViewModel viewModel = (SearchHistoryViewModel) this.viewModelParam;
                SearchHistoryScreenKt.SearchHistoryScreen(navigator, viewModel, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedBits);
                return Unit.INSTANCE;
            }
            case 10: {
                NavController navigator = (NavController) this.screenParam;
                ThemeSettingsViewModel viewModel = (ThemeSettingsViewModel) this.viewModelParam;
                ThemeSettingsScreenKt.ThemeSettingsScreen(navigator, viewModel, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedBits);
                return Unit.INSTANCE;
            }
            case 11: {
                NavController navigator = (NavController) this.screenParam;
                ThoughtsSuggestionsViewModel viewModel = (ThoughtsSuggestionsViewModel) this.viewModelParam;
                ThoughtsSuggestionsScreenKt.ThoughtsSuggestionsScreen(navigator, viewModel, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedBits);
                return Unit.INSTANCE;
            }
            case 12:
                TimeManagementScreenKt.TimeManagementScreen((NavController) this.screenParam, (TimeManagementViewModel) this.viewModelParam, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedBits);
                return Unit.INSTANCE;
            case 13: {
                NavController navigator = (NavController) this.screenParam;
                TranslationLanguageViewModel viewModel = (TranslationLanguageViewModel) this.viewModelParam;
                TranslationLanguageScreenKt.TranslationLanguageScreen(navigator, viewModel, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedBits);
                return Unit.INSTANCE;
            }
            case 14: {
                NavController navigator = (NavController) this.screenParam;
                TrustedDevicesViewModel viewModel = (TrustedDevicesViewModel) this.viewModelParam;
                TrustedDevicesScreenKt.TrustedDevicesScreen(navigator, viewModel, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedBits);
                return Unit.INSTANCE;
            }
            case 15: {
                NavController navigator = (NavController) this.screenParam;
                TwoFactorDisableViewModel viewModel = (TwoFactorDisableViewModel) this.viewModelParam;
                // The two-factor cases 15 to 17 each pair the NavController with their own view
                // model type, so swapping view models between these indices fails at the cast.
                TwoFactorDisableScreenKt.TwoFactorDisableScreen(navigator, viewModel, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedBits);
                return Unit.INSTANCE;
            }
            case 16: {
                NavController navigator = (NavController) this.screenParam;
                TwoFactorEnrollViewModel viewModel = (TwoFactorEnrollViewModel) this.viewModelParam;
                TwoFactorEnrollWizardScreenKt.TwoFactorEnrollWizardScreen(navigator, viewModel, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedBits);
                return Unit.INSTANCE;
            }
            case 17: {
                NavController navigator = (NavController) this.screenParam;
                TwoFactorRegenerateViewModel viewModel = (TwoFactorRegenerateViewModel) this.viewModelParam;
                TwoFactorRegenerateBackupCodesScreenKt.TwoFactorRegenerateBackupCodesScreen(navigator, viewModel, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedBits);
                return Unit.INSTANCE;
            }
            case 18:
                // Not a settings screen: screenParam is a HeartBurstState and viewModelParam is a
                // Modifier for the double-tap heart overlay.
                DoubleTapHeartAnimationKt.DoubleTapHeartOverlay((HeartBurstState) this.screenParam, (Modifier) this.viewModelParam, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedBits);
                return Unit.INSTANCE;
            case 19:
                // Here the first argument is a Function0 rather than a NavController.
                WalletHistoryScreenKt.WalletHistoryScreen((Function0) this.screenParam, (WalletHistoryViewModel) this.viewModelParam, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedBits);
                return Unit.INSTANCE;
            case 20:
                // The argument order differs from the other cases: changedFlags goes first and
                // unconverted, and the helper's result is returned as it is.
                return MyGiftingTabKt.updateRankRow(this.changedFlags, (GiftingRankDto) this.screenParam, (Function1) this.viewModelParam, (Composer) object, this.changedBits);
            // Any caseIndex outside 0 to 20, including negatives, renders a QuickAction tile
            // styled by ItemUiOptions.
            default: {
                QuickAction action = (QuickAction) this.screenParam;
                ItemUiOptions actionTileColors = (ItemUiOptions) this.viewModelParam;
                // changedFlags goes in without the value-1 bit or updateChangedFlags, and the
                // helper's return value replaces Unit.INSTANCE.
                return QuickActionsWidget.updateLabeledActionTile(action, actionTileColors, (Composer) object, this.changedFlags, this.changedBits);
            }
        }
    }
}
