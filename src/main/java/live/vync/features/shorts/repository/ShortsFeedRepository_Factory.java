/*
 * Builds ShortsFeedRepository from an ApolloClient provider for Dagger. The metadata annotations
 * record singleton scope and the ShortsClient qualifier, so the component supplies the qualified
 * client. The factory itself keeps no instance, and each get() builds a new repository through
 * newInstance. The factory is obtained through create because its constructor is private.
 */
package live.vync.features.shorts.repository;

import com.apollographql.apollo.ApolloClient;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("live.vync.core.di.ApolloModule.ShortsClient")
@DaggerGenerated
public final class ShortsFeedRepository_Factory implements Factory<ShortsFeedRepository> {
  private final Provider<ApolloClient> shortsApolloClientProvider;

  private ShortsFeedRepository_Factory(Provider<ApolloClient> shortsApolloClientProvider) {
    this.shortsApolloClientProvider = shortsApolloClientProvider;
  }

  @Override
  public ShortsFeedRepository get() {
    // The client is fetched from the provider on every call, so the repository always gets
    // whatever client the provider currently returns.
    return newInstance(shortsApolloClientProvider.get());
  }

  public static ShortsFeedRepository_Factory create(
      Provider<ApolloClient> shortsApolloClientProvider) {
    return new ShortsFeedRepository_Factory(shortsApolloClientProvider);
  }

  public static ShortsFeedRepository newInstance(ApolloClient shortsApolloClient) {
    return new ShortsFeedRepository(shortsApolloClient);
  }
}
