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
    topLevelClass = ConfirmRedemptionViewModel.class
)
public final class ConfirmRedemptionViewModel_HiltModules {
  /**
   * Private constructor: this class only groups the nested module and is never instantiated.
   */
  private ConfirmRedemptionViewModel_HiltModules() {
  }

  /**
   * Installed in ActivityRetainedComponent, so the key joins the set collected there.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    /**
     * Adds the ViewModel's class key to the key set of Hilt ViewModels.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ConfirmRedemptionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the class key registers the view model. The value is a fixed true.
      return true;
    }
  }
}
