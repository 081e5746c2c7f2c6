/*
 * Bundles the arguments for one of twenty-one composable calls into a single two-argument function
 * object, so the call can be replayed later with a fresh Composer. Each constructor stores up to
 * six values in the generic slots primary, secondary, tertiary, extra, viewModel and callback,
 * plus two bitmasks, and records in $id$ which call they belong to. When invoke runs, it switches
 * on $id$, casts each slot back to the type that branch expects and forwards the values with the
 * Composer it is given. Which slot holds which argument differs from branch to branch, so a
 * constructor and its case must agree on the mapping or invoke fails with a ClassCastException.
 */
package app.settings.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Rect;
import androidx.lifecycle.ViewModel;

import io.livekit.android.room.Room;

import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import live.vync.features.cylara.components.molecules.DiscussionStageKt;
import live.vync.features.cylara.components.organisms.RoomBottomSheetKt;
import live.features.cylara.video.DiscussionVideoState;
import live.vync.features.auth.AuthViewModel;
import live.vync.features.auth.OtpVerifyViewModel;
import live.vync.features.auth.models.User;
import live.vync.features.auth.screens.LoginScreenKt;
import live.vync.features.auth.screens.OtpVerifyScreenKt;
import live.vync.features.chat.components.AIMessageActionConfig;
import live.vync.features.chat.components.AIMessageActionsKt;
import live.vync.features.communities.components.discovery.TrendingCommunitySectionKt;
import live.vync.features.communities.screens.CommunityPeopleScreenKt;
import live.vync.features.communities.viewmodel.CommunityPeopleState;
import live.vync.features.editor.components.CropOverlayKt;
import live.vync.features.editor.models.AspectRatio;
import live.vync.features.home.components.CommentPartsKt;
import live.vync.features.home.components.organisms.ReportBottomSheetKt;
import live.vync.features.home.components.organisms.FeedOrganismMarker;
import live.vync.features.home.components.organisms.ReportSubject;
import live.social.features.home.models.Comment;
import live.vync.features.messaging.components.bottomsheets.ConversationPickerBottomSheetKt;
import live.vync.features.messaging.documents.DocumentViewerScreenKt;
import live.vync.features.messaging.documents.DocumentViewerViewModel;
import live.vync.features.messaging.events.EventCardKt;
import live.social.features.messaging.models.ConversationEvent;
import live.social.features.messaging.models.ConversationType;
import live.social.features.messaging.models.Poll;
import live.vync.features.messaging.pinned.PinnedMessagesScreenKt;
import live.vync.features.messaging.pinned.PinnedViewModel;
import live.vync.features.messaging.polls.ActivePollBannerKt;
import live.vync.features.messaging.share.ShareTarget;
import live.vync.features.messaging.viewmodel.ConversationListViewModel;
import live.vync.features.profile.components.ProfileAboutTabKt;
import live.vync.features.profile.components.ProfileGroupListKt;
import live.vync.features.profile.models.Community;
import live.vync.features.profile.viewmodel.ProfileViewModel;
import live.vync.features.rewards.screens.RedeemCatalogScreenKt;
import live.vync.features.rewards.viewmodel.RedeemCatalogViewModel;
import live.vync.features.search.components.molecules.TrendingUserCardKt;
import live.vync.features.search.models.SearchResultItem;
import live.vync.features.settings.screens.TwoFactorStatusScreenKt;
import live.vync.features.settings.viewmodel.TwoFactorStatusViewModel;

import navigation.SettingsNavigator;

/**
 * Implements Function2 without type arguments, so invoke takes and returns plain Objects; callers
 * pass a Composer and an Integer and get Unit.INSTANCE back in most branches.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * Branch selector read once per invoke; values 0 to 19 each have their own case, and any other
     * value, including 20 or a negative number, falls to the default branch that calls
     * TwoFactorStatusScreen.
     */
    public final int $id$;
    /**
     * The slots are untyped, and the static type of each depends on $id$; callback, for example,
     * holds a Modifier in cases 1, 2, 16, 17 and 19 but a Function0 in every other branch.
     */
    public final Object callback;
    /**
     * Change bitmask for the replayed composable; most branches set its lowest bit and pass it
     * through updateChangedFlags, so a stored 4 becomes 4 | 1 = 5 before that call.
     */
    public final int changedBits;
    /**
     * Default-argument bitmask, forwarded as stored by every branch as the final argument.
     */
    public final int defaultBits;
    public final Object extra;
    /**
     * The field named viewModel holds a view model only in cases 3, 4, 12, 18 and the default;
     * elsewhere it carries a lambda or, in case 15, a Modifier, while the view models for cases 11
     * and 14 sit in tertiary and extra instead.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object viewModel;

    /**
     * General constructor that takes the branch number from its caller; its slot types fit
     * branches such as 16 and 19, where viewModel is a Function1 and callback a Modifier. Nothing
     * here checks that id agrees with the argument types, so a mismatch only shows up as a
     * ClassCastException inside invoke.
     */
    public ScreenContentLambda(Object primary, Function1 viewModel, Function secondary, Object tertiary, Object extra, Modifier callback, int changedBits, int defaultBits, int id) {
        this.$id$ = id;
        this.primary = primary;
        this.viewModel = viewModel;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.extra = extra;
        this.callback = callback;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Replays the stored call: composer must be a Composer, and unchanged must be a non-null
     * Integer, which is unboxed and then ignored, so a null there throws NullPointerException.
     * Returns Unit.INSTANCE except in cases 6, 7 and 17, which return whatever their helper
     * returns.
     */
    @Override
    public final Object invoke(Object composer, Object unchanged) {
        // Branches are independent; each reads back the slots its constructor filled, in an order
        // that need not match the parameter order of the target function.
        switch (this.$id$) {
            // Case 0 pairs with the String/List constructor: title comes from primary, but the
            // items list sits in extra, so the reads here are reordered to restore the parameter
            // order of PrivacyChoiceBottomSheet.
            case 0: {
                String title = (String) this.primary;
                List items = (List) this.extra;
                String selectedId = (String) this.secondary;
                String subtitle = (String) this.tertiary;
                Function1 onSelect = (Function1) this.viewModel;
                Function0 onDismiss = (Function0) this.callback;
                // The second argument is unboxed only to enforce its type; its value takes no part
                // in the call, here or in any other branch.
                Composer it = (Composer) composer;
                ((Integer) unchanged).intValue();
                // The stored mask is rebuilt for this pass: changedBits | 1 goes through
                // updateChangedFlags, while defaultBits is passed unchanged.
                PrivacyChoiceBottomSheetKt.PrivacyChoiceBottomSheet(title, items, selectedId, subtitle, onSelect, onDismiss, (Composer) it, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            // Case 1 mirrors the list-first constructor: the participant list is in extra,
            // focusedParticipantId is in primary, and the Modifier comes last from callback.
            case 1: {
                List activeParticipants = (List) this.extra;
                DiscussionVideoState discussionVideoState = (DiscussionVideoState) this.secondary;
                Room room = (Room) this.tertiary;
                Function1 onParticipantClick = (Function1) this.viewModel;
                String focusedParticipantId = (String) this.primary;
                Modifier modifier = (Modifier) this.callback;
                Composer it = (Composer) composer;
                ((Integer) unchanged).intValue();
                DiscussionStageKt.DiscussionStage(activeParticipants, discussionVideoState, room, onParticipantClick, focusedParticipantId, modifier, it, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            // Case 2 forwards five item lambdas of mixed arity, two Function3 and three Function2,
            // to WideRoomLayout in stored order; only the trailing Modifier is not a function.
            case 2: {
                Function3 wideRoomItem = (Function3) this.primary;
                Function2 tvRoomItem = (Function2) this.secondary;
                Function2 videoRoomItem = (Function2) this.tertiary;
                Function3 wideUserItem = (Function3) this.extra;
                Function2 tvUserItem = (Function2) this.viewModel;
                Modifier modifier = (Modifier) this.callback;
                Composer it = (Composer) composer;
                ((Integer) unchanged).intValue();
                RoomBottomSheetKt.WideRoomLayout(wideRoomItem, tvRoomItem, videoRoomItem, wideUserItem, tvUserItem, modifier, it, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            // Cases 3, 4, 18 and the default share the layout of the ViewModel-typed constructor:
            // callback and primary are Function0, secondary through extra are functions of various
            // arity, and viewModel holds the screen's view model. The first argument passed is
            // callback, not primary.
            case 3: {
                Function0 onLogin = (Function0) this.callback;
                Function0 onOtpLogin = (Function0) this.primary;
                Function3 onSuccess = (Function3) this.secondary;
                Function2 onNavigate = (Function2) this.tertiary;
                Function0 onNavigateToTwoFactor = (Function0) this.extra;
                AuthViewModel viewModel = (AuthViewModel) this.viewModel;
                Composer it = (Composer) composer;
                ((Integer) unchanged).intValue();
                LoginScreenKt.LoginScreen(onLogin, onOtpLogin, onSuccess, onNavigate, onNavigateToTwoFactor, viewModel, (Composer) it, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            // Here secondary is read as a Function0 named phone and passed in the third position
            // of OtpVerifyScreen, after the two Function0 values from callback and primary.
            case 4: {
                Function0 onOtpVerified = (Function0) this.callback;
                Function0 onBack = (Function0) this.primary;
                Function0 phone = (Function0) this.secondary;
                Function2 onVerify = (Function2) this.tertiary;
                Function2 onSuccess = (Function2) this.extra;
                OtpVerifyViewModel viewModel = (OtpVerifyViewModel) this.viewModel;
                Composer it = (Composer) composer;
                ((Integer) unchanged).intValue();
                OtpVerifyScreenKt.OtpVerifyScreen(onOtpVerified, onBack, phone, onVerify, onSuccess, viewModel, (Composer) it, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            // Case 5 stores the Modifier in extra and the regenerate action in callback, so the
            // Modifier still reaches AIMessageActions as its sixth argument.
            case 5: {
                AIMessageActionConfig config = (AIMessageActionConfig) this.primary;
                Function1 onCopy = (Function1) this.viewModel;
                Function1 onForward = (Function1) this.secondary;
                Function1 onDelete = (Function1) this.tertiary;
                Function0 onRegenerateAI = (Function0) this.callback;
                Modifier modifier = (Modifier) this.extra;
                Composer it = (Composer) composer;
                ((Integer) unchanged).intValue();
                AIMessageActionsKt.AIMessageActions(config, onCopy, onForward, onDelete, onRegenerateAI, modifier, (Composer) it, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            // Case 6 differs from most branches: changedBits goes to showTrendingCommunityCard
            // without the lowest bit set and without updateChangedFlags, and the helper's return
            // value becomes the result of invoke instead of Unit.INSTANCE.
            case 6: {
                Community community = (Community) this.secondary;
                String currentUserId = (String) this.primary;
                Function0 onCardClick = (Function0) this.callback;
                Function0 onJoin = (Function0) this.tertiary;
                Modifier modifier = (Modifier) this.extra;
                Function0 onMemberCountClick = (Function0) this.viewModel;
                Composer it = (Composer) composer;
                ((Integer) unchanged).intValue();
                return TrendingCommunitySectionKt.showTrendingCommunityCard(community, currentUserId, onCardClick, onJoin, modifier, onMemberCountClick, (Composer) it, this.changedBits, this.defaultBits);
            }
            // Case 7 follows the same pattern as case 6 for memberRoleRow: raw changedBits in, and
            // the helper's return value passed straight back as the result of invoke.
            case 7: {
                Modifier member = (Modifier) this.primary;
                User currentUserRole = (User) this.secondary;
                CommunityPeopleState isBanned = (CommunityPeopleState) this.tertiary;
                Function0 isAdmin = (Function0) this.callback;
                Function0 isBannedLocal = (Function0) this.extra;
                Function0 onDismissBannedLocal = (Function0) this.viewModel;
                Composer it = (Composer) composer;
                ((Integer) unchanged).intValue();
                return CommunityPeopleScreenKt.memberRoleRow(member, currentUserRole, isBanned, isAdmin, isBannedLocal, onDismissBannedLocal, (Composer) it, this.changedBits, this.defaultBits);
            }
            // Case 8 puts the drag callback in viewModel and the expand callback in tertiary;
            // CropOverlay receives them in the order onDrag, onDragEnd, onExpand.
            case 8: {
                AspectRatio aspectRatio = (AspectRatio) this.primary;
                Rect cropRect = (Rect) this.secondary;
                Function1 onDrag = (Function1) this.viewModel;
                Function0 onDragEnd = (Function0) this.callback;
                Function0 onExpand = (Function0) this.tertiary;
                Modifier modifier = (Modifier) this.extra;
                Composer it = (Composer) composer;
                ((Integer) unchanged).intValue();
                CropOverlayKt.CropOverlay(aspectRatio, cropRect, onDrag, onDragEnd, onExpand, modifier, (Composer) it, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            // Case 9 keeps the Comment in tertiary and the time text in primary; the Modifier is
            // the third argument to CommentHeaderPill here, not the sixth as in most branches.
            case 9: {
                Comment comment = (Comment) this.tertiary;
                String timeAgo = (String) this.primary;
                Modifier modifier = (Modifier) this.extra;
                String verifiedBadgeUrl = (String) this.secondary;
                Function0 onBadgeIconClick = (Function0) this.callback;
                Function3 onReportView = (Function3) this.viewModel;
                Composer it = (Composer) composer;
                ((Integer) unchanged).intValue();
                CommentPartsKt.CommentHeaderPill(comment, timeAgo, modifier, verifiedBadgeUrl, onBadgeIconClick, onReportView, (Composer) it, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            // Case 10 fits the constructor with Function0 values in callback and extra; onReport
            // is a four-argument function stored in secondary.
            case 10: {
                FeedOrganismMarker marker = (FeedOrganismMarker) this.primary;
                Function0 onDismiss = (Function0) this.callback;
                Function4 onReport = (Function4) this.secondary;
                ReportSubject subject = (ReportSubject) this.tertiary;
                Function0 isHide = (Function0) this.extra;
                Function0 hideBannedLocal = (Function0) this.viewModel;
                Composer it = (Composer) composer;
                ((Integer) unchanged).intValue();
                ReportBottomSheetKt.ReportBottomSheet(marker, onDismiss, onReport, subject, isHide, hideBannedLocal, (Composer) it, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            // Case 11 carries two view models, one in tertiary and one in extra, while the
            // viewModel slot holds a Function1 passed as currentUserId.
            case 11: {
                ShareTarget shareCallback = (ShareTarget) this.primary;
                Function1 currentUserId = (Function1) this.viewModel;
                Function3 filePicker = (Function3) this.secondary;
                Function0 caption = (Function0) this.callback;
                ConversationListViewModel viewModel = (ConversationListViewModel) this.tertiary;
                ProfileViewModel profileViewModel = (ProfileViewModel) this.extra;
                Composer it = (Composer) composer;
                ((Integer) unchanged).intValue();
                ConversationPickerBottomSheetKt.ConversationPickerBottomSheet(shareCallback, currentUserId, filePicker, caption, viewModel, profileViewModel, (Composer) it, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            // Case 12 reads serverFileSize as a boxed Long, so a null stored in extra reaches
            // DocumentViewerScreen without being unboxed here.
            case 12: {
                String documentId = (String) this.primary;
                String fileName = (String) this.secondary;
                String documentUrl = (String) this.tertiary;
                Long serverFileSize = (Long) this.extra;
                Function0 onBack = (Function0) this.callback;
                DocumentViewerViewModel documentViewerViewModel = (DocumentViewerViewModel) this.viewModel;
                Composer it = (Composer) composer;
                ((Integer) unchanged).intValue();
                DocumentViewerScreenKt.DocumentViewerScreen(documentId, fileName, documentUrl, serverFileSize, onBack, documentViewerViewModel, (Composer) it, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            // Case 13 passes the Modifier stored in extra as the sixth argument, under the local
            // name imageLoader.
            case 13: {
                ConversationEvent event = (ConversationEvent) this.secondary;
                String currentUserId = (String) this.primary;
                Function1 onEventClick = (Function1) this.viewModel;
                Function0 onMenuClick = (Function0) this.callback;
                Function2 isHost = (Function2) this.tertiary;
                Modifier imageLoader = (Modifier) this.extra;
                Composer it = (Composer) composer;
                ((Integer) unchanged).intValue();
                EventCardKt.EventCard(event, currentUserId, onEventClick, onMenuClick, isHost, imageLoader, (Composer) it, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            // Case 14 matches the String/ConversationType constructor, which stores the
            // conversation type in tertiary and the highlight query in secondary, swapped relative
            // to their parameter order.
            case 14: {
                String title = (String) this.primary;
                ConversationType conversationType = (ConversationType) this.tertiary;
                String highlightQuery = (String) this.secondary;
                Function0 onBack = (Function0) this.callback;
                Function1 onMessageClick = (Function1) this.viewModel;
                PinnedViewModel pinnedViewModel = (PinnedViewModel) this.extra;
                Composer it = (Composer) composer;
                ((Integer) unchanged).intValue();
                PinnedMessagesScreenKt.PinnedMessagesScreen(title, conversationType, highlightQuery, onBack, onMessageClick, pinnedViewModel, (Composer) it, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            // Case 15 is the one branch where the viewModel slot holds a Modifier; it is passed
            // last to ActivePollBanner.
            case 15: {
                Poll poll = (Poll) this.secondary;
                String body = (String) this.primary;
                Function2 isPollActive = (Function2) this.tertiary;
                Function0 isPollExpanded = (Function0) this.callback;
                Function0 isAuthor = (Function0) this.extra;
                Modifier senderId = (Modifier) this.viewModel;
                Composer it = (Composer) composer;
                ((Integer) unchanged).intValue();
                ActivePollBannerKt.ActivePollBanner(poll, body, isPollActive, isPollExpanded, isAuthor, senderId, (Composer) it, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            // Case 16 passes three Function1 values and a PaddingValues to ProfileAboutTab, with
            // the Modifier taken from callback.
            case 16: {
                User user = (User) this.primary;
                Function1 messages = (Function1) this.viewModel;
                Function1 media = (Function1) this.secondary;
                Function1 links = (Function1) this.tertiary;
                PaddingValues bottom = (PaddingValues) this.extra;
                Modifier documents = (Modifier) this.callback;
                Composer it = (Composer) composer;
                ((Integer) unchanged).intValue();
                ProfileAboutTabKt.ProfileAboutTab(user, messages, media, links, bottom, documents, (Composer) it, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            // Case 17, like cases 6 and 7, returns the result of callMyCommunitiesBody and hands
            // it the stored changedBits without adjustment; the list comes from extra and the
            // expanded tab name from primary.
            case 17: {
                List communitiesOwner = (List) this.extra;
                LazyListState listState = (LazyListState) this.secondary;
                PaddingValues communitiesAdmin = (PaddingValues) this.tertiary;
                String expandedTab = (String) this.primary;
                Function1 onToggleTab = (Function1) this.viewModel;
                Modifier modifier = (Modifier) this.callback;
                Composer it = (Composer) composer;
                ((Integer) unchanged).intValue();
                return ProfileGroupListKt.callMyCommunitiesBody(communitiesOwner, listState, communitiesAdmin, expandedTab, onToggleTab, modifier, (Composer) it, this.changedBits, this.defaultBits);
            }
            // Case 18 also relies on the ViewModel-typed constructor, with a Function2 item
            // handler in extra and four Function0 values in the other slots.
            case 18: {
                Function0 onDismissError = (Function0) this.callback;
                Function0 onBack = (Function0) this.primary;
                Function0 onConfirmRedeem = (Function0) this.secondary;
                Function0 onHistoryClick = (Function0) this.tertiary;
                Function2 onItemClick = (Function2) this.extra;
                RedeemCatalogViewModel viewModel = (RedeemCatalogViewModel) this.viewModel;
                Composer it = (Composer) composer;
                ((Integer) unchanged).intValue();
                RedeemCatalogScreenKt.RedeemCatalogScreen(onDismissError, onBack, onConfirmRedeem, onHistoryClick, onItemClick, viewModel, (Composer) it, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            // Case 19 forwards the Map from tertiary as pinnedItems; this branch makes no copy, so
            // TrendingUserCard receives the same map instance the constructor stored.
            case 19: {
                SearchResultItem trendingUser = (SearchResultItem) this.primary;
                Function1 onTrendingUserClick = (Function1) this.viewModel;
                Function2 onTrendingUserFollow = (Function2) this.secondary;
                Map pinnedItems = (Map) this.tertiary;
                Function1 onPinToggle = (Function1) this.extra;
                Modifier isCarousel = (Modifier) this.callback;
                Composer it = (Composer) composer;
                ((Integer) unchanged).intValue();
                TrendingUserCardKt.TrendingUserCard(trendingUser, onTrendingUserClick, onTrendingUserFollow, pinnedItems, onPinToggle, isCarousel, (Composer) it, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            // The default branch handles id 20 and any other unlisted value; primary must hold a
            // SettingsNavigator, so a stray id with different slot contents fails at this cast.
            default: {
                SettingsNavigator settingsNavigator = (SettingsNavigator) this.primary;
                Function0 onBack = (Function0) this.callback;
                Function0 onEnable = (Function0) this.secondary;
                Function0 onDisable = (Function0) this.tertiary;
                Function0 onViewCodes = (Function0) this.extra;
                TwoFactorStatusViewModel twoFactorStatusViewModel = (TwoFactorStatusViewModel) this.viewModel;
                Composer it = (Composer) composer;
                ((Integer) unchanged).intValue();
                TwoFactorStatusScreenKt.TwoFactorStatusScreen(settingsNavigator, onBack, onEnable, onDisable, onViewCodes, twoFactorStatusViewModel, (Composer) it, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * General constructor whose slot types suit branches such as 10, with Function0 values in
     * callback and extra and the rest untyped; the caller supplies id.
     */
    public ScreenContentLambda(Object primary, Function0 callback, Function secondary, Object tertiary, Function0 extra, Object viewModel, int changedBits, int defaultBits, int id) {
        this.$id$ = id;
        this.primary = primary;
        this.callback = callback;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.extra = extra;
        this.viewModel = viewModel;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Fixes $id$ at 0 and spreads the privacy-sheet arguments over the slots so case 0 can read
     * them back; items goes to extra, not secondary.
     */
    public ScreenContentLambda(String title, List items, String selectedId, String subtitle, Function1 onSelect, Function0 onDismiss, int changedBits, int defaultBits) {
        this.$id$ = 0;
        this.primary = title;
        this.extra = items;
        this.secondary = selectedId;
        this.tertiary = subtitle;
        this.viewModel = onSelect;
        this.callback = onDismiss;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Fixes $id$ at 14 for the pinned-messages screen; its String/ConversationType signature keeps
     * it distinct from the String/List overload for case 0.
     */
    public ScreenContentLambda(String title, ConversationType conversationType, String highlightQuery, Function0 onBack, Function1 onMessageClick, PinnedViewModel pinnedViewModel, int changedBits, int defaultBits) {
        this.$id$ = 14;
        this.primary = title;
        this.tertiary = conversationType;
        this.secondary = highlightQuery;
        this.callback = onBack;
        this.viewModel = onMessageClick;
        this.extra = pinnedViewModel;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Fixes $id$ at 17; the list lands in extra and the Modifier in callback, matching the casts
     * in case 17.
     */
    public ScreenContentLambda(List list, LazyListState lazyListState, PaddingValues paddingValues, String expandedTab, Function1 onToggleTab, Modifier modifier, int changedBits, int defaultBits) {
        this.$id$ = 17;
        this.extra = list;
        this.secondary = lazyListState;
        this.tertiary = paddingValues;
        this.primary = expandedTab;
        this.viewModel = onToggleTab;
        this.callback = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Fixes $id$ at 1; like the case-17 constructor it starts with a List, and the differing
     * second parameter type, DiscussionVideoState versus LazyListState, keeps the two overloads
     * distinct.
     */
    public ScreenContentLambda(List list, DiscussionVideoState discussionVideoState, Room room, Function1 onParticipantClick, String focusedParticipantId, Modifier modifier, int changedBits, int defaultBits) {
        this.$id$ = 1;
        this.extra = list;
        this.secondary = discussionVideoState;
        this.tertiary = room;
        this.viewModel = onParticipantClick;
        this.primary = focusedParticipantId;
        this.callback = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * General constructor for screens driven by a view model; branches 3, 4, 18 and the default
     * read from the layout it fills, and each passes callback first to its screen.
     */
    public ScreenContentLambda(Function0 callback, Function0 primary, Function secondary, Function tertiary, Function extra, ViewModel viewModel, int changedBits, int defaultBits, int id) {
        this.$id$ = id;
        this.callback = callback;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.extra = extra;
        this.viewModel = viewModel;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Fixes $id$ at 2; the five lambdas keep their order across primary, secondary, tertiary,
     * extra and viewModel, with the Modifier in callback.
     */
    public ScreenContentLambda(Function3 wideRoomItem, Function2 tvRoomItem, Function2 videoRoomItem, Function3 wideUserItem, Function2 tvUserItem, Modifier modifier, int changedBits, int defaultBits) {
        this.$id$ = 2;
        this.primary = wideRoomItem;
        this.secondary = tvRoomItem;
        this.tertiary = videoRoomItem;
        this.extra = wideUserItem;
        this.viewModel = tvUserItem;
        this.callback = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Fixes $id$ at 7; the Modifier goes to primary, and the three Function0 values go to
     * callback, extra and viewModel in that order.
     */
    public ScreenContentLambda(Modifier member, User currentUserRole, CommunityPeopleState isBanned, Function0 isAdmin, Function0 isBannedLocal, Function0 onDismissBannedLocal, int changedBits, int defaultBits) {
        this.$id$ = 7;
        this.primary = member;
        this.secondary = currentUserRole;
        this.tertiary = isBanned;
        this.callback = isAdmin;
        this.extra = isBannedLocal;
        this.viewModel = onDismissBannedLocal;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Fixes $id$ at 5; onCopy goes to viewModel and the Modifier to extra, as case 5 expects.
     */
    public ScreenContentLambda(AIMessageActionConfig config, Function1 onCopy, Function1 onForward, Function1 onDelete, Function0 onRegenerateAI, Modifier modifier, int changedBits, int defaultBits) {
        this.$id$ = 5;
        this.primary = config;
        this.viewModel = onCopy;
        this.secondary = onForward;
        this.tertiary = onDelete;
        this.callback = onRegenerateAI;
        this.extra = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Fixes $id$ at 8; onExpand goes to tertiary and onDragEnd to callback, as case 8 expects.
     */
    public ScreenContentLambda(AspectRatio aspectRatio, Rect cropRect, Function1 onDrag, Function0 onDragEnd, Function0 onExpand, Modifier modifier, int changedBits, int defaultBits) {
        this.$id$ = 8;
        this.primary = aspectRatio;
        this.secondary = cropRect;
        this.viewModel = onDrag;
        this.callback = onDragEnd;
        this.tertiary = onExpand;
        this.extra = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Fixes $id$ at 9; comment goes to tertiary and timeAgo to primary, the reverse of their
     * parameter order.
     */
    public ScreenContentLambda(Comment comment, String timeAgo, Modifier modifier, String verifiedBadgeUrl, Function0 onBadgeIconClick, Function3 onReportView, int changedBits, int defaultBits) {
        this.$id$ = 9;
        this.tertiary = comment;
        this.primary = timeAgo;
        this.extra = modifier;
        this.secondary = verifiedBadgeUrl;
        this.callback = onBadgeIconClick;
        this.viewModel = onReportView;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Fixes $id$ at 13; event goes to secondary and currentUserId to primary.
     */
    public ScreenContentLambda(ConversationEvent event, String currentUserId, Function1 onEventClick, Function0 onMenuClick, Function2 isHost, Modifier modifier, int changedBits, int defaultBits) {
        this.$id$ = 13;
        this.secondary = event;
        this.primary = currentUserId;
        this.viewModel = onEventClick;
        this.callback = onMenuClick;
        this.tertiary = isHost;
        this.extra = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Fixes $id$ at 15; the Modifier is stored in viewModel, not in extra or callback.
     */
    public ScreenContentLambda(Poll poll, String body, Function2 isPollActive, Function0 isPollExpanded, Function0 isAuthor, Modifier modifier, int changedBits, int defaultBits) {
        this.$id$ = 15;
        this.secondary = poll;
        this.primary = body;
        this.tertiary = isPollActive;
        this.callback = isPollExpanded;
        this.extra = isAuthor;
        this.viewModel = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Fixes $id$ at 11; the ConversationListViewModel goes to tertiary and the ProfileViewModel to
     * extra.
     */
    public ScreenContentLambda(ShareTarget shareCallback, Function1 currentUserId, Function3 filePicker, Function0 caption, ConversationListViewModel viewModel, ProfileViewModel profileViewModel, int changedBits, int defaultBits) {
        this.$id$ = 11;
        this.primary = shareCallback;
        this.viewModel = currentUserId;
        this.secondary = filePicker;
        this.callback = caption;
        this.tertiary = viewModel;
        this.extra = profileViewModel;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Fixes $id$ at 6; community goes to secondary and currentUserId to primary, the reverse of
     * their parameter order.
     */
    public ScreenContentLambda(Community community, String currentUserId, Function0 onCardClick, Function0 onJoin, Modifier modifier, Function0 onMemberCountClick, int changedBits, int defaultBits) {
        this.$id$ = 6;
        this.secondary = community;
        this.primary = currentUserId;
        this.callback = onCardClick;
        this.tertiary = onJoin;
        this.extra = modifier;
        this.viewModel = onMemberCountClick;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Fixes $id$ at 12; all four document values keep their order across primary, secondary,
     * tertiary and extra.
     */
    public ScreenContentLambda(String documentId, String fileName, String documentUrl, Long serverFileSize, Function0 onBack, DocumentViewerViewModel documentViewerViewModel, int changedBits, int defaultBits) {
        this.$id$ = 12;
        this.primary = documentId;
        this.secondary = fileName;
        this.tertiary = documentUrl;
        this.extra = serverFileSize;
        this.callback = onBack;
        this.viewModel = documentViewerViewModel;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }
}
