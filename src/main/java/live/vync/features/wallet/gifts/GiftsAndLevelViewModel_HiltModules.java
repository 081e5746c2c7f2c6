/*
 * Registers GiftsAndLevelViewModel in Hilt's view-model key set, with the module installed in the
 * activity-retained component. The provided boolean becomes the map entry stored under the view
 * model's lazy class key.
 */
package live.vync.features.wallet.gifts;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = GiftsAndLevelViewModel.class
)
public final class GiftsAndLevelViewModel_HiltModules {
  /**
   * Private, so the class is never instantiated; it only groups the nested module.
   */
  private GiftsAndLevelViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava",
      "cast",
      "deprecation",
      "nullness:initialization.field.uninitialized"
  })
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(GiftsAndLevelViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The map entry's key, not this value, is what identifies the view model.
      return true;
    }
  }
}
