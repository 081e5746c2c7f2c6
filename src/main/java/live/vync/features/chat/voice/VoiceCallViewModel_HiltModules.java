/*
 * Registers VoiceCallViewModel with Hilt's view model key set. KeyModule, installed in the
 * activity-retained component, contributes a true entry keyed by the view model class through a
 * lazy class key. The outer class only groups the module and cannot be instantiated.
 */
package live.vync.features.chat.voice;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = VoiceCallViewModel.class
)
public final class VoiceCallViewModel_HiltModules {
  private VoiceCallViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(VoiceCallViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
