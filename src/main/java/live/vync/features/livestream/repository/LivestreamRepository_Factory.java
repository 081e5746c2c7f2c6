/*
 * Dagger factory that builds LivestreamRepository instances from a LivestreamApi provider. create
 * wraps the provider. get pulls an api value from the provider on each call and hands it to
 * newInstance, which calls the repository constructor.
 */
package live.vync.features.livestream.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.social.features.livestream.api.LivestreamApi;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LivestreamRepository_Factory implements Factory<LivestreamRepository> {
  private final Provider<LivestreamApi> livestreamApiProvider;

  private LivestreamRepository_Factory(Provider<LivestreamApi> livestreamApiProvider) {
    this.livestreamApiProvider = livestreamApiProvider;
  }

  @Override
  public LivestreamRepository get() {
    return newInstance(livestreamApiProvider.get());
  }

  public static LivestreamRepository_Factory create(
      Provider<LivestreamApi> livestreamApiProvider) {
    return new LivestreamRepository_Factory(livestreamApiProvider);
  }

  public static LivestreamRepository newInstance(LivestreamApi livestreamApi) {
    return new LivestreamRepository(livestreamApi);
  }
}
