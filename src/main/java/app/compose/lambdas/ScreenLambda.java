/*
 * Stores two untyped arguments along with Compose change and default masks, and reruns one of many
 * screen or component composables when invoked as a restart lambda. lambdaId decides which
 * composable runs and also which types first and second must hold, because each case casts them to
 * its own parameter types. Three constructors accept the same data in different orders, including
 * one typed for an enum first argument. invoke either calls the composable directly with an
 * adjusted mask and returns Unit, or hands the raw mask to a helper and returns the helper's
 * result.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.game.realtime.BootstrapFailure;
import live.vync.features.cylara.game.screens.GameScreenKt;
import live.vync.features.cylara.game.ui.table.Countdown;
import live.vync.features.cylara.gift.GiftFlightState;
import live.vync.features.cylara.gift.GiftFlightsKt;
import live.vync.features.auth.screens.OtpVerifyScreenKt;
import live.vync.features.chat.components.ChatBottomSheetKt;
import live.vync.features.chat.components.ShareableVibeCardKt;
import live.vync.features.chat.components.VibeCheckData;
import live.vync.features.chat.viewmodel.ChatViewModel;
import live.vync.features.communities.components.CommunityIdentityComponents;
import live.vync.features.communities.screens.CommunityModerationScreenKt;
import live.vync.features.communities.viewmodel.CommunityModerationViewModel;
import live.vync.features.editor.VideoEditorViewModel;
import live.vync.features.editor.cinema.VoiceoverSegment;
import live.vync.features.editor.cinema.animation.AnimationSourceMode;
import live.vync.features.editor.cinema.animation.KeyframeStudioKt;
import live.vync.features.editor.cinema.panels.AudioPanelKt;
import live.vync.features.editor.cinema.panels.VideoPreviewStripKt;
import live.vync.features.editor.components.VideoPlayerKt;
import live.vync.features.explore.models.ExploreTopic;
import live.vync.features.explore.models.NewsArticle;
import live.vync.features.explore.screens.ExploreTrendingTopicsKt;
import live.vync.features.explore.screens.NewsCarouselKt;
import live.vync.features.home.screens.FeedActivityScreenKt;
import live.vync.features.home.viewmodel.ActivityTab;
import live.vync.features.livestream.components.molecules.LiveStreamItem;
import live.vync.features.livestream.components.molecules.LivestreamOverlayChatKt;
import live.vync.features.livestream.components.molecules.LivestreamTheatreKt;
import live.vync.features.livestream.models.LivestreamMessage;
import live.vync.features.messaging.documents.PdfPagesViewKt;
import live.vync.features.messaging.shared.SharedContentScreenKt;
import live.vync.features.profile.models.Community;
import live.vync.features.rewards.screens.InviteScreenKt;
import live.vync.features.rewards.screens.RewardsIntroScreenKt;
import live.vync.features.rewards.v2.history.HistoryScreenKt;
import live.vync.features.rewards.v2.history.HistoryViewModel;
import live.vync.features.rewards.v2.home.RewardsGuide;
import live.vync.features.rewards.v2.home.RewardsGuideSheetKt;
import live.vync.features.rewards.v2.promote.PromoteScreenKt;
import live.vync.features.rewards.v2.promote.PromoteViewModel;
import live.vync.features.rewards.v2.shop.BoughtScreenKt;
import live.vync.features.rewards.v2.shop.BoughtViewModel;
import live.vync.features.rewards.v2.streak.StreakScreenKt;
import live.vync.features.rewards.v2.streak.StreakViewModel;
import live.vync.features.rewards.viewmodel.InviteViewModel;
import live.vync.features.settings.screens.AboutScreenKt;
import live.vync.features.settings.screens.ActiveSessionsScreenKt;
import live.vync.features.settings.screens.BlockedUsersScreenKt;
import live.vync.features.settings.viewmodel.AboutViewModel;
import live.vync.features.settings.viewmodel.ActiveSessionsViewModel;
import live.vync.features.settings.viewmodel.BlockedUsersViewModel;
import live.vync.core.documents.PdfDocument;
import androidx.navigation.NavController;
import rules.RewardRule;

/* Recompose lambda shared by many screens; lambdaId selects the composable to restart. */
public final class ScreenLambda implements Function2 {
    /**
     * Change mask from the original call. Direct calls OR it with 1 and pass it through
     * updateChangedFlags, while helper cases receive it unchanged.
     */
    public final int changed;
    /**
     * Default-argument mask, forwarded as-is to every target.
     */
    public final int defaults;
    /**
     * Chooses the case in invoke. Ids 0 to 28 have their own case, and every other value runs the
     * default branch.
     */
    public final int lambdaId;
    /**
     * Type depends on lambdaId: a model object, enum, String, Function0 callback, NavController or
     * ExoPlayer. The matching case casts it, so a mismatch throws ClassCastException only when
     * invoke runs, not at construction.
     */
    public final Object first;
    /**
     * Usually a Modifier, view model, callback, List or String, depending on lambdaId, and cast
     * the same way as first.
     */
    public final Object second;

    /**
     * Typed for call sites whose second value is a Function0. Once stored, it is held as an Object
     * like any other second value.
     */
    public ScreenLambda(int changed, Object first, Function0 second, int defaults, int lambdaId) {
        this.lambdaId = lambdaId;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Here the mask comes after first rather than before it. The Enum parameter type only narrows
     * what callers may pass, since invoke casts first again for each case.
     */
    public ScreenLambda(Enum first, int changed, Object second, int defaults, int lambdaId) {
        this.lambdaId = lambdaId;
        this.first = first;
        this.changed = changed;
        this.second = second;
        this.defaults = defaults;
    }

    /**
     * Positional variant that takes both masks and the id before the two values. Callers must keep
     * this order apart from the other two constructors.
     */
    public ScreenLambda(int changed, int defaults, int lambdaId, Object first, Object second) {
        this.lambdaId = lambdaId;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The runtime's second argument is ignored, and only the captured changed field is used, so
     * each rerun repeats the mask from construction.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be a Composer, or the cast throws before any case is chosen.
        Composer composer = (Composer) composerArg;
        switch (lambdaId) {
            case 0:
                // Direct-call pattern: changed | 1 sets the lowest bit, updateChangedFlags adjusts
                // the result, and the composable runs and yields Unit.INSTANCE. With changed 6,
                // the value passed to updateChangedFlags is 7.
                RewardsCommonKt.RuleIcon((RewardRule) first, (Modifier) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 1:
                // Helper pattern: the unmodified mask goes to a helper whose return value becomes
                // the result. Argument order differs between helpers, and here the mask comes
                // after the composer.
                return GameScreenKt.countdownRestart((Countdown) first, (Modifier) second, composer, changed, defaults);
            case 2:
                GameScreenKt.GameBootstrapErrorNotice((BootstrapFailure) first, (Modifier) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 3:
                GiftFlightsKt.GiftFlightsLayer((GiftFlightState) first, (Modifier) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 4:
                // For this helper the mask sits before the composer, and the second value must be
                // a Function1 callback, not a Modifier.
                return OtpVerifyScreenKt.otpCodeRestart((String) first, (Function1) second, changed, composer, defaults);
            case 5:
                // The usual order is reversed here: first must be a Function0 callback and second
                // the ChatViewModel.
                ChatBottomSheetKt.ChatBottomSheet((Function0) first, (ChatViewModel) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 6:
                ShareableVibeCardKt.ShareableVibeCard((VibeCheckData) first, (Modifier) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 7:
                return CommunityIdentityComponents.communityIdentityRestart((Community) first, (Modifier) second, composer, changed, defaults);
            case 8:
                // Screen cases of this kind need a NavController in first and the screen's view
                // model in second.
                CommunityModerationScreenKt.CommunityModerationScreen((NavController) first, (CommunityModerationViewModel) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 9:
                KeyframeStudioKt.SourceBadge((AnimationSourceMode) first, (Modifier) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 10:
                // Here the mask is the leading argument, ahead of the segment and its Function0
                // callback.
                return AudioPanelKt.voiceoverSegmentRestart(changed, (VoiceoverSegment) first, (Function0) second, composer, defaults);
            case 11:
                VideoPreviewStripKt.VideoPreviewStrip((VideoEditorViewModel) first, (Modifier) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 12:
                // first must hold an ExoPlayer instance, which is passed straight to the player
                // composable.
                VideoPlayerKt.VideoPlayer((ExoPlayer) first, (Modifier) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 13:
                return ExploreTrendingTopicsKt.trendingTopicRestart(changed, (ExploreTopic) first, (Function0) second, composer, defaults);
            case 14:
                return NewsCarouselKt.newsArticleRestart((NewsArticle) first, (Modifier) second, composer, changed, defaults);
            case 15:
                // second must be a List. Its element type is not checked at this cast.
                return FeedActivityScreenKt.activityTabRestart((ActivityTab) first, changed, (List) second, composer, defaults);
            case 16:
                LivestreamOverlayChatKt.OverlayChatBubble((LivestreamMessage) first, (Modifier) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 17:
                // Like case 15, the mask goes between the item and the Function1 callback.
                return LivestreamTheatreKt.liveStreamItemRestart((LiveStreamItem) first, changed, (Function1) second, composer, defaults);
            case 18:
                PdfPagesViewKt.PdfPagesView((PdfDocument) first, (Modifier) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 19:
                // Both values must be Strings, and the mask follows them.
                return SharedContentScreenKt.sharedContentRestart((String) first, (String) second, changed, composer, defaults);
            case 20:
                // This helper takes the mask after the composer, like case 1.
                return InviteScreenKt.inviteScreenRestart((Function0) first, (InviteViewModel) second, composer, changed, defaults);
            case 21:
                RewardsIntroScreenKt.RewardsIntroScreen((Function0) first, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 22:
                HistoryScreenKt.HistoryScreen((Function0) first, (HistoryViewModel) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 23:
                RewardsGuideSheetKt.RewardsGuideContent((RewardsGuide) first, (Modifier) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 24:
                PromoteScreenKt.PromoteScreen((Function0) first, (PromoteViewModel) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 25:
                BoughtScreenKt.BoughtScreen((Function0) first, (BoughtViewModel) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 26:
                StreakScreenKt.StreakScreen((Function0) first, (StreakViewModel) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 27:
                AboutScreenKt.AboutScreen((NavController) first, (AboutViewModel) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 28:
                ActiveSessionsScreenKt.ActiveSessionsScreen((NavController) first, (ActiveSessionsViewModel) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            default:
                // Any lambdaId outside 0 to 28 lands here, so an unknown id needs a NavController
                // and BlockedUsersViewModel in first and second or the casts throw.
                BlockedUsersScreenKt.BlockedUsersScreen((NavController) first, (BlockedUsersViewModel) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
        }
    }
}
