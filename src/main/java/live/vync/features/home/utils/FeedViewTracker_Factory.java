/*
 * Dagger factory that builds FeedViewTracker from two providers, a feed repository and an
 * active-minute reporter. create only stores the providers. get asks both for their values on each
 * call and forwards them to newInstance, which calls the constructor. Singleton scoping named in
 * the metadata is applied by the wrapping component rather than here.
 */
package live.vync.features.home.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.home.repository.FeedRepository;
import live.vync.features.rewards.v2.activity.ActiveMinuteReporter;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FeedViewTracker_Factory implements Factory<FeedViewTracker> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<ActiveMinuteReporter> activeMinuteReporterProvider;

  private FeedViewTracker_Factory(Provider<FeedRepository> feedRepositoryProvider,
      Provider<ActiveMinuteReporter> activeMinuteReporterProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.activeMinuteReporterProvider = activeMinuteReporterProvider;
  }

  @Override
  public FeedViewTracker get() {
    // Repository first and reporter second, matching the constructor's parameter order.
    return newInstance(feedRepositoryProvider.get(), activeMinuteReporterProvider.get());
  }

  public static FeedViewTracker_Factory create(Provider<FeedRepository> feedRepositoryProvider,
      Provider<ActiveMinuteReporter> activeMinuteReporterProvider) {
    return new FeedViewTracker_Factory(feedRepositoryProvider, activeMinuteReporterProvider);
  }

  public static FeedViewTracker newInstance(FeedRepository feedRepository,
      ActiveMinuteReporter activeMinuteReporter) {
    return new FeedViewTracker(feedRepository, activeMinuteReporter);
  }
}
