/*
 * Declares the Hilt module that adds EventsViewModel's class to the view-model key set in the
 * activity-retained component; the outer class only groups it.
 */
package live.vync.features.messaging.events;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = EventsViewModel.class
)
public final class EventsViewModel_HiltModules {
  private EventsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(EventsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is fixed at true; the entry's key, the view-model class, is what records its
      // presence.
      return true;
    }
  }
}
