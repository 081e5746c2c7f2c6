/*
 * Base application that injects its members once, in onCreate, before Application.onCreate runs.
 * The component manager is built in the constructor from an AppComponentSupplier. onCreate reads
 * the generated component from it, and that object serves both as the injector and as the
 * AppComponent that holds every provider. A WorkerFactory map from worker class names to providers
 * is injected first, then eager instances, then lazy handles.
 */
package live.social;

import android.app.Application;

import java.util.Map;

import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

import com.google.common.collect.ImmutableMap;

import components.AppComponentSupplier;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import live.vync.core.account.AccountRegistrar;
import live.vync.core.account.AddAccountCoordinator;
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
import live.vync.features.settings.utils.AppUsageTracker;

public abstract class Hilt_VyncApplication extends Application implements GeneratedComponentManagerHolder {
    public final ApplicationComponentManager componentManager;
    public boolean injected;

    public Hilt_VyncApplication() {
        this.injected = false;
        this.componentManager = new ApplicationComponentManager(new AppComponentSupplier(this, 26));
    }

    /**
     * Returns the manager created in the constructor, so every caller shares one component.
     */
    public final GeneratedComponentManager componentManager() {
        return this.componentManager;
    }

    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    public void onCreate() {
        // The injected flag makes any later onCreate call skip injection, so members are set only
        // once.
        if (!this.injected) {
            this.injected = true;
            // worker class names paired with their providers
            Object[] keysAndProviders = new Object[4];
            // Names sit at even indices, each followed by its provider at the next odd index,
            // giving the pairs 0-1 and 2-3. ImmutableMap.of throws on a repeated key, so the two
            // names must differ.
            keysAndProviders[0] = "live.vync.core.outbox.OutboxWorker";
            VyncApplication_GeneratedInjector injector =
                    (VyncApplication_GeneratedInjector) this.componentManager.generatedComponent();
            // UnsafeCasts.unsafeCast performs an unchecked cast of this to the concrete
            // VyncApplication that the injector methods take.
            VyncApplication application = (VyncApplication) UnsafeCasts.unsafeCast(this);
            // The same generated component object is used both as the injector type and as
            // AppComponent, whose provider fields are read below.
            AppComponent component = (AppComponent) injector;
            Provider outboxWorkerProvider = (Provider) (keysAndProviders[1] = component.outboxWorkerProvider);
            keysAndProviders[2] = "live.vync.features.widget.QuickActionsWidgetSyncWorker";
            Provider widgetSyncWorkerProvider =
                    (Provider) (keysAndProviders[3] = component.quickActionsWidgetSyncWorkerProvider);
            // Each name and provider pair is checked for null as the map is built.
            VyncApplication_MembersInjector.injectWorkerFactory(application,
                    WorkerFactoryModule_ProvideFactoryFactory.provideFactory((Map) ImmutableMap.of(
                            keysAndProviders[0], outboxWorkerProvider, keysAndProviders[2], widgetSyncWorkerProvider)));
            // Each get() here builds or fetches its instance now, during startup, in the order
            // written. A provider that throws aborts onCreate before super.onCreate is reached.
            VyncApplication_MembersInjector.injectAppUsageTracker(application,
                    (AppUsageTracker) component.appUsageTrackerProvider.get());
            VyncApplication_MembersInjector.injectThemeManager(application,
                    (ThemeManager) component.themeManagerProvider.get());
            VyncApplication_MembersInjector.injectAppFontManager(application,
                    (AppFontManager) component.appFontManagerProvider.get());
            VyncApplication_MembersInjector.injectAppTextSizeManager(application,
                    (AppTextSizeManager) component.appTextSizeManagerProvider.get());
            VyncApplication_MembersInjector.injectDeviceSettingsStore(application,
                    (DeviceSettingsStore) component.deviceSettingsStoreProvider.get());
            VyncApplication_MembersInjector.injectDeviceCapabilities(application,
                    (DeviceCapabilities) component.deviceCapabilitiesProvider.get());
            VyncApplication_MembersInjector.injectAccountRegistrar(application,
                    (AccountRegistrar) component.accountRegistrarProvider.get());
            VyncApplication_MembersInjector.injectNotificationChannels(application,
                    (NotificationChannelManager) component.notificationChannelManagerProvider.get());
            VyncApplication_MembersInjector.injectStorageManager(application,
                    (StorageManager) component.storageManagerProvider.get());
            VyncApplication_MembersInjector.injectLegacyOwnerRehomer(application,
                    (LegacyOwnerRehomer) component.legacyOwnerRehomerProvider.get());
            VyncApplication_MembersInjector.injectAddAccountCoordinator(application,
                    (AddAccountCoordinator) component.addAccountCoordinatorProvider.get());
            VyncApplication_MembersInjector.injectLinkPreviewResolver(application,
                    (LinkPreviewResolver) component.linkPreviewResolverProvider.get());
            VyncApplication_MembersInjector.injectInstallReferrerReader(application,
                    (InstallReferrerReader) component.installReferrerReaderProvider.get());
            // These four receive DoubleCheck.lazy handles instead, so each instance is created on
            // its first get() and then reused, which keeps that work out of startup.
            VyncApplication_MembersInjector.injectRemoteConfigService(application,
                    DoubleCheck.lazy(component.remoteConfigServiceProvider));
            VyncApplication_MembersInjector.injectWalletRepository(application,
                    DoubleCheck.lazy(component.walletRepositoryProvider));
            VyncApplication_MembersInjector.injectBillingManager(application,
                    DoubleCheck.lazy(component.billingManagerProvider));
            VyncApplication_MembersInjector.injectActiveMinuteReporter(application,
                    DoubleCheck.lazy(component.activeMinuteReporterProvider));
        }
        // super.onCreate runs only after injection, so every injected member is set by the time it
        // runs.
        super.onCreate();
    }
}
