/*
 * Bundles many small two-argument lambdas into one class. The variant picks a branch, and three
 * untyped slots plus an int carry what that branch captured. Most branches cast the slots, treat
 * p1 as the Composer and forward to one composable. Some pass the stored flags as they are and
 * return the callee's result; others pass the flags through updateChangedFlags with the low bit
 * set and return Unit. Variant 4 is instead a callback over two Floats that writes into snapshot
 * maps. Which slot holds which value depends on the constructor, so a variant and its constructor
 * must agree.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.FloatState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import content.ContentItem;
import contentui.ContentItemActions;
import contentui.ContentItemKt;
import live.vync.core.media.MediaFile;
import live.vync.core.settings.AutoplaySetting;
import live.vync.features.cylara.level.RoomLevelLadder;
import live.vync.features.livestream.gift.GiftPanelState;
import live.vync.features.messaging.components.organisms.AttachmentAction;
import live.social.features.messaging.models.Conversation;
import live.social.features.messaging.models.GroupInvite;
import live.vync.features.messaging.pinned.PinnedViewModel;
import live.vync.features.notifications.NotificationActions;
import live.vync.features.notifications.inapp.InAppNotification;
import live.vync.features.notifications.inapp.InAppNotificationBannerKt;
import live.social.features.rewards.models.MyBoostRow;
import live.vync.features.rewards.screens.MyBoostsScreenKt;
import live.vync.features.rewards.v2.home.MissionCompleteSheetKt;
import live.vync.features.rewards.v2.leaderboard.LeaderboardKt;
import live.vync.features.rewards.v2.promote.PromoteOption;
import live.vync.features.rewards.v2.promote.PromoteScreenKt;
import live.vync.features.rewards.viewmodel.MyBoostsViewModel;
import live.vync.features.settings.api.SearchHistoryItem;
import live.vync.features.settings.database.DndSettingsEntity;
import live.vync.features.settings.screens.BaseSettingsScreenKt;
import live.vync.features.settings.screens.GlobalAutoplayDialogKt;
import live.vync.features.settings.screens.SearchHistoryScreenKt;
import live.vync.features.settings.screens.TimeManagementScreenKt;
import live.vync.features.wallet.HostStanding;
import live.vync.features.wallet.gifts.GiftsTabKt;
import live.vync.features.wallet.gifts.RoomBackgroundsRowKt;
import mediaui.MediaThumbnailKt;
import navigation.SettingsNavigator;
import rewardmodels.CompletedMission;
import rewardmodels.LeaderboardEntry;

public final class ComposableSlotLambda implements Function2 {
    // Selects which of the merged lambdas this instance runs.
    public final int variant;
    /**
     * Holds each branch's main subject (an action, model, title, list or map), always cast first.
     */
    public final Object $action$delegate;
    public final Object $onCamera;
    public final Object $onCylaRa;
    /**
     * Change flags for the composable branches. In variant 4 it holds the map key set by the third
     * constructor instead.
     */
    public final int $changed;

    /**
     * Stores obj2 in $onCamera and obj3 in $onCylaRa.
     */
    public ComposableSlotLambda(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.variant = i2;
        this.$action$delegate = obj;
        this.$onCamera = obj2;
        this.$onCylaRa = obj3;
        this.$changed = i;
    }

    /**
     * Unlike the first constructor, this one stores obj2 in $onCylaRa and obj3 in $onCamera.
     * Callers must pass arguments in the order each variant reads them.
     */
    public ComposableSlotLambda(Object obj, Object obj2, Object obj3, boolean z, int i, int i2) {
        this.variant = i2;
        this.$action$delegate = obj;
        this.$onCylaRa = obj2;
        this.$onCamera = obj3;
        this.$changed = i;
    }

    /**
     * Fixes the variant at 4 and stores the index, maps and origin in exactly the slots that
     * branch 4 reads.
     */
    public ComposableSlotLambda(SnapshotStateMap offsets, int index, SnapshotStateMap values, MutableFloatState origin) {
        this.variant = 4;
        this.$action$delegate = offsets;
        this.$changed = index;
        this.$onCamera = values;
        this.$onCylaRa = origin;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                {
                    AttachmentAction action = (AttachmentAction) this.$action$delegate;
                    Function0 onCamera = (Function0) this.$onCamera;
                    Function1 onSelected = (Function1) this.$onCylaRa;
                    Composer composer = (Composer) p1;
                    // The low bit is ORed in before updateChangedFlags. Each cast above throws
                    // ClassCastException if its slot holds another type.
                    ChatAttachmentPickersKt.ChatMediaPicker(action, onCamera, onSelected, composer,
                            RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Conversation conversation = (Conversation) this.$action$delegate;
                    // The view model comes from $onCylaRa and the callback from $onCamera, so with
                    // the second constructor the order is conversation, view model, callback.
                    PinnedViewModel pinnedViewModel = (PinnedViewModel) this.$onCylaRa;
                    Function0 callback = (Function0) this.$onCamera;
                    Composer composer = (Composer) p1;
                    ChatModerationEffectsKt.ChatModerationEffects(conversation, pinnedViewModel, callback, composer,
                            RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    GroupInvite invite = (GroupInvite) this.$action$delegate;
                    Function0 first = (Function0) this.$onCamera;
                    Function0 second = (Function0) this.$onCylaRa;
                    Composer composer = (Composer) p1;
                    // The stored flags go through unchanged, and the callee's return value is
                    // returned in place of Unit.
                    return GroupInvitesScreenKt.GroupInviteRow(invite, first, second, composer, this.$changed);
                }
            case 3:
                {
                    InAppNotification notification = (InAppNotification) this.$action$delegate;
                    NotificationActions actions = (NotificationActions) this.$onCylaRa;
                    Function0 callback = (Function0) this.$onCamera;
                    Composer composer = (Composer) p1;
                    return InAppNotificationBannerKt.InAppNotificationBanner(notification, actions, callback, composer, this.$changed);
                }
            case 4:
                {
                    Map offsets = (SnapshotStateMap) this.$action$delegate;
                    Map values = (SnapshotStateMap) this.$onCamera;
                    FloatState origin = (MutableFloatState) this.$onCylaRa;
                    // p1 is the new position and p2 the value to keep. p1 is unboxed, so a null
                    // there throws NullPointerException.
                    float floatValue = (Float) p1;
                    Float value = (Float) p2;
                    // A NaN origin means no origin is known yet, so nothing is written. Example:
                    // origin 100f, p1 130f and index 2 store offsets[2] = 30f and values[2] = p2.
                    if (!Float.isNaN(origin.getFloatValue())) {
                        int index = this.$changed;
                        // Both maps are keyed by the boxed index, so a later call for the same
                        // index replaces the earlier entry rather than adding a new one.
                        offsets.put(index, floatValue - origin.getFloatValue());
                        values.put(index, value);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    MyBoostRow row = (MyBoostRow) this.$action$delegate;
                    // This branch reads in the first constructor's order: text from $onCamera,
                    // view model from $onCylaRa.
                    String text = (String) this.$onCamera;
                    MyBoostsViewModel viewModel = (MyBoostsViewModel) this.$onCylaRa;
                    Composer composer = (Composer) p1;
                    return MyBoostsScreenKt.MyBoostItem(row, text, viewModel, composer, this.$changed);
                }
            case 6:
                {
                    CompletedMission mission = (CompletedMission) this.$action$delegate;
                    // $onCylaRa holds the amount here and $onCamera holds the callback. This
                    // matches the second constructor's order.
                    Integer amount = (Integer) this.$onCylaRa;
                    Function0 callback = (Function0) this.$onCamera;
                    Composer composer = (Composer) p1;
                    MissionCompleteSheetKt.MissionCompleteSheet(mission, amount, callback, composer,
                            RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    LeaderboardEntry entry = (LeaderboardEntry) this.$action$delegate;
                    Function1 callback = (Function1) this.$onCylaRa;
                    // In this variant the modifier is read from $onCamera and the callback from
                    // $onCylaRa.
                    Modifier modifier = (Modifier) this.$onCamera;
                    Composer composer = (Composer) p1;
                    return LeaderboardKt.LeaderboardEntryRow(entry, callback, modifier, composer, this.$changed);
                }
            case 8:
                {
                    PromoteOption option = (PromoteOption) this.$action$delegate;
                    // Like cases 2, 12 and 16, this branch passes two Function0 callbacks, the one
                    // from $onCamera first, together with the raw flags.
                    Function0 first = (Function0) this.$onCamera;
                    Function0 second = (Function0) this.$onCylaRa;
                    Composer composer = (Composer) p1;
                    return PromoteScreenKt.PromoteOptionCard(option, first, second, composer, this.$changed);
                }
            case 9:
                {
                    String title = (String) this.$action$delegate;
                    // Cases 9 and 10 both call BaseSettingsScreen with a title and content. They
                    // differ only in what $onCamera holds: a SettingsNavigator here, a Function0
                    // in case 10.
                    SettingsNavigator navigator = (SettingsNavigator) this.$onCamera;
                    Function2 content = (Function2) this.$onCylaRa;
                    Composer composer = (Composer) p1;
                    BaseSettingsScreenKt.BaseSettingsScreen(title, navigator, content, composer,
                            RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    String title = (String) this.$action$delegate;
                    Function0 callback = (Function0) this.$onCamera;
                    Function2 content = (Function2) this.$onCylaRa;
                    Composer composer = (Composer) p1;
                    BaseSettingsScreenKt.BaseSettingsScreen(title, callback, content, composer,
                            RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    AutoplaySetting setting = (AutoplaySetting) this.$action$delegate;
                    // As in cases 1 and 3, the second argument comes from $onCylaRa and the
                    // callback from $onCamera.
                    Function1 onSelected = (Function1) this.$onCylaRa;
                    Function0 callback = (Function0) this.$onCamera;
                    Composer composer = (Composer) p1;
                    GlobalAutoplayDialogKt.GlobalAutoplayDialog(setting, onSelected, callback, composer,
                            RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    SearchHistoryItem item = (SearchHistoryItem) this.$action$delegate;
                    Function0 first = (Function0) this.$onCamera;
                    Function0 second = (Function0) this.$onCylaRa;
                    Composer composer = (Composer) p1;
                    return SearchHistoryScreenKt.SearchHistoryRow(item, first, second, composer, this.$changed);
                }
            case 13:
                {
                    DndSettingsEntity settings = (DndSettingsEntity) this.$action$delegate;
                    // Here the callback comes before the change handler: $onCamera gives the
                    // Function0 and $onCylaRa the Function1.
                    Function0 callback = (Function0) this.$onCamera;
                    Function1 onChanged = (Function1) this.$onCylaRa;
                    Composer composer = (Composer) p1;
                    TimeManagementScreenKt.DndSettingsSection(settings, callback, onChanged, composer,
                            RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    // The list is passed on as given, together with the selected key and a
                    // selection callback.
                    List items = (List) this.$action$delegate;
                    String selected = (String) this.$onCamera;
                    Function1 onSelected = (Function1) this.$onCylaRa;
                    Composer composer = (Composer) p1;
                    return GiftsTabKt.GiftsTabRow(items, selected, onSelected, composer, this.$changed);
                }
            case 15:
                {
                    HostStanding standing = (HostStanding) this.$action$delegate;
                    // All three values are model objects rather than callbacks; none of them is
                    // invoked in this branch.
                    RoomLevelLadder ladder = (RoomLevelLadder) this.$onCamera;
                    GiftPanelState panelState = (GiftPanelState) this.$onCylaRa;
                    Composer composer = (Composer) p1;
                    RoomBackgroundsRowKt.RoomBackgroundsRow(standing, ladder, panelState, composer,
                            RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    MediaFile media = (MediaFile) this.$action$delegate;
                    Function0 first = (Function0) this.$onCamera;
                    Function0 second = (Function0) this.$onCylaRa;
                    Composer composer = (Composer) p1;
                    return MediaThumbnailKt.MediaThumbnail(media, first, second, composer, this.$changed);
                }
            default:
                {
                    // Any variant not matched above, including negative values, lands here and is
                    // drawn as a content item row.
                    ContentItem item = (ContentItem) this.$action$delegate;
                    String text = (String) this.$onCamera;
                    ContentItemActions actions = (ContentItemActions) this.$onCylaRa;
                    Composer composer = (Composer) p1;
                    return ContentItemKt.ContentItemRow(item, text, actions, composer, this.$changed);
                }
        }
    }
}
