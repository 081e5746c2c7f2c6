/*
 * Registers FeedComposerViewModel in Hilt's view-model key set. KeyModule, installed in
 * ActivityRetainedComponent, puts the constant true into a multibound map under the view-model
 * class, which lists the class among those Hilt can inject.
 */
package live.vync.features.home.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = FeedComposerViewModel.class
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FeedComposerViewModel_HiltModules {
  private FeedComposerViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(FeedComposerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is fixed; only the presence of the key counts.
      return true;
    }
  }
}
