/*
 * Produces ProfileRepository objects for Dagger from seven dependency providers: create captures
 * the providers, get pulls one value from each, and newInstance passes those values straight to
 * the constructor. Nothing is cached here, so every get builds a new repository and calls get on
 * all seven providers again. Any single-instance behaviour for the Singleton scope named in the
 * metadata is not provided by this class.
 */
package live.vync.features.profile.repository;

import com.apollographql.apollo.ApolloClient;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.account.AccountRegistrar;
import live.vync.core.database.OwnerScope;
import live.vync.core.storage.StorageManager;
import live.vync.features.home.database.FeedDao;
import live.vync.features.profile.api.ProfileApi;
import live.vync.features.profile.database.UserDao;

/**
 * Dagger factory for ProfileRepository. The qualifier metadata names ApolloModule.MonolithClient,
 * so the ApolloClient dependency must be bound under that qualifier or the graph does not resolve.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("live.vync.core.di.ApolloModule.MonolithClient")
@DaggerGenerated
public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  /**
   * All seven providers are held without being evaluated, and none is asked for a value until get
   * runs.
   */
  private final Provider<ProfileApi> profileApiProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<FeedDao> feedDaoProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<OwnerScope> ownerScopeProvider;

  private final Provider<AccountRegistrar> accountRegistrarProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  /**
   * The constructor is private, so callers go through create, whose parameter list matches this
   * one.
   */
  private ProfileRepository_Factory(Provider<ProfileApi> profileApiProvider,
      Provider<UserDao> userDaoProvider, Provider<FeedDao> feedDaoProvider,
      Provider<StorageManager> storageManagerProvider, Provider<OwnerScope> ownerScopeProvider,
      Provider<AccountRegistrar> accountRegistrarProvider,
      Provider<ApolloClient> apolloClientProvider) {
    this.profileApiProvider = profileApiProvider;
    this.userDaoProvider = userDaoProvider;
    this.feedDaoProvider = feedDaoProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.ownerScopeProvider = ownerScopeProvider;
    this.accountRegistrarProvider = accountRegistrarProvider;
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public ProfileRepository get() {
    // Fetches one value from each provider in constructor order, from profileApi first to
    // apolloClient last, and passes them on unchanged.
    return newInstance(profileApiProvider.get(), userDaoProvider.get(), feedDaoProvider.get(), storageManagerProvider.get(), ownerScopeProvider.get(), accountRegistrarProvider.get(), apolloClientProvider.get());
  }

  /**
   * This is the only way to obtain a factory, and it just stores the providers.
   */
  public static ProfileRepository_Factory create(Provider<ProfileApi> profileApiProvider,
      Provider<UserDao> userDaoProvider, Provider<FeedDao> feedDaoProvider,
      Provider<StorageManager> storageManagerProvider, Provider<OwnerScope> ownerScopeProvider,
      Provider<AccountRegistrar> accountRegistrarProvider,
      Provider<ApolloClient> apolloClientProvider) {
    return new ProfileRepository_Factory(profileApiProvider, userDaoProvider, feedDaoProvider, storageManagerProvider, ownerScopeProvider, accountRegistrarProvider, apolloClientProvider);
  }

  /**
   * Builds a repository directly when all seven dependencies are already at hand, with no checks
   * of its own.
   */
  public static ProfileRepository newInstance(ProfileApi profileApi, UserDao userDao,
      FeedDao feedDao, StorageManager storageManager, OwnerScope ownerScope,
      AccountRegistrar accountRegistrar, ApolloClient apolloClient) {
    return new ProfileRepository(profileApi, userDao, feedDao, storageManager, ownerScope, accountRegistrar, apolloClient);
  }
}
