/*
 * Makes Hilt aware of CreateCommunityViewModel by adding its class to the view model key set held
 * in the activity-retained component.
 */
package live.vync.features.communities.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = CreateCommunityViewModel.class)
public final class CreateCommunityViewModel_HiltModules {
  /**
   * Private: the class is never instantiated.
   */
  private CreateCommunityViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    /**
     * Contributes one map entry keyed by CreateCommunityViewModel's class, whose value is always
     * true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CreateCommunityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
