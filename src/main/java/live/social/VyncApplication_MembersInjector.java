package live.social;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import live.vync.core.account.AccountRegistrar;
import live.vync.core.account.AddAccountCoordinator;
import live.vync.core.config.RemoteConfigService;
import live.vync.core.database.LegacyOwnerRehomer;
import live.vync.core.device.DeviceCapabilities;
import live.vync.core.install.InstallReferrerReader;
import live.vync.core.links.LinkPreviewResolver;
import live.vync.core.settings.DeviceSettingsStore;
import live.vync.core.storage.StorageManager;
import live.vync.core.theme.AppFontManager;
import live.vync.core.theme.AppTextSizeManager;
import live.vync.core.theme.ThemeManager;
import live.vync.features.notifications.NotificationChannelManager;
import live.vync.features.rewards.v2.activity.ActiveMinuteReporter;
import live.vync.features.settings.utils.AppUsageTracker;
import live.vync.features.wallet.billing.BillingManager;
import live.vync.features.wallet.data.WalletRepository;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class VyncApplication_MembersInjector implements MembersInjector<VyncApplication> {
  // Each provider is stored as passed in and is only read inside injectMembers. Nothing resolves
  // until an instance is injected.
  private final Provider<androidx.hilt.work.HiltWorkerFactory> workerFactoryProvider;

  private final Provider<AppUsageTracker> appUsageTrackerProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<AppFontManager> appFontManagerProvider;

  private final Provider<AppTextSizeManager> appTextSizeManagerProvider;

  private final Provider<DeviceSettingsStore> deviceSettingsStoreProvider;

  private final Provider<DeviceCapabilities> deviceCapabilitiesProvider;

  private final Provider<AccountRegistrar> accountRegistrarProvider;

  private final Provider<NotificationChannelManager> notificationChannelsProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<LegacyOwnerRehomer> legacyOwnerRehomerProvider;

  private final Provider<AddAccountCoordinator> addAccountCoordinatorProvider;

  private final Provider<LinkPreviewResolver> linkPreviewResolverProvider;

  private final Provider<InstallReferrerReader> installReferrerReaderProvider;

  private final Provider<RemoteConfigService> remoteConfigServiceProvider;

  private final Provider<WalletRepository> walletRepositoryProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<ActiveMinuteReporter> activeMinuteReporterProvider;

  // The parameter order must match create() and the order in which the fields are declared. All of
  // the parameters share the Provider type, so a swapped pair only shows up as a type mismatch
  // where the generic types differ.
  private VyncApplication_MembersInjector(Provider<androidx.hilt.work.HiltWorkerFactory> workerFactoryProvider,
      Provider<AppUsageTracker> appUsageTrackerProvider, Provider<ThemeManager> themeManagerProvider,
      Provider<AppFontManager> appFontManagerProvider,
      Provider<AppTextSizeManager> appTextSizeManagerProvider,
      Provider<DeviceSettingsStore> deviceSettingsStoreProvider,
      Provider<DeviceCapabilities> deviceCapabilitiesProvider,
      Provider<AccountRegistrar> accountRegistrarProvider,
      Provider<NotificationChannelManager> notificationChannelsProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<LegacyOwnerRehomer> legacyOwnerRehomerProvider,
      Provider<AddAccountCoordinator> addAccountCoordinatorProvider,
      Provider<LinkPreviewResolver> linkPreviewResolverProvider,
      Provider<InstallReferrerReader> installReferrerReaderProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<ActiveMinuteReporter> activeMinuteReporterProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.appUsageTrackerProvider = appUsageTrackerProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.appFontManagerProvider = appFontManagerProvider;
    this.appTextSizeManagerProvider = appTextSizeManagerProvider;
    this.deviceSettingsStoreProvider = deviceSettingsStoreProvider;
    this.deviceCapabilitiesProvider = deviceCapabilitiesProvider;
    this.accountRegistrarProvider = accountRegistrarProvider;
    this.notificationChannelsProvider = notificationChannelsProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.legacyOwnerRehomerProvider = legacyOwnerRehomerProvider;
    this.addAccountCoordinatorProvider = addAccountCoordinatorProvider;
    this.linkPreviewResolverProvider = linkPreviewResolverProvider;
    this.installReferrerReaderProvider = installReferrerReaderProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.activeMinuteReporterProvider = activeMinuteReporterProvider;
  }

  // Fields are assigned in this fixed order, and each get() runs just before its own assignment.
  // Any side effects of building a dependency therefore happen in this order. If a get() throws,
  // the fields before it stay set and the ones after it stay unset.
  @Override
  public void injectMembers(VyncApplication instance) {
    // These fourteen dependencies are resolved eagerly. Their objects are created or fetched from
    // scope now, during injection.
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectAppUsageTracker(instance, appUsageTrackerProvider.get());
    injectThemeManager(instance, themeManagerProvider.get());
    injectAppFontManager(instance, appFontManagerProvider.get());
    injectAppTextSizeManager(instance, appTextSizeManagerProvider.get());
    injectDeviceSettingsStore(instance, deviceSettingsStoreProvider.get());
    injectDeviceCapabilities(instance, deviceCapabilitiesProvider.get());
    injectAccountRegistrar(instance, accountRegistrarProvider.get());
    injectNotificationChannels(instance, notificationChannelsProvider.get());
    injectStorageManager(instance, storageManagerProvider.get());
    injectLegacyOwnerRehomer(instance, legacyOwnerRehomerProvider.get());
    injectAddAccountCoordinator(instance, addAccountCoordinatorProvider.get());
    injectLinkPreviewResolver(instance, linkPreviewResolverProvider.get());
    injectInstallReferrerReader(instance, installReferrerReaderProvider.get());
    // These four are wrapped in DoubleCheck.lazy, so nothing is built until the first Lazy.get().
    // After that first call the same instance is returned on every later call. Each injectMembers
    // call creates fresh Lazy wrappers, so two injected instances do not share a cache unless the
    // provider itself is scoped.
    injectRemoteConfigService(instance, DoubleCheck.lazy(remoteConfigServiceProvider));
    injectWalletRepository(instance, DoubleCheck.lazy(walletRepositoryProvider));
    injectBillingManager(instance, DoubleCheck.lazy(billingManagerProvider));
    injectActiveMinuteReporter(instance, DoubleCheck.lazy(activeMinuteReporterProvider));
  }

  // Factory entry point used by the component. Its argument list mirrors the constructor one for
  // one.
  public static MembersInjector<VyncApplication> create(
      Provider<androidx.hilt.work.HiltWorkerFactory> workerFactoryProvider,
      Provider<AppUsageTracker> appUsageTrackerProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<AppFontManager> appFontManagerProvider,
      Provider<AppTextSizeManager> appTextSizeManagerProvider,
      Provider<DeviceSettingsStore> deviceSettingsStoreProvider,
      Provider<DeviceCapabilities> deviceCapabilitiesProvider,
      Provider<AccountRegistrar> accountRegistrarProvider,
      Provider<NotificationChannelManager> notificationChannelsProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<LegacyOwnerRehomer> legacyOwnerRehomerProvider,
      Provider<AddAccountCoordinator> addAccountCoordinatorProvider,
      Provider<LinkPreviewResolver> linkPreviewResolverProvider,
      Provider<InstallReferrerReader> installReferrerReaderProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<ActiveMinuteReporter> activeMinuteReporterProvider) {
    // The arguments are passed through in declaration order. Reordering them here would silently
    // bind the wrong provider wherever two adjacent types happen to agree.
    return new VyncApplication_MembersInjector(workerFactoryProvider, appUsageTrackerProvider, themeManagerProvider, appFontManagerProvider, appTextSizeManagerProvider, deviceSettingsStoreProvider, deviceCapabilitiesProvider, accountRegistrarProvider, notificationChannelsProvider, storageManagerProvider, legacyOwnerRehomerProvider, addAccountCoordinatorProvider, linkPreviewResolverProvider, installReferrerReaderProvider, remoteConfigServiceProvider, walletRepositoryProvider, billingManagerProvider, activeMinuteReporterProvider);
  }

  // Each static inject method assigns exactly one field. The component can also call it directly
  // without building a MembersInjector. The annotation names the field it writes.
  @InjectedFieldSignature("live.vync.VyncApplication.accountRegistrar")
  public static void injectAccountRegistrar(VyncApplication instance,
      AccountRegistrar accountRegistrar) {
    instance.accountRegistrar = accountRegistrar;
  }

  // Takes a Lazy rather than the instance, so the field holds the wrapper. Callers must call get()
  // to reach the ActiveMinuteReporter.
  @InjectedFieldSignature("live.vync.VyncApplication.activeMinuteReporter")
  public static void injectActiveMinuteReporter(VyncApplication instance,
      Lazy<ActiveMinuteReporter> activeMinuteReporter) {
    instance.activeMinuteReporter = activeMinuteReporter;
  }

  @InjectedFieldSignature("live.vync.VyncApplication.addAccountCoordinator")
  public static void injectAddAccountCoordinator(VyncApplication instance,
      AddAccountCoordinator addAccountCoordinator) {
    instance.addAccountCoordinator = addAccountCoordinator;
  }

  @InjectedFieldSignature("live.vync.VyncApplication.appFontManager")
  public static void injectAppFontManager(VyncApplication instance, AppFontManager appFontManager) {
    instance.appFontManager = appFontManager;
  }

  @InjectedFieldSignature("live.vync.VyncApplication.appTextSizeManager")
  public static void injectAppTextSizeManager(VyncApplication instance,
      AppTextSizeManager appTextSizeManager) {
    instance.appTextSizeManager = appTextSizeManager;
  }

  @InjectedFieldSignature("live.vync.VyncApplication.appUsageTracker")
  public static void injectAppUsageTracker(VyncApplication instance,
      AppUsageTracker appUsageTracker) {
    instance.appUsageTracker = appUsageTracker;
  }

  // Same Lazy contract as the other deferred fields. The BillingManager is created on the first
  // get() call, not during injection.
  @InjectedFieldSignature("live.vync.VyncApplication.billingManager")
  public static void injectBillingManager(VyncApplication instance,
      Lazy<BillingManager> billingManager) {
    instance.billingManager = billingManager;
  }

  @InjectedFieldSignature("live.vync.VyncApplication.deviceCapabilities")
  public static void injectDeviceCapabilities(VyncApplication instance,
      DeviceCapabilities deviceCapabilities) {
    instance.deviceCapabilities = deviceCapabilities;
  }

  @InjectedFieldSignature("live.vync.VyncApplication.deviceSettingsStore")
  public static void injectDeviceSettingsStore(VyncApplication instance,
      DeviceSettingsStore deviceSettingsStore) {
    instance.deviceSettingsStore = deviceSettingsStore;
  }

  @InjectedFieldSignature("live.vync.VyncApplication.installReferrerReader")
  public static void injectInstallReferrerReader(VyncApplication instance,
      InstallReferrerReader installReferrerReader) {
    instance.installReferrerReader = installReferrerReader;
  }

  @InjectedFieldSignature("live.vync.VyncApplication.legacyOwnerRehomer")
  public static void injectLegacyOwnerRehomer(VyncApplication instance,
      LegacyOwnerRehomer legacyOwnerRehomer) {
    instance.legacyOwnerRehomer = legacyOwnerRehomer;
  }

  @InjectedFieldSignature("live.vync.VyncApplication.linkPreviewResolver")
  public static void injectLinkPreviewResolver(VyncApplication instance,
      LinkPreviewResolver linkPreviewResolver) {
    instance.linkPreviewResolver = linkPreviewResolver;
  }

  @InjectedFieldSignature("live.vync.VyncApplication.notificationChannels")
  public static void injectNotificationChannels(VyncApplication instance,
      NotificationChannelManager notificationChannels) {
    instance.notificationChannels = notificationChannels;
  }

  // The field receives the wrapper, so the RemoteConfigService is only built when the application
  // first calls get().
  @InjectedFieldSignature("live.vync.VyncApplication.remoteConfigService")
  public static void injectRemoteConfigService(VyncApplication instance,
      Lazy<RemoteConfigService> remoteConfigService) {
    instance.remoteConfigService = remoteConfigService;
  }

  @InjectedFieldSignature("live.vync.VyncApplication.storageManager")
  public static void injectStorageManager(VyncApplication instance,
      StorageManager storageManager) {
    instance.storageManager = storageManager;
  }

  @InjectedFieldSignature("live.vync.VyncApplication.themeManager")
  public static void injectThemeManager(VyncApplication instance, ThemeManager themeManager) {
    instance.themeManager = themeManager;
  }

  // The WalletRepository stays unbuilt until the first get() on this wrapper.
  @InjectedFieldSignature("live.vync.VyncApplication.walletRepository")
  public static void injectWalletRepository(VyncApplication instance,
      Lazy<WalletRepository> walletRepository) {
    instance.walletRepository = walletRepository;
  }

  // The workerFactory field is typed as androidx.hilt.work.HiltWorkerFactory and is set eagerly, like the other fields that are
  // not wrapped.
  @InjectedFieldSignature("live.vync.VyncApplication.workerFactory")
  public static void injectWorkerFactory(VyncApplication instance, androidx.hilt.work.HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
