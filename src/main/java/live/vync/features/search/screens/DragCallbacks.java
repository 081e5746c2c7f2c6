/*
 * Adapts one MutableState to a two-argument callback whose behaviour kind selects. Kind 0 stores
 * its two string arguments as a ShareAction. Kinds 19 and 20 read the pointer x position from a
 * PointerInputChange and store it as a Float. Every other kind passes the state, a Composer and an
 * Integer to a composable helper in a settings, verification, video or wizard screen and returns
 * whatever that helper returns. The same state object is therefore written directly here and also
 * handed to those helpers.
 */
package live.vync.features.search.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.settings.screens.ActiveSessionsScreenKt;
import live.vync.features.settings.screens.ChangePasswordScreenKt;
import live.vync.features.settings.screens.ContactSupportScreenKt;
import live.vync.features.settings.screens.DeleteAccountScreenKt;
import live.vync.features.settings.screens.FeedListSettingsScreenKt;
import live.vync.features.settings.screens.HelpSearchScreens;
import live.vync.features.settings.screens.PrivacyScreenKt;
import live.vync.features.settings.screens.SearchHistoryScreenKt;
import live.vync.features.settings.screens.SettingsScreenKt;
import live.vync.features.settings.screens.TrustedDevicesScreenKt;
import live.vync.features.settings.screens.TwoFactorEnrollWizardScreenKt;
import live.vync.features.settings.screens.TwoFactorRegenerateBackupCodesScreenKt;
import live.vync.features.verification.screens.VerificationStatusScreenKt;
import live.vync.features.video.components.ShortsCommentsSheetKt;
import app.communities.preview.CreateWizardScaffoldKt;

/**
 * An instance serves one kind for its whole life, because kind and state are final and are set
 * only in the constructor.
 */
public final class DragCallbacks implements Function2 {
    public final int kind;
    public final MutableState state;

    public DragCallbacks(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                // Replaces whatever the state held with a ShareAction built from both arguments in
                // order. The field and the local copy refer to the same state.
                this.state.setValue(new ShareAction((String) obj, (String) obj2));
                return Unit.INSTANCE;
            case 1:
                // The Integer second argument is unboxed before the call, so a null there throws
                // NullPointerException instead of reaching the helper.
                return ActiveSessionsScreenKt.cancelButton(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ActiveSessionsScreenKt.dismissDialogButton(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ChangePasswordScreenKt.renderNewVisibilityButton(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ChangePasswordScreenKt.renderConfirmVisibilityButton(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ChangePasswordScreenKt.renderNewVisibilityIcon(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ChangePasswordScreenKt.renderConfirmVisibilityIcon(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ChangePasswordScreenKt.renderCurrentVisibilityIcon(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ChangePasswordScreenKt.renderCurrentVisibilityButton(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ContactSupportScreenKt.dismissButton(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ContactSupportScreenKt.statusText(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return DeleteAccountScreenKt.passwordVisibilityToggle(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return DeleteAccountScreenKt.passwordVisibilityIcon(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return DeleteAccountScreenKt.dismissButton(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return FeedListSettingsScreenKt.AlertConfirmButton(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return HelpSearchScreens.invokeClearButton(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return PrivacyScreenKt.renderConsentDialogConfirmButton(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return SearchHistoryScreenKt.DismissDialogButton(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return SettingsScreenKt.ClearSearchButton(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                // x coordinate of the pointer position, packed in the high 32 bits
                float rawDx = Float.intBitsToFloat((int) (((PointerInputChange) obj).getPosition_F1C5BW0() >> 32));
                // Only x is kept: the low 32 bits are dropped and the second argument is ignored.
                // The value is boxed as a Float, so code reading this state must expect a Float.
                mutableState.setValue(Float.valueOf(rawDx));
                return Unit.INSTANCE;
            case 20:
                // Same extraction as kind 19, written to the same state object this instance
                // holds.
                float maxOffset = Float.intBitsToFloat((int) (((PointerInputChange) obj).getPosition_F1C5BW0() >> 32));
                mutableState.setValue(Float.valueOf(maxOffset));
                return Unit.INSTANCE;
            case 21:
                // Kinds 21 to 26 follow the pattern of kinds 1 to 18: the state is passed first
                // and the helper's result is returned unchanged.
                return TrustedDevicesScreenKt.recomposeDismissButton(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return TwoFactorEnrollWizardScreenKt.renderDismissButton(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return TwoFactorRegenerateBackupCodesScreenKt.regenerateButtonContent(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return VerificationStatusScreenKt.renderDismissButton(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return ShortsCommentsSheetKt.SendCommentIcon(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return ShortsCommentsSheetKt.ShortsCommentsDialogButton(mutableState, (Composer) obj, ((Integer) obj2).intValue());
            // Any kind outside 0 to 26, negative values included, lands here and calls the wizard
            // dialog dismiss helper.
            default:
                return CreateWizardScaffoldKt.wizardDialogDismissButton(mutableState, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
