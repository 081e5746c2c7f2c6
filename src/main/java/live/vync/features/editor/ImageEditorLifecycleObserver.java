/*
 * Commits the image editor's snapshot when the observed lifecycle reaches ON_STOP. Every other
 * lifecycle event is ignored.
 */
package live.vync.features.editor;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ImageEditorLifecycleObserver implements LifecycleEventObserver {
    public final ImageEditorViewModel viewModel;

    public ImageEditorLifecycleObserver(ImageEditorViewModel imageEditorViewModel) {
        this.viewModel = imageEditorViewModel;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Only ON_STOP triggers the commit. ON_PAUSE and ON_DESTROY do nothing here.
        if (event == Lifecycle.Event.ON_STOP) {
            this.viewModel.commitSnapshot();
        }
    }
}
