/*
 * Builds AppUsageTracker instances for Dagger: create wraps three providers, and each get call
 * pulls an app usage DAO, a DND settings DAO and a context from them and hands them to
 * newInstance, which calls the tracker constructor.
 */
package live.vync.features.settings.utils;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.settings.database.AppUsageDao;
import live.vync.features.settings.database.DndSettingsDao;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppUsageTracker_Factory implements Factory<AppUsageTracker> {
  private final Provider<AppUsageDao> appUsageDaoProvider;

  private final Provider<DndSettingsDao> dndSettingsDaoProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only through create.
   */
  private AppUsageTracker_Factory(Provider<AppUsageDao> appUsageDaoProvider,
      Provider<DndSettingsDao> dndSettingsDaoProvider, Provider<Context> contextProvider) {
    this.appUsageDaoProvider = appUsageDaoProvider;
    this.dndSettingsDaoProvider = dndSettingsDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUsageTracker get() {
    // Providers are queried in constructor-argument order; no instance is cached here, so each
    // call builds a new tracker.
    return newInstance(appUsageDaoProvider.get(), dndSettingsDaoProvider.get(), contextProvider.get());
  }

  public static AppUsageTracker_Factory create(Provider<AppUsageDao> appUsageDaoProvider,
      Provider<DndSettingsDao> dndSettingsDaoProvider, Provider<Context> contextProvider) {
    return new AppUsageTracker_Factory(appUsageDaoProvider, dndSettingsDaoProvider, contextProvider);
  }

  /**
   * Static, so a caller already holding the three dependencies can build a tracker without any
   * providers.
   */
  public static AppUsageTracker newInstance(AppUsageDao appUsageDao, DndSettingsDao dndSettingsDao,
      Context context) {
    return new AppUsageTracker(appUsageDao, dndSettingsDao, context);
  }
}
