/*
 * Supplies CreateGroupViewModel instances to Dagger. create() stores a ProfileRepository provider
 * and a MessagingRepository provider, and each get() resolves both, profile first, then passes
 * them to newInstance, which constructs a new view model every time.
 */
package live.vync.features.messaging.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.messaging.repository.MessagingRepository;
import live.vync.features.profile.repository.ProfileRepository;

/**
 * Unscoped and unqualified, so both repositories are looked up by type alone and no view model is
 * kept between get() calls.
 */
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
public final class CreateGroupViewModel_Factory implements Factory<CreateGroupViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private CreateGroupViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<MessagingRepository> messagingRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  @Override
  public CreateGroupViewModel get() {
    return newInstance(profileRepositoryProvider.get(), messagingRepositoryProvider.get());
  }

  public static CreateGroupViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<MessagingRepository> messagingRepositoryProvider) {
    return new CreateGroupViewModel_Factory(profileRepositoryProvider, messagingRepositoryProvider);
  }

  public static CreateGroupViewModel newInstance(ProfileRepository profileRepository,
      MessagingRepository messagingRepository) {
    // Argument order follows the CreateGroupViewModel constructor, profile repository first. The
    // two types differ, so a swapped constructor order fails to compile here.
    return new CreateGroupViewModel(profileRepository, messagingRepository);
  }
}
