/*
 * Dispatches a composable slot by screenIndex to one of sixteen helpers and returns that helper's
 * result. Each helper receives the stored callback, the Composer and Compose's changed flags
 * exactly as passed in, with no bit set through updateChangedFlags. Indices 0 to 14 each select
 * their own helper, and any other index falls through to offCardContent.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.account.AddAccountEvictionDialogKt;
import live.vync.features.cylara.components.molecules.EndHostedRoomDialogKt;
import live.vync.features.communities.screens.CommunityPeopleScreenKt;
import live.vync.features.home.edit.EditPostScreenKt;
import live.vync.features.home.screens.FeedActivityScreenKt;
import live.vync.features.livestream.components.molecules.LivestreamSettingsBottomSheetKt;
import live.vync.features.livestream.gift.RoomGiftingKt;
import live.vync.features.settings.screens.PlaybackSettingsScreenKt;
import live.vync.features.settings.screens.TimeManagementScreenKt;
import live.vync.features.settings.screens.TwoFactorStatusScreenKt;

public final class ScreenContentLambda implements Function2 {
    /**
     * 0 to 14 map to specific helpers. Every other value, including 15 and negatives, reaches
     * offCardContent.
     */
    public final int screenIndex;
    /**
     * Handed unchanged to whichever helper screenIndex selects. What it does when invoked depends
     * on that helper.
     */
    public final Function0 content;

    public ScreenContentLambda(int screenIndex, Function0 function0) {
        this.screenIndex = screenIndex;
        this.content = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Unboxing throws NullPointerException on a null argument. The value is then forwarded as
        // is to the chosen helper.
        int intValue = ((Integer) changedArg).intValue();
        switch (this.screenIndex) {
            case 0:
                return GhostBannerKt.ghostBannerContent(this.content, composer, intValue);
            case 1:
                return GhostBannerKt.ghostBannerActions(this.content, composer, intValue);
            case 2:
                return AddAccountEvictionDialogKt.renderDismissButton(this.content, composer, intValue);
            // Indices 2 and 3 give dismiss then confirm for the account dialog, while 4 and 5 give
            // confirm then dismiss for the hosted-room dialog.
            case 3:
                return AddAccountEvictionDialogKt.renderConfirmButton(this.content, composer, intValue);
            case 4:
                return EndHostedRoomDialogKt.renderConfirmButton(this.content, composer, intValue);
            case 5:
                return EndHostedRoomDialogKt.renderDismissButton(this.content, composer, intValue);
            case 6:
                return CommunityPeopleScreenKt.rolePickerCancelButton(this.content, composer, intValue);
            case 7:
                return EditPostScreenKt.navigationIconButton(this.content, composer, intValue);
            case 8:
                return FeedActivityScreenKt.feedTopBarScope(this.content, composer, intValue);
            case 9:
                return LivestreamSettingsBottomSheetKt.leaveRoomButtonEntry(this.content, composer, intValue);
            case 10:
                return LivestreamSettingsBottomSheetKt.endStreamButtonEntry(this.content, composer, intValue);
            case 11:
                return RoomGiftingKt.walletScreenContent(this.content, composer, intValue);
            case 12:
                return PlaybackSettingsScreenKt.resolutionDialogDismissButton(this.content, composer, intValue);
            case 13:
                return PlaybackSettingsScreenKt.autoplayDialogDismissButton(this.content, composer, intValue);
            case 14:
                return TimeManagementScreenKt.timePickerDismissButton(this.content, composer, intValue);
            // Reached for index 15 and for any value outside 0 to 14.
            default:
                return TwoFactorStatusScreenKt.offCardContent(this.content, composer, intValue);
        }
    }
}
