/*
 * Marks OtpVerifyViewModel as a Hilt view model. The nested KeyModule, installed in the
 * activity-retained component, puts a true entry into the HiltViewModelMap key set, keyed lazily
 * by the view-model class.
 */
package live.vync.features.auth;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = OtpVerifyViewModel.class)
public final class OtpVerifyViewModel_HiltModules {

    @dagger.Module
    @InstallIn({ActivityRetainedComponent.class})
    public static abstract class KeyModule {
        @Provides
        @HiltViewModelMap.KeySet
        @IntoMap
        @LazyClassKey(OtpVerifyViewModel.class)
        public static boolean provide() {
            return true;
        }
    }

    /**
     * Not instantiable; only the nested module is read.
     */
    private OtpVerifyViewModel_HiltModules() {
    }
}
