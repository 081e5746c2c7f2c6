/*
 * Turns one shared MutableState into a three-argument callback that forwards to one of twenty-four
 * targets, picked by a kind fixed at construction. For most kinds the arguments are a scope
 * receiver, a Composer and a boxed changed-flags Integer, and the state travels with them to the
 * target. The receiver type differs by kind, from row, column and lazy item scopes to a Function2
 * for the decorationBox kinds. Kind 19 instead reads its arguments as data and stores a new
 * ProfileMenuState in the shared state.
 */
package app.settings.auth;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.cylara.game.ui.table.WinnerSceneKt;
import live.vync.features.auth.screens.TwoFactorChallengeScreenKt;
import live.vync.features.communities.components.CommunitiesFeedRecyclerViewKt;
import live.vync.features.communities.screens.CommunitySettingsScreenKt;
import live.vync.features.communities.screens.EditCommunityOverviewScreenKt;
import live.vync.features.communities.screens.EditCommunityPurposeScreenKt;
import live.vync.features.editor.components.TextInputDialogKt;
import live.vync.features.home.components.bottomsheets.FeedCommunitySelectorBottomSheets;
import live.vync.features.home.components.mediapicker.MediaPickerBottomSheetKt;
import live.vync.features.home.components.organisms.SpeculationBottomSheetKt;
import live.vync.features.livestream.components.molecules.LivestreamTheatreKt;
import live.vync.features.livestream.components.molecules.RoomKeyboardComposerKt;
import live.vync.features.livestream.screens.LiveTabContentKt;
import live.vync.features.messaging.components.bottomsheets.RemoveMemberSheets;
import live.vync.features.messaging.screens.ConversationListScreenKt;
import live.vync.features.profile.components.ProfileMediaGridKt;
import live.vync.features.profile.screens.ProfileMenuState;
import live.vync.features.rewards.v2.home.RewardsHomeScreenKt;
import live.vync.features.settings.screens.SearchHistoryScreenKt;
import live.vync.features.video.components.ShortsCommentsSheetKt;
import live.vync.features.video.components.VideoFeedItemKt;

public final class ScopedComposableLambda implements Function3 {

    public final int kind;

    /**
     * Shared with whichever target the kind selects. For kind 19 it is also written, so readers of
     * this state see the menu state built from the latest call.
     */
    public final MutableState stateHolder;


    public ScopedComposableLambda(MutableState stateHolder, int kind) {
        this.kind = kind;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object receiver, Object composer, Object chrome) {
        // No argument is checked before its cast, so a receiver of the wrong scope type for this
        // kind throws ClassCastException. The changed flags stay boxed and are passed on as an
        // Integer.
        switch (kind) {
            // Kind 0 is the only one that takes a SingleChoiceSegmentedButtonRowScope receiver.
            case 0:  return TwoFactorReauthFormKt.SegmentedAuthMethodRow(stateHolder, (SingleChoiceSegmentedButtonRowScope) receiver, (Composer) composer, (Integer) chrome);
            case 1:  return WinnerSceneKt.winnerSceneContent(stateHolder, (BoxWithConstraintsScope) receiver, (Composer) composer, (Integer) chrome);
            case 2:  return TwoFactorChallengeScreenKt.challengeRowContent(stateHolder, (RowScope) receiver, (Composer) composer, (Integer) chrome);
            case 3:  return CommunitiesFeedRecyclerViewKt.animatedFeedContent(stateHolder, (AnimatedVisibilityScope) receiver, (Composer) composer, (Integer) chrome);
            case 4:  return CommunitySettingsScreenKt.settingsItemContent(stateHolder, (LazyItemScope) receiver, (Composer) composer, (Integer) chrome);
            case 5:  return EditCommunityOverviewScreenKt.overviewColumnContent(stateHolder, (ColumnScope) receiver, (Composer) composer, (Integer) chrome);
            case 6:  return EditCommunityPurposeScreenKt.purposeColumnContent(stateHolder, (ColumnScope) receiver, (Composer) composer, (Integer) chrome);
            case 7:  return TextInputDialogKt.dialogButtonRowContent(stateHolder, (RowScope) receiver, (Composer) composer, (Integer) chrome);
            // Here and in the other decorationBox kinds, the receiver is itself a Function2 rather
            // than a layout scope, and it is passed straight to the target.
            case 8:  return FeedCommunitySelectorBottomSheets.decorationBox(stateHolder, (Function2) receiver, (Composer) composer, (Integer) chrome);
            case 9:  return MediaPickerBottomSheetKt.pickerRowContent(stateHolder, (RowScope) receiver, (Composer) composer, (Integer) chrome);
            case 10: return SpeculationBottomSheetKt.sheetRowContent(stateHolder, (RowScope) receiver, (Composer) composer, (Integer) chrome);
            case 11: return LivestreamTheatreKt.decorationBox(stateHolder, (Function2) receiver, (Composer) composer, (Integer) chrome);
            case 12: return LivestreamTheatreKt.theatreItemContent(stateHolder, (LazyItemScope) receiver, (Composer) composer, (Integer) chrome);
            case 13: return RoomKeyboardComposerKt.decorationBox(stateHolder, (Function2) receiver, (Composer) composer, (Integer) chrome);
            case 14: return LiveTabContentKt.liveTabItemContent(stateHolder, (LazyItemScope) receiver, (Composer) composer, (Integer) chrome);
            case 15: return LiveTabContentKt.liveTabSectionContent(stateHolder, (LazyItemScope) receiver, (Composer) composer, (Integer) chrome);
            case 16: return RemoveMemberSheets.sheetRowContent(stateHolder, (RowScope) receiver, (Composer) composer, (Integer) chrome);
            case 17: return ConversationListScreenKt.decorationBox(stateHolder, (Function2) receiver, (Composer) composer, (Integer) chrome);
            // Kind 18 alone expects a LazyGridItemScope receiver.
            case 18: return ProfileMediaGridKt.gridItemContent(stateHolder, (LazyGridItemScope) receiver, (Composer) composer, (Integer) chrome);
            // Called with a String, a Boolean and a String in place of scope, Composer and flags.
            // A caller using the composable argument shape on this kind fails at the first cast.
            case 19: {
                ProfileMenuState menuState = new ProfileMenuState((String) receiver, (Boolean) composer, (String) chrome);
                // Assigning a fresh object through setValue is what lets readers of this state
                // observe the change.
                stateHolder.setValue(menuState);
                // Returns Unit because this kind only updates state and produces no content.
                return Unit.INSTANCE;
            }
            case 20: return RewardsHomeScreenKt.rewardsRowContent(stateHolder, (RowScope) receiver, (Composer) composer, (Integer) chrome);
            case 21: return SearchHistoryScreenKt.historyItemContent(stateHolder, (LazyItemScope) receiver, (Composer) composer, (Integer) chrome);
            case 22: return ShortsCommentsSheetKt.animatedCommentsContent(stateHolder, (AnimatedVisibilityScope) receiver, (Composer) composer, (Integer) chrome);
            // Kind 23 and any value outside 0 to 22 land here, with the receiver expected to be an
            // AnimatedVisibilityScope.
            default: return VideoFeedItemKt.animatedOverlayContent(stateHolder, (AnimatedVisibilityScope) receiver, (Composer) composer, (Integer) chrome);
        }
    }

}
