package live.vync.features.rewards.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A hilt module that puts the @HiltViewModel annotated class into the key set of Hilt ViewModels.
 * Each @HiltViewModel has its own module.
 */
@OriginatingElement(
    topLevelClass = InviteViewModel.class
)
public final class InviteViewModel_HiltModules {
  /**
   * Never instantiated. It only encloses KeyModule.
   */
  private InviteViewModel_HiltModules() {
  }

  /**
   * Installed in ActivityRetainedComponent, where the key set is collected.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    /**
     * Adds the ViewModel's class key to the key set of Hilt ViewModels.
     */
    @Provides
    @IntoMap
    @LazyClassKey(InviteViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The class key is what registers the view model. The value is always true.
      return true;
    }
  }
}
