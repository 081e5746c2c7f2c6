/*
 * Sets the livestreamMiniPlayerManager field of a LivestreamService in one of two ways. An
 * instance made by create() wraps a Provider, and its injectMembers pulls a value on each call.
 * The static injectLivestreamMiniPlayerManager takes a value the caller already has, which is how
 * Hilt_LivestreamService.onCreate uses it.
 */
package live.vync.features.livestream.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import live.vync.features.livestream.manager.LivestreamMiniPlayerManager;

@QualifierMetadata
@DaggerGenerated
public final class LivestreamService_MembersInjector implements MembersInjector<LivestreamService> {
  private final Provider<LivestreamMiniPlayerManager> livestreamMiniPlayerManagerProvider;

  private LivestreamService_MembersInjector(
      Provider<LivestreamMiniPlayerManager> livestreamMiniPlayerManagerProvider) {
    this.livestreamMiniPlayerManagerProvider = livestreamMiniPlayerManagerProvider;
  }

  public static MembersInjector<LivestreamService> create(
      Provider<LivestreamMiniPlayerManager> livestreamMiniPlayerManagerProvider) {
    return new LivestreamService_MembersInjector(livestreamMiniPlayerManagerProvider);
  }

  @Override
  public void injectMembers(LivestreamService instance) {
    // Each call asks the provider again; whether that yields a shared or a new manager depends on
    // how the manager is bound.
    injectLivestreamMiniPlayerManager(instance, livestreamMiniPlayerManagerProvider.get());
  }

  /**
   * The field is written directly, so it must stay visible to this package.
   */
  @InjectedFieldSignature("live.vync.features.livestream.service.LivestreamService.livestreamMiniPlayerManager")
  public static void injectLivestreamMiniPlayerManager(LivestreamService instance,
      LivestreamMiniPlayerManager livestreamMiniPlayerManager) {
    instance.livestreamMiniPlayerManager = livestreamMiniPlayerManager;
  }
}
