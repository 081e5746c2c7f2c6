/*
 * Packs several small callbacks into one no-argument function object. The constructor stores an
 * integer selector and three untyped references, and each invoke call casts those references to
 * the types its branch expects, then changes view model or Compose state. Nothing is checked at
 * construction, so a mismatched triple only fails with ClassCastException when invoke runs.
 */
package live.vync.features.settings.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.settings.viewmodel.ActiveSessionsViewModel;
import live.vync.features.settings.viewmodel.BlockedUsersViewModel;
import live.vync.features.settings.viewmodel.TranslationLanguageViewModel;
import live.vync.features.settings.viewmodel.TrustedDevicesViewModel;
import live.vync.features.settings.viewmodel.TwoFactorRegenerateViewModel;

import coroutines.LaunchScope;
import androidx.navigation.NavController;

// Shared click handler for several settings screens; kind selects which one runs.
public final class PagerItemRef implements Function0 {
    /**
     * Selects the branch in invoke: values 0 through 5 have their own cases, and every other
     * value, negatives included, falls to the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The parameter names do not describe what is stored; each branch of invoke decides what the
     * three objects must be, and the last argument becomes the selector.
     */
    public PagerItemRef(Object followersViewModel, Object pagerState, Object coroutineScope, int i) {
        this.kind = i;
        this.first = followersViewModel;
        this.second = pagerState;
        this.third = coroutineScope;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        switch (kind) {
            case 0:
                LaunchScope coroutineScope = (LaunchScope) first;
                TranslationLanguageViewModel translationLanguageViewModel = (TranslationLanguageViewModel) second;
                LanguageOption languageOption = (LanguageOption) third;
                // Only starts the coroutine on the given scope and returns at once; whatever the
                // launched block does happens after this call has returned Unit.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TranslationLanguageScreenKt$TranslationLanguageScreen$1$1$1$2$1$2$1$1(translationLanguageViewModel, languageOption, null));
                return Unit.INSTANCE;
            case 1:
                ActiveSessionsViewModel activeSessionsViewModel = (ActiveSessionsViewModel) first;
                String sessionId = (String) second;
                MutableState selectedSession = (MutableState) third;
                // The revoke uses the id passed in at construction, not one read from the
                // selection state, which is cleared only afterwards.
                activeSessionsViewModel.revokeSession(sessionId);
                selectedSession.setValue(null);
                return Unit.INSTANCE;
            case 2:
                MutableState selectedUserId = (MutableState) first;
                BlockedUsersViewModel blockedUsersViewModel = (BlockedUsersViewModel) second;
                MutableState dialogVisible = (MutableState) third;
                // The id is read before it is cleared below; a null selection skips the unblock
                // but still hides the dialog and resets the selection.
                String userId = (String) selectedUserId.getValue();
                if (userId != null) {
                    blockedUsersViewModel.unblockUser(userId);
                }
                dialogVisible.setValue(Boolean.FALSE);
                selectedUserId.setValue(null);
                return Unit.INSTANCE;
            case 3:
                MutableState formVisible = (MutableState) first;
                MutableState firstInput = (MutableState) second;
                MutableState secondInput = (MutableState) third;
                formVisible.setValue(Boolean.FALSE);
                firstInput.setValue("");
                secondInput.setValue("");
                return Unit.INSTANCE;
            case 4:
                State condition = (State) first;
                MutableState whenTrue = (MutableState) second;
                MutableState whenFalse = (MutableState) third;
                // Exactly one of the two flags is set to true; neither is set back to false here,
                // so a flag raised earlier stays raised until other code clears it.
                if (((Boolean) condition.getValue()).booleanValue()) {
                    whenTrue.setValue(Boolean.TRUE);
                } else {
                    whenFalse.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 5:
                TrustedDevicesViewModel trustedDevicesViewModel = (TrustedDevicesViewModel) first;
                String deviceId = (String) second;
                MutableState selectedDevice = (MutableState) third;
                trustedDevicesViewModel.revokeDevice(deviceId);
                selectedDevice.setValue(null);
                return Unit.INSTANCE;
            default:
                // Reached for any selector outside 0 to 5. The flag in the third slot is lowered
                // and the backup codes state is cleared before the back stack is popped.
                TwoFactorRegenerateViewModel twoFactorRegenerateViewModel = (TwoFactorRegenerateViewModel) first;
                NavController settingsNavigator = (NavController) second;
                ((MutableState) third).setValue(Boolean.FALSE);
                twoFactorRegenerateViewModel.backupCodesState.setValue(null);
                settingsNavigator.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
