/*
 * Supplies GroupMembersViewModel instances to Dagger from providers for the messaging repository,
 * the profile repository and a Context. Each get() resolves the three in that order and hands them
 * to newInstance, which creates a new view model per call; the factory caches nothing.
 */
package live.vync.features.messaging.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.messaging.repository.MessagingRepository;
import live.vync.features.profile.repository.ProfileRepository;

/**
 * One parameter is matched by the ApplicationContext qualifier as well as its type, so an
 * unqualified binding of that type will not satisfy it. Scope metadata is empty, so no instance is
 * kept between calls.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings("KotlinInternal")
public final class GroupMembersViewModel_Factory implements Factory<GroupMembersViewModel> {
  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<Context> appContextProvider;

  private GroupMembersViewModel_Factory(Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Context> appContextProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public GroupMembersViewModel get() {
    return newInstance(messagingRepositoryProvider.get(), profileRepositoryProvider.get(), appContextProvider.get());
  }

  public static GroupMembersViewModel_Factory create(
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Context> appContextProvider) {
    return new GroupMembersViewModel_Factory(messagingRepositoryProvider, profileRepositoryProvider, appContextProvider);
  }

  public static GroupMembersViewModel newInstance(MessagingRepository messagingRepository,
      ProfileRepository profileRepository, Context appContext) {
    // Context comes last here, matching the GroupMembersViewModel constructor. All three types
    // differ, so reordering that constructor makes this call fail to compile.
    return new GroupMembersViewModel(messagingRepository, profileRepository, appContext);
  }
}
