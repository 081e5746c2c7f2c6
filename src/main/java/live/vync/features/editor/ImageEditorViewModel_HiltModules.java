/*
 * Registers ImageEditorViewModel's key in Hilt's view model key set inside the activity-retained
 * component. The outer class only holds the nested module, and its private constructor keeps it
 * from being instantiated.
 */
package live.vync.features.editor;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = ImageEditorViewModel.class
)
public final class ImageEditorViewModel_HiltModules {
  private ImageEditorViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(ImageEditorViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean carries no information; the entry's presence under the ImageEditorViewModel
      // class key is what the key set records.
      return true;
    }
  }
}
