/*
 * Marks MessageRequestsViewModel as Hilt-injectable: the nested module, installed in the
 * activity-retained component, adds that class as a lazy key to Hilt's ViewModel key set.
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
    topLevelClass = MessageRequestsViewModel.class
)
public final class MessageRequestsViewModel_HiltModules {
  private MessageRequestsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(MessageRequestsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is just true; Hilt reads the key's presence in the map, not this value.
      return true;
    }
  }
}
