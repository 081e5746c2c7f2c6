/*
 * Puts an entry for CreateGroupViewModel into Hilt's HiltViewModelMap.KeySet map from the
 * activity-retained component. The class key, held lazily as a name, is what counts; the stored
 * value is just true.
 */
package live.vync.features.messaging.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = CreateGroupViewModel.class
)
public final class CreateGroupViewModel_HiltModules {
  private CreateGroupViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(CreateGroupViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
