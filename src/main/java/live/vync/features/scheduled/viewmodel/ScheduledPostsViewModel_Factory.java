/*
 * Builds ScheduledPostsViewModel instances for Dagger. The factory holds a repository provider,
 * and each get() pulls a repository from it and hands it to newInstance, which calls the view
 * model constructor. The constructor is private, so create is the only way to obtain a factory.
 */
package live.vync.features.scheduled.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.scheduled.repository.ScheduledPostRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScheduledPostsViewModel_Factory implements Factory<ScheduledPostsViewModel> {
  private final Provider<ScheduledPostRepository> repositoryProvider;

  private ScheduledPostsViewModel_Factory(Provider<ScheduledPostRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ScheduledPostsViewModel get() {
    // The provider is asked again on every call, and this class keeps no instance, so each get()
    // returns a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static ScheduledPostsViewModel_Factory create(
      Provider<ScheduledPostRepository> repositoryProvider) {
    return new ScheduledPostsViewModel_Factory(repositoryProvider);
  }

  public static ScheduledPostsViewModel newInstance(ScheduledPostRepository repository) {
    return new ScheduledPostsViewModel(repository);
  }
}
