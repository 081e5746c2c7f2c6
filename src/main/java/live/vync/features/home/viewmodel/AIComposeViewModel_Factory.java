/*
 * Supplies AIComposeViewModel objects through Dagger's Factory interface. create wraps a
 * FeedRepository provider, and get resolves that provider and hands the repository to newInstance,
 * which calls the constructor.
 */
package live.vync.features.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.home.repository.FeedRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AIComposeViewModel_Factory implements Factory<AIComposeViewModel> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  private AIComposeViewModel_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public AIComposeViewModel get() {
    // The provider is queried on every call and a fresh view model is built each time; whether the
    // repository itself is shared depends on how it is bound.
    return newInstance(feedRepositoryProvider.get());
  }

  public static AIComposeViewModel_Factory create(
      Provider<FeedRepository> feedRepositoryProvider) {
    return new AIComposeViewModel_Factory(feedRepositoryProvider);
  }

  public static AIComposeViewModel newInstance(FeedRepository feedRepository) {
    return new AIComposeViewModel(feedRepository);
  }
}
