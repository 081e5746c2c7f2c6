/*
 * Holds the Hilt modules for the document viewer view model. KeyModule, installed in the
 * activity-retained component, adds a true entry keyed by the view model class to Hilt's
 * view-model key set. The private constructor stops the outer class from being created.
 */
package live.vync.features.messaging.documents;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = DocumentViewerViewModel.class
)
public final class DocumentViewerViewModel_HiltModules {

    @InstallIn({ActivityRetainedComponent.class})
    @dagger.Module
    public abstract static class KeyModule {
        @Provides
        @IntoMap
        @LazyClassKey(DocumentViewerViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }

    private DocumentViewerViewModel_HiltModules() {
    }
}
