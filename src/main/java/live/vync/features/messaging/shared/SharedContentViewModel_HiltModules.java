/*
 * Registers SharedContentViewModel with Hilt's view model lookup. KeyModule puts the value true
 * into a map keyed by the view model's class under the KeySet qualifier, installed in the
 * activity-retained component.
 */
package live.vync.features.messaging.shared;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = SharedContentViewModel.class)
public final class SharedContentViewModel_HiltModules {
  /**
   * Private, so the outer class only groups its nested module and is never constructed.
   */
  private SharedContentViewModel_HiltModules() {}

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(SharedContentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
