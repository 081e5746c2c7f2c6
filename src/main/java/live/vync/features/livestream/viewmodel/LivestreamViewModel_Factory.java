/*
 * Builds LivestreamViewModel for Hilt from eight providers. They supply the livestream, CylaRa,
 * profile, user-profile and feed repositories, the mini-player manager, a Context and a
 * SavedStateHandle. create() stores the providers, and each get() calls every provider once, in
 * constructor order, then hands the results to newInstance, which calls the constructor. The
 * QualifierMetadata entry records that the Context dependency carries the ApplicationContext
 * qualifier.
 */
package live.vync.features.livestream.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.cylara.repository.CylaRaRepository;
import live.vync.features.home.repository.FeedRepository;
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager;
import live.vync.features.livestream.repository.LivestreamRepository;
import live.vync.features.profile.repository.ProfileRepository;
import live.vync.features.profile.repository.UserProfileRepository;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class LivestreamViewModel_Factory implements Factory<LivestreamViewModel> {
  private final Provider<LivestreamRepository> repositoryProvider;

  private final Provider<CylaRaRepository> cylaRaRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * The same manager type is injected into LivestreamService, so both receive whatever its binding
   * provides.
   */
  private final Provider<LivestreamMiniPlayerManager> miniPlayerManagerProvider;

  /**
   * Bound under the ApplicationContext qualifier, so the view model gets the application context
   * rather than an Activity.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The constructor is private, so create() is the only way to obtain a factory.
   */
  private LivestreamViewModel_Factory(Provider<LivestreamRepository> repositoryProvider,
      Provider<CylaRaRepository> cylaRaRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<LivestreamMiniPlayerManager> miniPlayerManagerProvider,
      Provider<Context> contextProvider, Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cylaRaRepositoryProvider = cylaRaRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.miniPlayerManagerProvider = miniPlayerManagerProvider;
    this.contextProvider = contextProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LivestreamViewModel get() {
    // Every get() asks each provider again; unscoped bindings give new objects, while scoped ones
    // return their shared instance.
    return newInstance(repositoryProvider.get(), cylaRaRepositoryProvider.get(), profileRepositoryProvider.get(), miniPlayerManagerProvider.get(), contextProvider.get(), userProfileRepositoryProvider.get(), feedRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Parameter order matches the constructor's, and because each type differs, a swapped argument
   * fails to compile.
   */
  public static LivestreamViewModel_Factory create(Provider<LivestreamRepository> repositoryProvider,
      Provider<CylaRaRepository> cylaRaRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<LivestreamMiniPlayerManager> miniPlayerManagerProvider,
      Provider<Context> contextProvider, Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LivestreamViewModel_Factory(repositoryProvider, cylaRaRepositoryProvider, profileRepositoryProvider, miniPlayerManagerProvider, contextProvider, userProfileRepositoryProvider, feedRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Static, so callers holding all eight values can build the view model without providers.
   */
  public static LivestreamViewModel newInstance(LivestreamRepository repository,
      CylaRaRepository cylaRaRepository, ProfileRepository profileRepository,
      LivestreamMiniPlayerManager miniPlayerManager, Context context,
      UserProfileRepository userProfileRepository, FeedRepository feedRepository,
      SavedStateHandle savedStateHandle) {
    return new LivestreamViewModel(repository, cylaRaRepository, profileRepository, miniPlayerManager, context, userProfileRepository, feedRepository, savedStateHandle);
  }
}
