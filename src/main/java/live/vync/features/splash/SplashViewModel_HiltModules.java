/*
 * Registers SplashViewModel with Hilt's view model key set. KeyModule is installed in
 * ActivityRetainedComponent. Its provide method adds an entry keyed lazily by the SplashViewModel
 * class. The private constructor keeps the outer holder from being instantiated.
 */
package live.vync.features.splash;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = SplashViewModel.class
)
public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(SplashViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The map value is always true; the class key alone carries the information.
      return true;
    }
  }
}
