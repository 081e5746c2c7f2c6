/*
 * Registers VerificationViewModel in Hilt's view model key set. KeyModule is installed in the
 * activity-retained component and contributes a true map entry keyed lazily by the view model
 * class. The private constructor keeps the outer holder class from being instantiated.
 */
package live.vync.features.verification.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = VerificationViewModel.class
)
public final class VerificationViewModel_HiltModules {
  private VerificationViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(VerificationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
