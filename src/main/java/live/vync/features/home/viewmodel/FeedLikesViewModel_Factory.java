/*
 * Supplies FeedLikesViewModel objects through Dagger's Factory interface from feed, auth and
 * profile repository providers. The providers are stored at construction and resolved only inside
 * get, which hands the three repositories to newInstance. newInstance calls the constructor and
 * can also be used on its own with repositories already in hand.
 */
package live.vync.features.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.auth.repository.AuthRepository;
import live.vync.features.home.repository.FeedRepository;
import live.vync.features.profile.repository.ProfileRepository;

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
public final class FeedLikesViewModel_Factory implements Factory<FeedLikesViewModel> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  // Private, so instances come only from create.
  private FeedLikesViewModel_Factory(Provider<FeedRepository> feedRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public FeedLikesViewModel get() {
    // Resolution order is feed, auth, then profile, matching newInstance's parameters; an
    // exception from one provider skips the rest.
    return newInstance(feedRepositoryProvider.get(), authRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  public static FeedLikesViewModel_Factory create(Provider<FeedRepository> feedRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    // Argument order must match the constructor; the three provider types differ, so swapping two
    // of them fails to compile.
    return new FeedLikesViewModel_Factory(feedRepositoryProvider, authRepositoryProvider, profileRepositoryProvider);
  }

  public static FeedLikesViewModel newInstance(FeedRepository feedRepository,
      AuthRepository authRepository, ProfileRepository profileRepository) {
    return new FeedLikesViewModel(feedRepository, authRepository, profileRepository);
  }
}
