/*
 * Builds MyBoostsViewModel objects for Dagger: create wraps a RewardsRepository provider, and each
 * get call pulls a repository from it and hands it to newInstance, which runs the constructor.
 */
package live.vync.features.rewards.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.rewards.repository.RewardsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyBoostsViewModel_Factory implements Factory<MyBoostsViewModel> {
  /**
   * Asked on every get call, so its scoping decides whether view models share one repository.
   */
  private final Provider<RewardsRepository> rewardsRepositoryProvider;

  /**
   * Private; create is the only entry point.
   */
  private MyBoostsViewModel_Factory(Provider<RewardsRepository> rewardsRepositoryProvider) {
    this.rewardsRepositoryProvider = rewardsRepositoryProvider;
  }

  @Override
  public MyBoostsViewModel get() {
    return newInstance(rewardsRepositoryProvider.get());
  }

  public static MyBoostsViewModel_Factory create(
      Provider<RewardsRepository> rewardsRepositoryProvider) {
    return new MyBoostsViewModel_Factory(rewardsRepositoryProvider);
  }

  public static MyBoostsViewModel newInstance(RewardsRepository rewardsRepository) {
    return new MyBoostsViewModel(rewardsRepository);
  }
}
