/*
 * Hilt module container for VideoFeedViewModel: the nested KeyModule, installed in the
 * activity-retained component, contributes a true entry keyed lazily by the VideoFeedViewModel
 * class to Hilt's view-model key set.
 */
package live.vync.features.video.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = VideoFeedViewModel.class)
public final class VideoFeedViewModel_HiltModules {
  /**
   * Private so this holder is never instantiated.
   */
  private VideoFeedViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static abstract class KeyModule {
    @LazyClassKey(VideoFeedViewModel.class)
    @HiltViewModelMap.KeySet
    @IntoMap
    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
