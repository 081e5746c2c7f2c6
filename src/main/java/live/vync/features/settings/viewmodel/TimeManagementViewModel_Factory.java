/*
 * Creates TimeManagementViewModel objects for Dagger from two database access providers. create
 * captures both providers, and get resolves each one on every call. newInstance then passes the
 * two DAOs to the view model constructor in a fixed order.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.settings.database.AppUsageDao;
import live.vync.features.settings.database.DndSettingsDao;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TimeManagementViewModel_Factory implements Factory<TimeManagementViewModel> {
  /**
   * Source of the app-usage DAO, asked for a value on each get call.
   */
  private final Provider<AppUsageDao> appUsageDaoProvider;

  private final Provider<DndSettingsDao> dndSettingsDaoProvider;

  private TimeManagementViewModel_Factory(Provider<AppUsageDao> appUsageDaoProvider,
      Provider<DndSettingsDao> dndSettingsDaoProvider) {
    this.appUsageDaoProvider = appUsageDaoProvider;
    this.dndSettingsDaoProvider = dndSettingsDaoProvider;
  }

  @Override
  public TimeManagementViewModel get() {
    // The app-usage DAO is fetched before the DND settings DAO. The arguments must stay in the
    // constructor's order, since swapping providers of different types would not compile.
    return newInstance(appUsageDaoProvider.get(), dndSettingsDaoProvider.get());
  }

  public static TimeManagementViewModel_Factory create(Provider<AppUsageDao> appUsageDaoProvider,
      Provider<DndSettingsDao> dndSettingsDaoProvider) {
    return new TimeManagementViewModel_Factory(appUsageDaoProvider, dndSettingsDaoProvider);
  }

  public static TimeManagementViewModel newInstance(AppUsageDao appUsageDao,
      DndSettingsDao dndSettingsDao) {
    return new TimeManagementViewModel(appUsageDao, dndSettingsDao);
  }
}
