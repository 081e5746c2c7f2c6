/*
 * Builds SettingsRepository instances for Dagger from three providers: an API, a feed DAO and an
 * owner scope. create() stores the providers, and get() resolves them and passes them to
 * newInstance().
 */
package live.vync.features.settings.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.database.OwnerScope;
import live.vync.features.home.database.FeedDao;
import live.vync.features.settings.api.SettingsApi;

/**
 * The singleton scope is only recorded here; get() itself does not cache, so any reuse comes from
 * whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  private final Provider<SettingsApi> settingsApiProvider;

  private final Provider<FeedDao> feedDaoProvider;

  private final Provider<OwnerScope> ownerScopeProvider;

  private SettingsRepository_Factory(Provider<SettingsApi> settingsApiProvider,
      Provider<FeedDao> feedDaoProvider, Provider<OwnerScope> ownerScopeProvider) {
    this.settingsApiProvider = settingsApiProvider;
    this.feedDaoProvider = feedDaoProvider;
    this.ownerScopeProvider = ownerScopeProvider;
  }

  @Override
  public SettingsRepository get() {
    // Each call resolves all three providers anew and builds a separate repository.
    return newInstance(settingsApiProvider.get(), feedDaoProvider.get(), ownerScopeProvider.get());
  }

  // No provider is called yet, so dependencies are not resolved until get().
  public static SettingsRepository_Factory create(Provider<SettingsApi> settingsApiProvider,
      Provider<FeedDao> feedDaoProvider, Provider<OwnerScope> ownerScopeProvider) {
    return new SettingsRepository_Factory(settingsApiProvider, feedDaoProvider, ownerScopeProvider);
  }

  // Lets callers that already hold resolved dependencies build the repository without providers.
  public static SettingsRepository newInstance(SettingsApi settingsApi, FeedDao feedDao,
      OwnerScope ownerScope) {
    return new SettingsRepository(settingsApi, feedDao, ownerScope);
  }
}
