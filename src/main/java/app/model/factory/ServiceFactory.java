/*
 * Supplies one object per integer selector as a Kotlin Function0: invoke switches on the type
 * fixed at construction and returns what a static method on a model class yields, or for selector
 * 15 a window layout adapter built from the platform's window extensions. Any selector outside 0
 * to 28, including negatives, falls to the default and yields the UploadUrlDto serializer. Nothing
 * is cached here; each invoke calls the chosen method again, and selector 15 rebuilds its loader
 * and adapter every time.
 */
package app.model.factory;

import app.window.EmptyWindowLayoutAdapter;
import app.window.WindowLayoutAdapterV1;
import app.window.WindowLayoutAdapterV2;
import app.window.WindowLayoutAdapterV6;
import app.window.WindowLayoutAdapterV9;

import androidx.window.extensions.layout.WindowLayoutComponent;

import kotlin.jvm.functions.Function0;

import live.social.features.cylara.api.ChatUserInfo;
import live.social.features.cylara.api.KickHistory;
import live.social.features.cylara.api.PaginatedHandRaiseResponse;
import live.social.features.cylara.api.ParticipantUserInfo;
import live.social.features.cylara.api.RoomHandRaisesResponse;
import live.social.features.cylara.api.RoomParticipantsResponse;
import live.social.features.cylara.api.ScheduleRoomRequest;
import live.vync.features.location.api.LocationSearchResponse;
import live.social.features.rewards.models.CatalogPreferencesDto;
import live.social.features.rewards.models.ClaimedReferral;
import live.social.features.rewards.models.InviteSummary;
import live.social.features.rewards.models.InvitedPerson;
import live.social.features.rewards.models.InviteePersonState;
import live.social.features.rewards.models.LeaderboardEntriesResponse;
import live.social.features.rewards.models.LockedRewardsGroup;
import live.social.features.rewards.models.RewardsGroup;
import live.vync.features.rewards.v2.api.HistoryDayDto;
import live.vync.features.rewards.v2.api.HistoryPageDto;
import live.vync.features.rewards.v2.api.HomeStreakDto;
import live.vync.features.rewards.v2.api.InventoryDto;
import live.vync.features.rewards.v2.api.PromotionsDto;
import live.vync.features.rewards.v2.api.RewardsHomeDto;
import live.vync.features.rewards.v2.api.ShopDto;
import live.vync.features.rewards.v2.api.ShopItemDto;
import live.vync.features.rewards.v2.api.StreakDto;
import live.vync.features.rewards.v2.api.UploadUrlDto;

import version.ExtensionVersionProvider;

import extension.ExtensionHost;
import extension.WindowExtensionLoader;

import reflection.ClassLoaderCallback;

public final class ServiceFactory implements Function0 {
    /**
     * Read only by invoke and never changed, so one instance always produces the same kind of
     * object.
     */
    public final int type;

    public ServiceFactory(int type) {
        this.type = type;
    }

    /**
     * The return type is Object, so callers cast to what their selector yields; selector 15 may
     * return null.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            // The case number is the only link between a selector and its object, so renumbering a
            // case changes what every holder of that selector receives.
            case 0:
                return ChatUserInfo.serializer();
            case 1:
                return KickHistory.stringListSerializer();
            case 2:
                return PaginatedHandRaiseResponse.serializer();
            case 3:
                return ParticipantUserInfo.verificationBadgesSerializer();
            case 4:
                return RoomHandRaisesResponse.handRaisesSerializer();
            case 5:
                return RoomParticipantsResponse.participantSerializer();
            case 6:
                return ScheduleRoomRequest.childSerializers2();
            case 7:
                return CatalogPreferencesDto.stringListSerializer();
            case 8:
                return ClaimedReferral.stateSerializer();
            case 9:
                return InviteSummary.serializer();
            case 10:
                return InvitedPerson.serializer();
            case 11:
                return InviteePersonState.serializer();
            case 12:
                return LeaderboardEntriesResponse.resultsSerializer();
            case 13:
                return LockedRewardsGroup.rewardsListSerializer();
            case 14:
                return RewardsGroup.createChildSerializer();
            // Yields null when the class loader is absent, when no WindowLayoutComponent is
            // offered, or when any step throws; otherwise an adapter chosen by extension version.
            case 15: {
                EmptyWindowLayoutAdapter adapter = null;
                try {
                    ClassLoader loader = ExtensionHost.class.getClassLoader();
                    // The loader and a ClassLoaderCallback over it go to WindowExtensionLoader,
                    // which supplies the layout component.
                    WindowExtensionLoader extensionProvider = loader == null ? null : new WindowExtensionLoader(loader, new ClassLoaderCallback(loader));
                    if (extensionProvider != null) {
                        WindowLayoutComponent component = extensionProvider.getWindowLayoutComponent();
                        if (component != null) {
                            // A second ClassLoaderCallback over the same loader is made for the
                            // adapter itself.
                            ClassLoaderCallback callback = new ClassLoaderCallback(loader);
                            // Worked cases: version 10 gives V9, 7 gives V6, 2 to 5 give V2,
                            // exactly 1 gives V1, and 0 or a negative value gives the empty
                            // adapter, which is still non-null.
                            int extensionVersion = ExtensionVersionProvider.getVersion();
                            // Pick the adapter matching the available extension version.
                            adapter = extensionVersion >= 9 ? new WindowLayoutAdapterV9(component, callback)
                                    : extensionVersion >= 6 ? new WindowLayoutAdapterV6(component, callback)
                                    : extensionVersion >= 2 ? new WindowLayoutAdapterV2(component, callback)
                                    : extensionVersion == 1 ? new WindowLayoutAdapterV1(component, callback) : new EmptyWindowLayoutAdapter();
                        }
                    }
                } catch (Throwable error) {
                    // No adapter when the window extensions cannot be loaded.
                }
                // Still null if an exception was thrown before the assignment, including one
                // raised inside an adapter constructor.
                return adapter;
            }
            case 16:
                return LocationSearchResponse.serializer();
            case 17:
                return HistoryDayDto.itemListSerializer();
            case 18:
                return HistoryPageDto.createDaysSerializer();
            case 19:
                return HomeStreakDto.createWeekSerializer();
            case 20:
                return InventoryDto.createItemsSerializer();
            case 21:
                return PromotionsDto.listSerializer();
            case 22:
                return RewardsHomeDto.earnTodaySerializer();
            case 23:
                return RewardsHomeDto.gettingStartedSerializer();
            case 24:
                return RewardsHomeDto.milestonesSerializer();
            case 25:
                return ShopDto.itemsSerializer();
            case 26:
                return ShopItemDto.conditionsSerializer();
            case 27:
                return StreakDto.streakListSerializer();
            case 28:
                return StreakDto.streakSerializer();
            // Reached by 29 and by every unlisted value, so an unexpected selector yields this
            // serializer rather than throwing.
            default:
                return UploadUrlDto.serializer();
        }
    }
}
