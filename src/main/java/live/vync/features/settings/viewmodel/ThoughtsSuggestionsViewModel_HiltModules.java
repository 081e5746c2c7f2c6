/*
 * Registers ThoughtsSuggestionsViewModel in Hilt's view model key set. It does this through a
 * lazily class-keyed map entry from a module installed in the activity-retained component.
 */
package live.vync.features.settings.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = ThoughtsSuggestionsViewModel.class
)
public final class ThoughtsSuggestionsViewModel_HiltModules {
  /**
   * Private so only the nested module is ever used, never an instance of this holder.
   */
  private ThoughtsSuggestionsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(ThoughtsSuggestionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The entry's value is always true; the key set only records the class key.
      return true;
    }
  }
}
