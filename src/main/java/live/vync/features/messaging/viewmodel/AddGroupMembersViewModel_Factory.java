/*
 * Builds AddGroupMembersViewModel objects for Dagger from two providers, one for ProfileRepository
 * and one for MessagingRepository. create wraps the providers once. Each get then asks the profile
 * provider first and the messaging provider second, and passes both values to newInstance, which
 * calls the constructor directly.
 */
package live.vync.features.messaging.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.messaging.repository.MessagingRepository;
import live.vync.features.profile.repository.ProfileRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AddGroupMembersViewModel_Factory implements Factory<AddGroupMembersViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<MessagingRepository> messagingRepositoryProvider;

  /**
   * Private, so callers obtain a factory only through create.
   */
  private AddGroupMembersViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<MessagingRepository> messagingRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  @Override
  public AddGroupMembersViewModel get() {
    // A new view model is built on every call. Whether the two repositories are shared instances
    // depends on how their providers are scoped.
    return newInstance(profileRepositoryProvider.get(), messagingRepositoryProvider.get());
  }

  public static AddGroupMembersViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<MessagingRepository> messagingRepositoryProvider) {
    return new AddGroupMembersViewModel_Factory(profileRepositoryProvider, messagingRepositoryProvider);
  }

  public static AddGroupMembersViewModel newInstance(ProfileRepository profileRepository,
      MessagingRepository messagingRepository) {
    return new AddGroupMembersViewModel(profileRepository, messagingRepository);
  }
}
