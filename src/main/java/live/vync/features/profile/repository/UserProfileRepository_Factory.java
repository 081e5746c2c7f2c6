/*
 * Dagger factory for UserProfileRepository with a single dependency: create wraps the ApolloClient
 * provider, and each get reads that provider and hands the client to newInstance, which calls the
 * constructor. No instance is cached here, so repeated get calls yield separate repositories.
 */
package live.vync.features.profile.repository;

import com.apollographql.apollo.ApolloClient;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for UserProfileRepository. Its single ApolloClient dependency comes from the
 * MonolithClient-qualified binding named in the metadata.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("live.vync.core.di.ApolloModule.MonolithClient")
@DaggerGenerated
public final class UserProfileRepository_Factory implements Factory<UserProfileRepository> {
  private final Provider<ApolloClient> apolloClientProvider;

  private UserProfileRepository_Factory(Provider<ApolloClient> apolloClientProvider) {
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public UserProfileRepository get() {
    // Reads the provider again on every call.
    return newInstance(apolloClientProvider.get());
  }

  public static UserProfileRepository_Factory create(Provider<ApolloClient> apolloClientProvider) {
    return new UserProfileRepository_Factory(apolloClientProvider);
  }

  /**
   * Builds the repository from a client the caller already holds, without going through the
   * provider.
   */
  public static UserProfileRepository newInstance(ApolloClient apolloClient) {
    return new UserProfileRepository(apolloClient);
  }
}
