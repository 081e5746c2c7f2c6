/*
 * Registers ChatViewModel in Hilt's view-model key set. The nested module is installed in the
 * activity-retained component and contributes a map entry keyed lazily by the ChatViewModel class.
 * The outer class only groups the module and cannot be instantiated.
 */
package live.vync.features.chat.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = ChatViewModel.class
)
public final class ChatViewModel_HiltModules {
  private ChatViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn({ActivityRetainedComponent.class})
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(ChatViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value only marks presence; the class key carries the information.
      return true;
    }
  }
}
