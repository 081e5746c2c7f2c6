/*
 * Abstract base for the application-wide Hilt singleton component. It declares no members; it only
 * lists the interfaces the component has to satisfy. Among them are Hilt's own entry points for
 * the fragment context fix and for building activity-retained and service components, plus many
 * app entry points for features such as feeds, messaging, calling, rewards, video and analytics.
 * Code outside injection reaches singleton-scoped objects by casting the component to one of these
 * interfaces.
 */
package live.social;

import appentry.AppEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import live.vync.core.di.DeviceSettingsEntryPoint;
import live.vync.core.di.SingletonEntryPoint1;
import live.vync.core.di.LanguageManagerEntryPoint;
import live.vync.core.di.ReviewPromptEntryPoint;
import live.vync.core.di.ThemeManagerEntryPoint;
import live.vync.core.links.LinkPreviewEntryPoint;
import live.vync.features.cylara.pip.RoomPipEntryPoint;
import live.vync.features.calling.screens.CallEntryPoint;
import live.vync.features.communities.components.CommunitySingletonEntryPoint;
import live.vync.features.explore.screens.ExploreEntryPoint;
import live.vync.features.explore.screens.ExploreEntryPoint2;
import live.vync.features.home.components.FeedComponentsEntryPoint;
import live.vync.features.home.components.FeedEntryPoint;
import live.vync.features.home.components.FeedListEntryPoint;
import live.vync.features.home.components.FeedSectionEntryPoint;
import live.vync.features.home.components.FeedViewEntryPoint;
import live.social.features.home.models.OwnerScopeEntryPoint;
import live.vync.features.livestream.beauty.LivestreamBeautyEntryPoint;
import live.vync.features.livestream.gift.GiftEntryPoint;
import live.vync.features.messaging.background.BackgroundEntryPoint;
import live.vync.features.messaging.screens.MessagingEntryPoint;
import live.vync.features.notifications.chat.ChatNotificationEntryPoint;
import live.vync.features.postgifts.PostGiftsEntryPoint;
import live.vync.features.profile.components.ProfileEntryPoint;
import live.vync.features.rewards.navigation.RewardsRedeemEntryPoint;
import live.vync.features.rewards.v2.activity.ActiveMinuteEntryPoint;
import live.vync.features.rewards.v2.looks.LooksEntryPoint;
import live.vync.features.rewards.v2.share.ShareReporterEntryPoint;
import live.vync.features.rewards.v2.share.ShareResolverEntryPoint;
import live.vync.features.video.components.VideoFeedEntryPoint;
import live.vync.features.video.screens.VideoScreenEntryPoint;
import live.vync.features.video.screens.VideoScreenTrackerEntryPoint;
import live.vync.features.video.screens.VideoScreenPlaybackEntryPoint;
import live.vync.features.video.screens.VideoScreenProfileEntryPoint;
import live.vync.features.video.screens.VideoScreenFeedEntryPoint;
import messaging.HiltEntryPoint2;
import messaging.MessagingHiltEntryPoint;
import misc.MiscEntryPoint;
import player.PlayerEntryPoint;
import roomlevel.RoomLevelEntryPoint;
import roomlevel.RoomLevelEntryPoint2;
import app.di.entrypoints.AnalyticsEntryPoint;
import app.di.entrypoints.ImageLoaderEntryPoint;
import audioroomdi.CylaRaEntryPoint;
import app.di.entrypoints.NetworkEntryPoint;
import app.di.entrypoints.PreferencesEntryPoint;
import app.di.SingletonEntryPoint;
import support.SupportEntryPoint;

/**
 * Hilt's EntryPoints lookup casts the application's component to the requested interface, so an
 * entry point missing from this list fails at run time with a ClassCastException. Every method
 * from every listed interface becomes an abstract obligation that the concrete component must
 * implement. Two different interfaces share the simple name AppEntryPoint, so one is written with
 * its descriptor package and the other comes from the appentry import. Removing an interface here
 * breaks every caller that looks it up from the singleton component, even though those callers
 * still compile.
 */
public abstract class SingletonComponentBase implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, HiltEntryPoint, descriptor.AppEntryPoint, DeviceSettingsEntryPoint, SingletonEntryPoint1, LanguageManagerEntryPoint, ReviewPromptEntryPoint, ThemeManagerEntryPoint, LinkPreviewEntryPoint, RoomLevelEntryPoint, RoomLevelEntryPoint2, SingletonEntryPoint, RoomPipEntryPoint, CallEntryPoint, CommunitySingletonEntryPoint, AppEntryPoint, ExploreEntryPoint, ExploreEntryPoint2, FeedComponentsEntryPoint, FeedViewEntryPoint, FeedEntryPoint, FeedSectionEntryPoint, FeedListEntryPoint, OwnerScopeEntryPoint, LivestreamBeautyEntryPoint, CylaRaEntryPoint, AnalyticsEntryPoint, NetworkEntryPoint, PreferencesEntryPoint, ImageLoaderEntryPoint, GiftEntryPoint, BackgroundEntryPoint, descriptor.VoiceMessageEntryPoint, MessagingHiltEntryPoint, HiltEntryPoint2, MessagingEntryPoint, ChatNotificationEntryPoint, MiscEntryPoint, PostGiftsEntryPoint, ProfileEntryPoint, SupportEntryPoint, RewardsRedeemEntryPoint, ActiveMinuteEntryPoint, LooksEntryPoint, ShareResolverEntryPoint, ShareReporterEntryPoint, PlayerEntryPoint, VideoFeedEntryPoint, VideoScreenEntryPoint, VideoScreenTrackerEntryPoint, VideoScreenPlaybackEntryPoint, VideoScreenProfileEntryPoint, VideoScreenFeedEntryPoint {
}
