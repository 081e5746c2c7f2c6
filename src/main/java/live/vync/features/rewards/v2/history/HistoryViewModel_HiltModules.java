/*
 * Hilt module holder that registers HistoryViewModel in the Hilt view model key set. KeyModule,
 * installed in ActivityRetainedComponent, puts true into a map lazily keyed by the
 * HistoryViewModel class.
 */
package live.vync.features.rewards.v2.history;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
   topLevelClass = HistoryViewModel.class
)
public final class HistoryViewModel_HiltModules {
   /**
    * The constructor is private, so the outer class is never instantiated.
    */
   private HistoryViewModel_HiltModules() {
   }

   @dagger.Module
   @InstallIn({ActivityRetainedComponent.class})
   public abstract static class KeyModule {
      @Provides
      @IntoMap
      @LazyClassKey(HistoryViewModel.class)
      @HiltViewModelMap.KeySet
      public static boolean provide() {
         // Only the key matters for a KeySet entry; the true value carries nothing else.
         return true;
      }
   }
}
