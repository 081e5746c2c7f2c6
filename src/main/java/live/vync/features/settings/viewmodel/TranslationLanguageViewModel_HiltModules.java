/*
 * Registers TranslationLanguageViewModel in Hilt's view model key set. It uses a lazily
 * class-keyed map contribution from a module installed in the activity-retained component.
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
    topLevelClass = TranslationLanguageViewModel.class
)
public final class TranslationLanguageViewModel_HiltModules {
  /**
   * Private so this outer class is never instantiated; it only hosts the nested module.
   */
  private TranslationLanguageViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(TranslationLanguageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; only the class key is meaningful to the key set.
      return true;
    }
  }
}
