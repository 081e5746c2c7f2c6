/*
 * Dagger factory that builds OutboxRepository from four providers: the outbox dao, the media
 * repository, the owner scope and the application context. create() stores the providers, and
 * get() pulls a value from each and passes them to newInstance(), which calls the constructor. The
 * annotations carry Singleton scope and application-context qualifier metadata only; nothing in
 * this class caches the repository.
 */
package live.vync.core.outbox;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.database.OwnerScope;
import live.vync.core.outbox.database.OutboxDao;
import live.vync.features.home.repository.MediaRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class OutboxRepository_Factory implements Factory<OutboxRepository> {
  private final Provider<OutboxDao> daoProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<OwnerScope> ownerScopeProvider;

  private final Provider<Context> appContextProvider;

  private OutboxRepository_Factory(Provider<OutboxDao> daoProvider,
      Provider<MediaRepository> mediaRepositoryProvider, Provider<OwnerScope> ownerScopeProvider,
      Provider<Context> appContextProvider) {
    this.daoProvider = daoProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.ownerScopeProvider = ownerScopeProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public OutboxRepository get() {
    // Each call asks every provider again and returns a new repository.
    return newInstance(daoProvider.get(), mediaRepositoryProvider.get(), ownerScopeProvider.get(), appContextProvider.get());
  }

  /**
   * The providers are kept but not called, so nothing is built until get().
   */
  public static OutboxRepository_Factory create(Provider<OutboxDao> daoProvider,
      Provider<MediaRepository> mediaRepositoryProvider, Provider<OwnerScope> ownerScopeProvider,
      Provider<Context> appContextProvider) {
    return new OutboxRepository_Factory(daoProvider, mediaRepositoryProvider, ownerScopeProvider, appContextProvider);
  }

  /**
   * Argument order must match the OutboxRepository constructor: dao, media repository, owner
   * scope, context.
   */
  public static OutboxRepository newInstance(OutboxDao dao, MediaRepository mediaRepository,
      OwnerScope ownerScope, Context appContext) {
    return new OutboxRepository(dao, mediaRepository, ownerScope, appContext);
  }
}
