/*
 * Sends one captured pair of objects and a stored change mask to one of many screen helpers,
 * chosen by variant, across messaging, notifications, profile, rewards, settings and wallet
 * screens. Most variants treat the first invoke argument as a Composer, render a composable and
 * return the helper's result. Variant 5 instead passes upload progress to ChatSendCoordinator. The
 * creator fixes variant, first, second and changed at construction, and invoke reads them on each
 * call.
 */
package live.vync.features.messaging.background;

import androidx.compose.foundation.o0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import java.text.NumberFormat;
import java.time.Instant;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.core.documents.DocumentKind;
import live.vync.features.home.repository.MediaRepository;
import live.vync.features.messaging.activity.IdRouteOpener;
import live.vync.features.messaging.components.organisms.AttachmentAction;
import live.vync.features.messaging.components.organisms.ChatAttachmentTrayKt;
import live.vync.features.messaging.documents.DocumentFailure;
import live.vync.features.messaging.documents.DocumentViewerScreenKt;
import live.social.features.messaging.models.ModerationLogEntry;
import live.vync.features.messaging.screens.ModerationLogScreenKt;
import live.vync.features.messaging.send.ChatSendCoordinator;
import live.vync.features.messaging.shared.ErrorReason;
import live.vync.features.messaging.shared.SharedContentScreenKt;
import live.vync.features.notifications.NotificationItem;
import live.vync.features.notifications.inapp.InAppNotification;
import live.vync.features.notifications.inapp.InAppNotificationBannerKt;
import live.vync.features.profile.components.ProfileMediaFilter;
import live.vync.features.profile.components.ProfileMediaGridKt;
import live.vync.features.profile.screens.FollowScreenKt;
import live.vync.features.profile.viewmodel.FollowViewModel;
import live.social.features.rewards.models.CatalogFilterChip;
import live.social.features.rewards.models.HistoryFilterChip;
import live.vync.features.rewards.screens.RedeemCatalogScreenKt;
import live.vync.features.rewards.screens.RedemptionHistoryScreenKt;
import live.vync.features.rewards.v2.history.HistoryScreenKt;
import live.vync.features.rewards.v2.history.ReadyState;
import live.vync.features.rewards.v2.home.RewardsGuide;
import live.vync.features.rewards.v2.home.RewardsGuideSheetKt;
import live.vync.features.rewards.v2.home.RewardsHomeCard;
import live.vync.features.rewards.v2.home.RewardsHomeScreenKt;
import live.vync.features.rewards.v2.leaderboard.LeaderboardReady;
import live.vync.features.rewards.v2.leaderboard.WeekLeaderboardComposables;
import live.vync.features.rewards.v2.promote.PromoteScreenKt;
import live.vync.features.rewards.v2.promote.PromoteUiState;
import live.vync.features.rewards.v2.promote.PromoteViewModel;
import live.vync.features.rewards.v2.shop.ShopScreenKt;
import live.vync.features.settings.api.MyComment;
import live.vync.features.settings.api.TwoFactorSetupResponse;
import live.vync.features.settings.screens.HelpSearchScreens;
import live.vync.features.settings.screens.MyCommentsScreenKt;
import live.vync.features.settings.screens.TwoFactorEnrollWizardScreenKt;
import live.vync.features.settings.utils.FAQ;
import live.vync.features.wallet.HistoryLoaded;
import live.vync.features.wallet.HistoryRow;
import live.vync.features.wallet.WalletBanner;
import live.vync.features.wallet.WalletHistoryScreenKt;
import live.vync.features.wallet.WalletScreenKt;
import live.vync.features.wallet.gifts.GiftsAndLevelScreenKt;
import live.vync.features.wallet.gifts.GiftsScreen;

import app.rewards.model.HistoryQuery;
import app.rewards.model.HomeStreak;
import app.rewards.model.InviteBonusRules;
import app.rewards.model.LeaderboardEntry;

    /**
     * Shared two-argument lambda; {@code variant} selects which composable or callback it forwards to.
     */
    public final class ScreenContentLambda implements Function2 {
        /**
         * Chooses the switch branch in invoke; values 0 to 28 select a named case, and any other
         * value falls through to the gifts tab bar.
         */
        public final int variant;
        /**
         * Mask passed to most helpers as their change flags; in variant 5 it is instead passed as
         * data into o0_2, and in variant 9 it goes first in the argument list.
         */
        public final int changed;
        /**
         * First captured argument; the type it must have depends on variant, for example a
         * Modifier for 0 or a FollowViewModel for 9.
         */
        public final Object first;
        /**
         * Second captured argument, usually a Function0 or Function1 callback or a content lambda,
         * but a String, Instant, State, NumberFormat or view model in some variants.
         */
        public final Object second;

        /**
         * General constructor; the caller must pair variant with objects whose types match that
         * case's casts, because a mismatch only shows up as a ClassCastException when invoke runs.
         */
        public ScreenContentLambda(Object first, Object second, int changed, int variant) {
            this.variant = variant;
            this.first = first;
            this.second = second;
            this.changed = changed;
        }

        /**
         * Typed constructor fixed to variant 9, so the follow-list path gets a FollowViewModel and
         * a State without the caller naming the number.
         */
        public ScreenContentLambda(int changed, FollowViewModel first, State second) {
            this.variant = 9;
            this.changed = changed;
            this.first = first;
            this.second = second;
        }

        @Override
        public final Object invoke(Object arg1, Object arg2) {
            // In each composable case arg1 is the Composer, and arg2, the int that Compose passes
            // in, is ignored; the stored changed is used instead. Variants 5 and 9 are the
            // exceptions and read arg2.
            switch (variant) {
                case 0:
                    {
                        Modifier modifier = (Modifier) first;
                        Function2 content = (Function2) second;
                        Composer composer = (Composer) arg1;
                        // Renders the chat background container around the given content lambda
                        // and returns whatever backgroundContainer returns.
                        return ChatBackgroundLayerKt.backgroundContainer(modifier, content, composer, changed);
                    }
                case 1:
                    {
                        AttachmentAction action = (AttachmentAction) first;
                        Function0 callback = (Function0) second;
                        Composer composer = (Composer) arg1;
                        // One attachment tray button built from the action and its no-argument
                        // callback.
                        return ChatAttachmentTrayKt.actionButton(action, callback, composer, changed);
                    }
                case 2:
                    {
                        DocumentFailure failure = (DocumentFailure) first;
                        Function0 callback = (Function0) second;
                        Composer composer = (Composer) arg1;
                        // Document viewer failure view built from the DocumentFailure and a
                        // no-argument callback.
                        return DocumentViewerScreenKt.failureContent(failure, callback, composer, changed);
                    }
                case 3:
                    {
                        DocumentKind kind = (DocumentKind) first;
                        Function0 callback = (Function0) second;
                        Composer composer = (Composer) arg1;
                        // Document viewer body chosen by DocumentKind, again with a no-argument
                        // callback.
                        return DocumentViewerScreenKt.kindContent(kind, callback, composer, changed);
                    }
                case 4:
                    {
                        ModerationLogEntry entry = (ModerationLogEntry) first;
                        Instant now = (Instant) second;
                        Composer composer = (Composer) arg1;
                        // One moderation log row built from the entry and an Instant captured at
                        // construction; the clock is not read here.
                        return ModerationLogScreenKt.entryRow(entry, now, composer, changed);
                    }
                case 5:
                    {
                        ChatSendCoordinator coordinator = (ChatSendCoordinator) first;
                        String messageKey = (String) second;
                        // This case is not a composable: arg1 is an Integer index and arg2 the
                        // upload progress data, so the caller must pass those instead of a
                        // composer pair. A null arg1 throws when it is unboxed.
                        int index = (Integer) arg1;
                        MediaRepository.UploadProgressData data = (MediaRepository.UploadProgressData) arg2;
                        o0_2 update = new o0_2(index, data, changed);
                        // The index, data and changed value are packed into an o0_2, wrapped in an
                        // IdRouteOpener and passed to updateOutgoing for the outgoing message
                        // whose key was captured; this case always returns Unit.
                        coordinator.updateOutgoing(messageKey, new IdRouteOpener(update, 16));
                        return Unit.INSTANCE;
                    }
                case 6:
                    {
                        ErrorReason reason = (ErrorReason) first;
                        Function0 callback = (Function0) second;
                        Composer composer = (Composer) arg1;
                        // Shared-content error view built from an ErrorReason and a no-argument
                        // callback.
                        return SharedContentScreenKt.errorContent(reason, callback, composer, changed);
                    }
                case 7:
                    {
                        InAppNotification notification = (InAppNotification) first;
                        NotificationItem item = (NotificationItem) second;
                        Composer composer = (Composer) arg1;
                        // In-app notification banner that combines the notification with its
                        // NotificationItem; no callback is involved.
                        return InAppNotificationBannerKt.bannerContent(notification, item, composer, changed);
                    }
                case 8:
                    {
                        ProfileMediaFilter filter = (ProfileMediaFilter) first;
                        Function1 callback = (Function1) second;
                        Composer composer = (Composer) arg1;
                        // Profile media filter row taking the current filter and a one-argument
                        // callback.
                        return ProfileMediaGridKt.filterRow(filter, callback, composer, changed);
                    }
                case 9:
                    {
                        FollowViewModel viewModel = (FollowViewModel) first;
                        State state = (State) second;
                        Composer composer = (Composer) arg1;
                        // Unlike the other cases, the stored changed goes first, and arg2, the int
                        // supplied by the caller, is passed as the last argument to followList.
                        int intValue = (Integer) arg2;
                        return FollowScreenKt.followList(changed, viewModel, state, composer, intValue);
                    }
                case 10:
                    {
                        CatalogFilterChip chip = (CatalogFilterChip) first;
                        Function1 callback = (Function1) second;
                        Composer composer = (Composer) arg1;
                        // Rewards catalog filter chip with a one-argument callback; case 11 has
                        // the same shape for redemption history chips.
                        return RedeemCatalogScreenKt.catalogChip(chip, callback, composer, changed);
                    }
                case 11:
                    {
                        HistoryFilterChip chip = (HistoryFilterChip) first;
                        Function1 callback = (Function1) second;
                        Composer composer = (Composer) arg1;
                        return RedemptionHistoryScreenKt.historyChip(chip, callback, composer, changed);
                    }
                case 12:
                    {
                        ReadyState state = (ReadyState) first;
                        Function0 callback = (Function0) second;
                        Composer composer = (Composer) arg1;
                        // Rewards history content once loaded, built from a ReadyState and a
                        // no-argument callback.
                        return HistoryScreenKt.readyContent(state, callback, composer, changed);
                    }
                case 13:
                    {
                        HistoryQuery query = (HistoryQuery) first;
                        Function1 callback = (Function1) second;
                        Composer composer = (Composer) arg1;
                        // Filter controls for a history query; the Function1 is the callback
                        // passed to queryFilters.
                        return HistoryScreenKt.queryFilters(query, callback, composer, changed);
                    }
                case 14:
                    {
                        RewardsGuide guide = (RewardsGuide) first;
                        Function0 callback = (Function0) second;
                        Composer composer = (Composer) arg1;
                        // Calls the RewardsGuideSheet composable directly instead of a helper, so
                        // changed gets its low bit set and goes through updateChangedFlags before
                        // the call, and the case returns Unit.
                        RewardsGuideSheetKt.RewardsGuideSheet(guide, callback, composer,
                                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return Unit.INSTANCE;
                    }
                case 15:
                    {
                        HomeStreak streak = (HomeStreak) first;
                        Function0 callback = (Function0) second;
                        Composer composer = (Composer) arg1;
                        // Home streak card with a no-argument callback.
                        return RewardsHomeScreenKt.streakCard(streak, callback, composer, changed);
                    }
                case 16:
                    {
                        RewardsHomeCard card = (RewardsHomeCard) first;
                        Function0 callback = (Function0) second;
                        Composer composer = (Composer) arg1;
                        // General rewards home card with a no-argument callback.
                        return RewardsHomeScreenKt.homeCard(card, callback, composer, changed);
                    }
                case 17:
                    {
                        Function0 callback = (Function0) first;
                        Function3 content = (Function3) second;
                        Composer composer = (Composer) arg1;
                        // The order is reversed here: first is the callback and second a
                        // three-argument content lambda, and both go to sectionScaffold.
                        return RewardsHomeScreenKt.sectionScaffold(callback, content, composer, changed);
                    }
                case 18:
                    {
                        LeaderboardEntry entry = (LeaderboardEntry) first;
                        Function1 callback = (Function1) second;
                        Composer composer = (Composer) arg1;
                        // Single weekly leaderboard row with a one-argument callback.
                        return WeekLeaderboardComposables.entryRow(entry, callback, composer, changed);
                    }
                case 19:
                    {
                        LeaderboardReady ready = (LeaderboardReady) first;
                        Function1 callback = (Function1) second;
                        Composer composer = (Composer) arg1;
                        // Full weekly leaderboard content from a LeaderboardReady and a
                        // one-argument callback.
                        return WeekLeaderboardComposables.readyContent(ready, callback, composer, changed);
                    }
                case 20:
                    {
                        List entries = (List) first;
                        Function1 callback = (Function1) second;
                        Composer composer = (Composer) arg1;
                        // List of leaderboard entries; the raw List cast is unchecked, so element
                        // types are only checked when entryList reads them.
                        return WeekLeaderboardComposables.entryList(entries, callback, composer, changed);
                    }
                case 21:
                    {
                        PromoteUiState state = (PromoteUiState) first;
                        PromoteViewModel viewModel = (PromoteViewModel) second;
                        Composer composer = (Composer) arg1;
                        // Promote screen content from the UI state plus the view model itself,
                        // with no separate callback.
                        return PromoteScreenKt.promoteContent(state, viewModel, composer, changed);
                    }
                case 22:
                    {
                        InviteBonusRules rules = (InviteBonusRules) first;
                        Function0 callback = (Function0) second;
                        Composer composer = (Composer) arg1;
                        // Invite bonus rules card with a no-argument callback.
                        return ShopScreenKt.bonusRulesCard(rules, callback, composer, changed);
                    }
                case 23:
                    {
                        FAQ faq = (FAQ) first;
                        String query = (String) second;
                        Composer composer = (Composer) arg1;
                        // FAQ search result item; the String is the query passed in with the FAQ
                        // entry.
                        return HelpSearchScreens.faqItem(faq, query, composer, changed);
                    }
                case 24:
                    {
                        MyComment comment = (MyComment) first;
                        Function1 callback = (Function1) second;
                        Composer composer = (Composer) arg1;
                        // One row of the user's comments with a one-argument callback.
                        return MyCommentsScreenKt.commentRow(comment, callback, composer, changed);
                    }
                case 25:
                    {
                        TwoFactorSetupResponse setup = (TwoFactorSetupResponse) first;
                        Function0 callback = (Function0) second;
                        Composer composer = (Composer) arg1;
                        // Two-factor enrollment step built from the setup response and a
                        // no-argument callback.
                        return TwoFactorEnrollWizardScreenKt.setupStep(setup, callback, composer, changed);
                    }
                case 26:
                    {
                        HistoryRow row = (HistoryRow) first;
                        NumberFormat format = (NumberFormat) second;
                        Composer composer = (Composer) arg1;
                        // Wallet history row, given the captured NumberFormat along with the row.
                        return WalletHistoryScreenKt.historyRow(row, format, composer, changed);
                    }
                case 27:
                    {
                        HistoryLoaded loaded = (HistoryLoaded) first;
                        Function0 callback = (Function0) second;
                        Composer composer = (Composer) arg1;
                        // Loaded wallet history content with a no-argument callback.
                        return WalletHistoryScreenKt.loadedContent(loaded, callback, composer, changed);
                    }
                case 28:
                    {
                        WalletBanner destination = (WalletBanner) first;
                        Function0 callback = (Function0) second;
                        Composer composer = (Composer) arg1;
                        // Wallet destination item for a WalletBanner value with a no-argument
                        // callback.
                        return WalletScreenKt.destinationItem(destination, callback, composer, changed);
                    }
                default:
                    {
                        // Reached for every variant not listed above, such as 29 or -1. Like case
                        // 14, it calls a composable directly, sets the low changed bit, passes it
                        // through updateChangedFlags and then returns Unit.
                        GiftsScreen screen = (GiftsScreen) first;
                        Function1 callback = (Function1) second;
                        Composer composer = (Composer) arg1;
                        GiftsAndLevelScreenKt.TabBar(screen, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return Unit.INSTANCE;
                    }
            }
        }
    }
