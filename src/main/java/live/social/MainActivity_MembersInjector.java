/*
 * Sets the dependency fields of a MainActivity using Dagger. One Provider per dependency is held
 * from construction. injectMembers asks each provider for a value and hands it to a matching
 * static setter that writes the field on the activity. Construction goes only through create,
 * which takes the eighteen providers in a fixed order. The static setters can also be called alone
 * to set one field. No per-activity state is kept between calls, only the providers themselves, so
 * one injector can fill many activity instances.
 */
package live.social;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import live.vync.core.account.AccountRosterStore;
import live.vync.core.account.AddAccountCoordinator;
import live.vync.core.appupdate.UpdatePromptController;
import live.vync.core.database.OwnerScope;
import live.vync.core.device.DeviceCapabilities;
import live.vync.core.media.service.VideoPlaybackManager;
import live.vync.core.reviews.ReviewPromptController;
import live.vync.core.security.AppLockStore;
import live.vync.core.session.UserSessionService;
import live.vync.core.storage.StorageManager;
import live.vync.features.account.AccountSwitchCoordinator;
import live.vync.features.account.CylaRaLeaveAction;
import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.auth.apple.AppleAuthCallbacks;
import live.vync.features.home.video.VideoPlayerPool;
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager;
import live.vync.features.notifications.repository.NotificationsRepository;
import live.vync.features.rewards.v2.share.ShareOpenReporter;

/**
 * Implements Dagger's MembersInjector contract for MainActivity; it never builds an activity
 * itself and only fills fields on an instance the caller already has.
 */
@QualifierMetadata
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each provider field is final and set once in the constructor. A Provider is kept rather than a
   * resolved value, so every injectMembers call makes a fresh lookup; whether that lookup returns
   * a shared or a new object depends on how the binding is scoped, not on this class.
   */
  private final Provider<AppleAuthCallbacks> appleAuthCallbacksProvider;

  private final Provider<ShareOpenReporter> shareOpenReporterProvider;

  private final Provider<ReviewPromptController> reviewPromptControllerProvider;

  private final Provider<UpdatePromptController> updatePromptControllerProvider;

  private final Provider<VideoPlaybackManager> videoPlaybackManagerProvider;

  private final Provider<LivestreamMiniPlayerManager> livestreamMiniPlayerManagerProvider;

  private final Provider<CylaRaManager> cylaRaManagerProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<VideoPlayerPool> videoPlayerPoolProvider;

  private final Provider<AppLockStore> appLockStoreProvider;

  private final Provider<UserSessionService> userSessionServiceProvider;

  private final Provider<DeviceCapabilities> deviceCapabilitiesProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<AccountRosterStore> accountRosterStoreProvider;

  private final Provider<OwnerScope> ownerScopeProvider;

  private final Provider<AccountSwitchCoordinator> accountSwitchCoordinatorProvider;

  private final Provider<CylaRaLeaveAction> cylaRaLeaveActionProvider;

  private final Provider<AddAccountCoordinator> addAccountCoordinatorProvider;

  /**
   * Private so that instances come only from create. It stores the providers as given and checks
   * none of them, so a null provider is not noticed here; it fails with a NullPointerException at
   * its get call in injectMembers.
   */
  private MainActivity_MembersInjector(Provider<AppleAuthCallbacks> appleAuthCallbacksProvider,
      Provider<ShareOpenReporter> shareOpenReporterProvider,
      Provider<ReviewPromptController> reviewPromptControllerProvider,
      Provider<UpdatePromptController> updatePromptControllerProvider,
      Provider<VideoPlaybackManager> videoPlaybackManagerProvider,
      Provider<LivestreamMiniPlayerManager> livestreamMiniPlayerManagerProvider,
      Provider<CylaRaManager> cylaRaManagerProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<VideoPlayerPool> videoPlayerPoolProvider, Provider<AppLockStore> appLockStoreProvider,
      Provider<UserSessionService> userSessionServiceProvider,
      Provider<DeviceCapabilities> deviceCapabilitiesProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider, Provider<AccountRosterStore> accountRosterStoreProvider,
      Provider<OwnerScope> ownerScopeProvider,
      Provider<AccountSwitchCoordinator> accountSwitchCoordinatorProvider,
      Provider<CylaRaLeaveAction> cylaRaLeaveActionProvider,
      Provider<AddAccountCoordinator> addAccountCoordinatorProvider) {
    // Each parameter is copied to the field of the same name; the assignments are independent of
    // each other, so their order carries no meaning.
    this.appleAuthCallbacksProvider = appleAuthCallbacksProvider;
    this.shareOpenReporterProvider = shareOpenReporterProvider;
    this.reviewPromptControllerProvider = reviewPromptControllerProvider;
    this.updatePromptControllerProvider = updatePromptControllerProvider;
    this.videoPlaybackManagerProvider = videoPlaybackManagerProvider;
    this.livestreamMiniPlayerManagerProvider = livestreamMiniPlayerManagerProvider;
    this.cylaRaManagerProvider = cylaRaManagerProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.videoPlayerPoolProvider = videoPlayerPoolProvider;
    this.appLockStoreProvider = appLockStoreProvider;
    this.userSessionServiceProvider = userSessionServiceProvider;
    this.deviceCapabilitiesProvider = deviceCapabilitiesProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.accountRosterStoreProvider = accountRosterStoreProvider;
    this.ownerScopeProvider = ownerScopeProvider;
    this.accountSwitchCoordinatorProvider = accountSwitchCoordinatorProvider;
    this.cylaRaLeaveActionProvider = cylaRaLeaveActionProvider;
    this.addAccountCoordinatorProvider = addAccountCoordinatorProvider;
  }

  /**
   * Static factory taking the same eighteen parameters in the same order as the constructor; it
   * returns the injector typed only as the MembersInjector interface, so callers depend on
   * injectMembers and the static setters rather than on the constructor.
   */
  public static MembersInjector<MainActivity> create(
      Provider<AppleAuthCallbacks> appleAuthCallbacksProvider,
      Provider<ShareOpenReporter> shareOpenReporterProvider,
      Provider<ReviewPromptController> reviewPromptControllerProvider,
      Provider<UpdatePromptController> updatePromptControllerProvider,
      Provider<VideoPlaybackManager> videoPlaybackManagerProvider,
      Provider<LivestreamMiniPlayerManager> livestreamMiniPlayerManagerProvider,
      Provider<CylaRaManager> cylaRaManagerProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<VideoPlayerPool> videoPlayerPoolProvider,
      Provider<AppLockStore> appLockStoreProvider,
      Provider<UserSessionService> userSessionServiceProvider,
      Provider<DeviceCapabilities> deviceCapabilitiesProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<AccountRosterStore> accountRosterStoreProvider,
      Provider<OwnerScope> ownerScopeProvider,
      Provider<AccountSwitchCoordinator> accountSwitchCoordinatorProvider,
      Provider<CylaRaLeaveAction> cylaRaLeaveActionProvider,
      Provider<AddAccountCoordinator> addAccountCoordinatorProvider) {
    // Arguments are forwarded by position. Adding a dependency means adding it at the matching
    // place in the fields, the constructor, create's parameter list, this call and injectMembers.
    return new MainActivity_MembersInjector(appleAuthCallbacksProvider, shareOpenReporterProvider, reviewPromptControllerProvider, updatePromptControllerProvider, videoPlaybackManagerProvider, livestreamMiniPlayerManagerProvider, cylaRaManagerProvider, storageManagerProvider, videoPlayerPoolProvider, appLockStoreProvider, userSessionServiceProvider, deviceCapabilitiesProvider, notificationsRepositoryProvider, accountRosterStoreProvider, ownerScopeProvider, accountSwitchCoordinatorProvider, cylaRaLeaveActionProvider, addAccountCoordinatorProvider);
  }

  /**
   * Resolves the providers one at a time in declaration order, each get call followed at once by
   * its setter, so earlier fields are already set when a later provider runs. If any get throws,
   * the exception propagates and the fields after it keep their old values, leaving the activity
   * partly injected. Calling this twice on one instance overwrites every field again.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // The value returned by get is written without a null check, so whatever the provider yields,
    // null included, ends up in the field.
    injectAppleAuthCallbacks(instance, appleAuthCallbacksProvider.get());
    injectShareOpenReporter(instance, shareOpenReporterProvider.get());
    injectReviewPromptController(instance, reviewPromptControllerProvider.get());
    injectUpdatePromptController(instance, updatePromptControllerProvider.get());
    injectVideoPlaybackManager(instance, videoPlaybackManagerProvider.get());
    injectLivestreamMiniPlayerManager(instance, livestreamMiniPlayerManagerProvider.get());
    injectCylaRaManager(instance, cylaRaManagerProvider.get());
    injectStorageManager(instance, storageManagerProvider.get());
    injectVideoPlayerPool(instance, videoPlayerPoolProvider.get());
    injectAppLockStore(instance, appLockStoreProvider.get());
    injectUserSessionService(instance, userSessionServiceProvider.get());
    injectDeviceCapabilities(instance, deviceCapabilitiesProvider.get());
    injectNotificationsRepository(instance, notificationsRepositoryProvider.get());
    injectAccountRosterStore(instance, accountRosterStoreProvider.get());
    // Example: if ownerScopeProvider.get() throws, the fourteen fields from appleAuthCallbacks
    // through accountRosterStore are already set, while ownerScope and the three fields after it
    // are left unchanged.
    injectOwnerScope(instance, ownerScopeProvider.get());
    injectAccountSwitchCoordinator(instance, accountSwitchCoordinatorProvider.get());
    injectCylaRaLeaveAction(instance, cylaRaLeaveActionProvider.get());
    // Last step; the method returns nothing, so the caller sees either a fully filled instance or
    // an exception.
    injectAddAccountCoordinator(instance, addAccountCoordinatorProvider.get());
  }

  /**
   * Each static setter assigns a single field directly, so the activity's field must be visible
   * from this class rather than private; the annotation names the field the setter writes.
   */
  @InjectedFieldSignature("live.vync.MainActivity.appleAuthCallbacks")
  public static void injectAppleAuthCallbacks(MainActivity instance,
      AppleAuthCallbacks appleAuthCallbacks) {
    // Plain assignment: any earlier value is replaced, and nothing is called on either the old or
    // the new object.
    instance.appleAuthCallbacks = appleAuthCallbacks;
  }

  @InjectedFieldSignature("live.vync.MainActivity.shareOpenReporter")
  public static void injectShareOpenReporter(MainActivity instance,
      ShareOpenReporter shareOpenReporter) {
    instance.shareOpenReporter = shareOpenReporter;
  }

  @InjectedFieldSignature("live.vync.MainActivity.reviewPromptController")
  public static void injectReviewPromptController(MainActivity instance,
      ReviewPromptController reviewPromptController) {
    instance.reviewPromptController = reviewPromptController;
  }

  @InjectedFieldSignature("live.vync.MainActivity.updatePromptController")
  public static void injectUpdatePromptController(MainActivity instance,
      UpdatePromptController updatePromptController) {
    instance.updatePromptController = updatePromptController;
  }

  @InjectedFieldSignature("live.vync.MainActivity.videoPlaybackManager")
  public static void injectVideoPlaybackManager(MainActivity instance,
      VideoPlaybackManager videoPlaybackManager) {
    instance.videoPlaybackManager = videoPlaybackManager;
  }

  @InjectedFieldSignature("live.vync.MainActivity.livestreamMiniPlayerManager")
  public static void injectLivestreamMiniPlayerManager(MainActivity instance,
      LivestreamMiniPlayerManager livestreamMiniPlayerManager) {
    instance.livestreamMiniPlayerManager = livestreamMiniPlayerManager;
  }

  @InjectedFieldSignature("live.vync.MainActivity.cylaRaManager")
  public static void injectCylaRaManager(MainActivity instance,
      CylaRaManager cylaRaManager) {
    instance.cylaRaManager = cylaRaManager;
  }

  /**
   * Same pattern as the other setters; it can be called without injectMembers to replace just this
   * one field.
   */
  @InjectedFieldSignature("live.vync.MainActivity.storageManager")
  public static void injectStorageManager(MainActivity instance, StorageManager storageManager) {
    instance.storageManager = storageManager;
  }

  @InjectedFieldSignature("live.vync.MainActivity.videoPlayerPool")
  public static void injectVideoPlayerPool(MainActivity instance, VideoPlayerPool videoPlayerPool) {
    instance.videoPlayerPool = videoPlayerPool;
  }

  @InjectedFieldSignature("live.vync.MainActivity.appLockStore")
  public static void injectAppLockStore(MainActivity instance, AppLockStore appLockStore) {
    instance.appLockStore = appLockStore;
  }

  @InjectedFieldSignature("live.vync.MainActivity.userSessionService")
  public static void injectUserSessionService(MainActivity instance,
      UserSessionService userSessionService) {
    instance.userSessionService = userSessionService;
  }

  @InjectedFieldSignature("live.vync.MainActivity.deviceCapabilities")
  public static void injectDeviceCapabilities(MainActivity instance,
      DeviceCapabilities deviceCapabilities) {
    instance.deviceCapabilities = deviceCapabilities;
  }

  @InjectedFieldSignature("live.vync.MainActivity.notificationsRepository")
  public static void injectNotificationsRepository(MainActivity instance,
      NotificationsRepository notificationsRepository) {
    instance.notificationsRepository = notificationsRepository;
  }

  @InjectedFieldSignature("live.vync.MainActivity.accountRosterStore")
  public static void injectAccountRosterStore(MainActivity instance,
      AccountRosterStore accountRosterStore) {
    instance.accountRosterStore = accountRosterStore;
  }

  /**
   * Takes the value as an argument instead of reading ownerScopeProvider, so the caller decides
   * which OwnerScope lands in the field.
   */
  @InjectedFieldSignature("live.vync.MainActivity.ownerScope")
  public static void injectOwnerScope(MainActivity instance, OwnerScope ownerScope) {
    instance.ownerScope = ownerScope;
  }

  @InjectedFieldSignature("live.vync.MainActivity.accountSwitchCoordinator")
  public static void injectAccountSwitchCoordinator(MainActivity instance,
      AccountSwitchCoordinator accountSwitchCoordinator) {
    instance.accountSwitchCoordinator = accountSwitchCoordinator;
  }

  @InjectedFieldSignature("live.vync.MainActivity.cylaRaLeaveAction")
  public static void injectCylaRaLeaveAction(MainActivity instance,
      CylaRaLeaveAction cylaRaLeaveAction) {
    instance.cylaRaLeaveAction = cylaRaLeaveAction;
  }

  /**
   * Like every setter here, it takes the instance and the value as arguments and touches no
   * provider, so it works on any MainActivity regardless of this injector's state.
   */
  @InjectedFieldSignature("live.vync.MainActivity.addAccountCoordinator")
  public static void injectAddAccountCoordinator(MainActivity instance,
      AddAccountCoordinator addAccountCoordinator) {
    instance.addAccountCoordinator = addAccountCoordinator;
  }
}
