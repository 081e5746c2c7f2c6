/*
 * Bundles two captured values, a bit mask and a selector so that one Function2 object can later
 * re-run one of thirty composable calls when it is handed a Composer and an Integer. Each instance
 * gets its values once, through either constructor, and keeps them in final fields, so repeated
 * invoke calls replay identical arguments. invoke switches on the selector, casts the two stored
 * values to the types that branch expects and forwards them with the Composer. Branches differ in
 * the mask they forward (the incoming Integer, the stored mask with its low bit forced on, or the
 * stored mask untouched) and in what they return.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.core.mentions.ui.MentionTextFieldDecorator;
import live.vync.features.cylara.components.molecules.CylaRaStageKt;
import live.vync.features.cylara.components.organisms.RoomBottomSheetKt;
import live.vync.features.cylara.level.RoomLevelUiKt;
import live.vync.features.cylara.level.RoomLevelUiState;
import live.vync.features.cylara.models.AudioParticipantInfo;
import live.vync.features.cylara.watch.WatchPanelKt;
import live.vync.features.cylara.watch.YouTubeVideo;
import live.vync.features.cylara.watch.WatchPickerSheetKt;
import live.vync.features.cylara.watch.WatchUiState;
import live.vync.features.auth.models.User;
import live.vync.features.communities.components.CommunityOverviewTabKt;
import live.vync.features.communities.screens.create.CreateCommunityScreensKt;
import live.vync.features.communities.screens.CommunitySearchScreenKt;
import live.vync.features.communities.viewmodel.CreateCommunityViewModel;
import live.vync.features.editor.VideoEditorScreenKt;
import live.vync.features.editor.VideoEditorViewModel;
import live.vync.features.editor.cinema.CinemaTool;
import live.vync.features.editor.cinema.animation.AnimatedProperty;
import live.vync.features.editor.cinema.animation.AnimationKeyframe;
import live.vync.features.editor.cinema.animation.AnimationTabRowKt;
import live.vync.features.editor.cinema.animation.Easings;
import live.vync.features.editor.cinema.animation.KeyframeStudioKt;
import live.vync.features.editor.cinema.TransitionType;
import live.vync.features.editor.cinema.panels.CinemaPanelWrapperKt;
import live.vync.features.editor.cinema.panels.MultiClipTimelineKt;
import live.vync.features.editor.cinema.panels.MusicPickerSheetKt;
import live.vync.features.editor.cinema.panels.TrimPanelKt;
import live.vync.features.editor.cinema.panels.TextPanelKt;
import live.vync.features.editor.models.AspectRatio;
import live.vync.features.editor.models.TextStyle;
import live.vync.features.home.components.bottomsheets.DiscussionBottomSheetKt;
import live.vync.features.home.components.bottomsheets.BottomSheetState;
import live.vync.features.home.components.organisms.TitlePlaceholderDecorator;
import live.social.features.home.models.Feed;
import live.vync.features.livestream.battle.ui.BattleRoomHeaderKt;
import live.vync.features.livestream.components.molecules.HostFollowState;
import live.vync.features.livestream.components.organisms.LivestreamScreenSheetsKt;
import live.vync.features.livestream.gift.GiftRecipientChoice;
import live.vync.features.livestream.gift.GiftSideChoice;
import live.vync.features.livestream.gift.combo.GiftComboSession;
import live.vync.features.livestream.gift.GiftPickerKt;
import live.vync.features.livestream.gift.GiftPickerUiState;
import live.vync.features.livestream.viewmodel.LivestreamViewModel;

// Shared composable restart lambda; classId selects which composable is invoked.
public final class h_2 implements Function2 {
    /**
     * Selector read only by the switch in invoke; values 0 to 28 pick a labelled case, and any
     * other int, negative ones included, falls to the default branch.
     */
    public final int classId;
    /**
     * First captured argument, cast in invoke to whatever the chosen branch needs; a value of the
     * wrong type fails there with ClassCastException, not at construction.
     */
    public final Object first;
    /**
     * Second captured argument, usually a callback or a view model; it is cast per branch just
     * like first.
     */
    public final Object second;
    /**
     * Stored mask forwarded by most branches; the branches for cases 0 to 3 ignore it as their
     * mask and take the Integer given to invoke instead.
     */
    public final int changed;

    /**
     * The mask comes third and the selector last, so a call such as new h_2(state, callback, 6,
     * 27) stores mask 6 and later routes to the gift side row.
     */
    public h_2(Object obj, Object obj2, int i, int i2) {
        // Assigned first, but order does not matter because every field is final and set exactly
        // once here.
        this.classId = i2;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
    }

    /**
     * Fixes the selector at 2 so the array and lambda land where case 2 casts them: the array in
     * first, the lambda in second.
     */
    public h_2(Object[] args, int i, ComposableLambdaNImpl lambda) {
        // Hard-coded so this constructor can only ever reach case 2.
        this.classId = 2;
        this.first = args;
        this.changed = i;
        this.second = lambda;
    }

    /**
     * Takes the Composer as obj and an Integer as obj2; obj2 is unboxed only in cases 0 to 3, so a
     * null there throws NullPointerException, while every other branch never reads it.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // One switch replaces thirty separate lambda classes; each branch reads the stored fields
        // fresh, so nothing is shared between calls besides this immutable state.
        switch (this.classId) {
            // Cases 0 to 3 pass both the stored mask and the caller's unboxed Integer and return
            // the callee's result as is.
            case 0:
                return ContextMenuScope.b((ContextMenuScope) this.first, (ContextMenuColors) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return CompositionLocalKt.c((CompositionLocalContext) this.first, (Function2) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableLambdaNImpl.a((Object[]) this.first, this.changed, (ComposableLambdaNImpl) this.second, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return LocalRetainedValuesStoreKt.a((RetainedValuesStore) this.first, (Function2) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                // Case 4 calls a member on the captured decorator rather than a static function,
                // then returns Unit itself because the call's result is not used.
                MentionTextFieldDecorator mentionTextFieldDecorator = (MentionTextFieldDecorator) this.first;
                Function2 function2 = (Function2) this.second;
                // The low bit is set before updateChangedFlags adjusts the mask; for example a
                // stored 6 becomes 7, and a stored 7 stays 7.
                mentionTextFieldDecorator.Decoration(function2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                // Here and in the similar branches the stored mask goes through untouched and
                // whatever the callee returns is handed straight back, so the flag handling is
                // left to the callee.
                return CylaRaStageKt.spotlightCardUpdate((AudioParticipantInfo) this.first, (Function1) this.second, (Composer) obj, this.changed);
            case 6:
                return RoomBottomSheetKt.cylaRaComboButton((BoxScope) this.first, (GiftComboSession) this.second, (Composer) obj, this.changed);
            case 7:
                // Same pattern as case 4: mask with bit 0 forced on, then an explicit Unit because
                // the result is discarded.
                RoomLevelUiKt.RoomLevelOverlays((RoomLevelUiState) this.first, (Function0) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                return WatchPanelKt.updateWatchPanelVideoCard((WatchUiState) this.first, (Function1) this.second, (Composer) obj, this.changed);
            case 9:
                return WatchPickerSheetKt.updateResultRow((YouTubeVideo) this.first, (Function1) this.second, (Composer) obj, this.changed);
            case 10:
                // first is a Feed and second a no-argument callback here, unlike case 11, which
                // pairs a Feed with a one-argument callback.
                return CommunityOverviewTabKt.updateRecentPostRow((Feed) this.first, (Function0) this.second, (Composer) obj, this.changed);
            case 11:
                return CommunitySearchScreenKt.renderPostRow((Feed) this.first, (Function1) this.second, (Composer) obj, this.changed);
            case 12:
                return CommunitySearchScreenKt.renderPersonRow((User) this.first, (Function1) this.second, (Composer) obj, this.changed);
            case 13:
                // Unlike most branches, the callback is in first and the view model in second, so
                // a caller building this case must pass them in that order.
                CreateCommunityScreensKt.CreateCommunityPhotoScreen((Function1) this.first, (CreateCommunityViewModel) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                return VideoEditorScreenKt.cinemaToolContent((CinemaTool) this.first, (VideoEditorViewModel) this.second, (Composer) obj, this.changed);
            case 15:
                return AnimationTabRowKt.AnimationTabRowRestart$lambda$2((AnimationKeyframe) this.first, (Function1) this.second, (Composer) obj, this.changed);
            case 16:
                return KeyframeStudioKt.easingChipStrip$lambda$29((Easings) this.first, (Function1) this.second, (Composer) obj, this.changed);
            case 17:
                return KeyframeStudioKt.addTrackRow$lambda$12((AnimatedProperty) this.first, (Function0) this.second, (Composer) obj, this.changed);
            case 18:
                // second must be a three-argument function here; a two-argument one would fail the
                // Function3 cast.
                CinemaPanelWrapperKt.CinemaPanelWrapper((VideoEditorViewModel) this.first, (Function3) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 19:
                return MultiClipTimelineKt.transitionDot$lambda$16((TransitionType) this.first, (Function0) this.second, (Composer) obj, this.changed);
            case 20:
                MusicPickerSheetKt.MusicPickerSheet((VideoEditorViewModel) this.first, (Function0) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 21:
                return TextPanelKt.styleRow$lambda$22((TextStyle) this.first, (Function1) this.second, (Composer) obj, this.changed);
            case 22:
                return TrimPanelKt.callAspectRatioRow$lambda$26((AspectRatio) this.first, (Function1) this.second, (Composer) obj, this.changed);
            case 23:
                return DiscussionBottomSheetKt.recomposeModeSwitch$lambda$9((BottomSheetState) this.first, (Function1) this.second, (Composer) obj, this.changed);
            case 24:
                TitlePlaceholderDecorator titlePlaceholderDecorator = (TitlePlaceholderDecorator) this.first;
                // Mirrors case 4 on a different decorator: member call, low bit forced, Unit
                // returned.
                titlePlaceholderDecorator.Decoration((Function2) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 25:
                return BattleRoomHeaderKt.FollowPillEntry((HostFollowState) this.first, (Function0) this.second, (Composer) obj, this.changed);
            case 26:
                // first is a MutableState passed through as the same object, so the sheet reads
                // and writes the caller's state, not a copy.
                LivestreamScreenSheetsKt.LivestreamChatReportSheet((MutableState) this.first, (LivestreamViewModel) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 27:
                return GiftPickerKt.updateGiftSideRow((GiftSideChoice) this.first, (Function1) this.second, (Composer) obj, this.changed);
            case 28:
                return GiftPickerKt.updateGiftTabs((GiftPickerUiState) this.first, (Function1) this.second, (Composer) obj, this.changed);
            // Catches every selector outside 0 to 28, so a mistyped selector still renders the
            // recipient row, or fails with ClassCastException if the fields do not match its
            // types.
            default:
                return GiftPickerKt.updateGiftRecipientRow((GiftRecipientChoice) this.first, (Function1) this.second, (Composer) obj, this.changed);
        }
    }
}
