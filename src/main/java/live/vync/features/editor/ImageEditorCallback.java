/*
 * Routes single-argument callbacks from the image editor UI to its view model, with caseIndex
 * choosing the action and how p0 is cast. The actions are: load a background image from picked
 * media, store a Rect, set either of two float values, or switch the tab. The float updates first
 * take a snapshot and then replace one state field with a compare-and-set loop on uiState.
 */
package live.vync.features.editor;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.net.Uri;

import androidx.compose.ui.geometry.Rect;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import live.vync.core.media.MediaFile;

import live.vync.features.editor.models.ImageEditorTab;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ImageEditorCallback implements Function1 {
    public final int caseIndex;
    public final ImageEditorViewModel viewModel;

    public ImageEditorCallback(ImageEditorViewModel imageEditorViewModel, int i) {
        this.caseIndex = i;
        this.viewModel = imageEditorViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        ImageEditorViewModel viewModel = this.viewModel;
        switch (this.caseIndex) {
            case 0: {
                List list = (List) p0;
                // An empty selection is ignored. Otherwise only the first MediaFile's uri is used,
                // and any extra items are dropped.
                if (!list.isEmpty()) {
                    Uri uri = ((MediaFile) CollectionsKt.first(list)).uri;
                    CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    // The load runs on the IO dispatcher in viewModelScope, so it is cancelled
                    // along with the view model and this call returns at once.
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ImageEditorViewModel$setBackgroundImage$1(viewModel, uri, null));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Case 1 stores the Rect in the state copy. Unlike the float cases, it takes no
                // snapshot first.
                Rect rect = (Rect) p0;
                MutableStateFlow uiState = viewModel.uiState;
                Object current;
                // Retry until the copied state is stored without a concurrent change.
                while (!uiState.compareAndSet(current = uiState.getValue(),
                        ImageEditorState.copy$default((ImageEditorState) current, null, 0.0F, 0.0F, 0.0F, null, null, null, null, false, 0L, null, null,
                        null, rect, 0.0F, null, null, null, 0L, 0.0F, null, false, null, null, 0L, 0.0F, null, null,
                        0, 536862719))) {}
                return Unit.INSTANCE;
            }
            case 2: {
                float floatValue = (Float) p0;
                // The snapshot is taken once, before the loop, so a retried compare-and-set does
                // not take it again.
                viewModel.captureSnapshot();
                MutableStateFlow uiState = viewModel.uiState;
                Object current;
                // Retries until the state copy carrying floatValue is stored with no concurrent
                // change in between.
                while (!uiState.compareAndSet(current = uiState.getValue(),
                        ImageEditorState.copy$default((ImageEditorState) current, null, 0.0F, 0.0F, 0.0F, null, null, null, null, false, 0L, null, null,
                        null, null, floatValue, null, null, null, 0L, 0.0F, null, false, null, null, 0L, 0.0F, null,
                        null, 0, 536854527))) {}
                return Unit.INSTANCE;
            }
            case 3: {
                // Same order as case 2, snapshot first and then the write, but floatValue goes
                // into a different argument of the copy.
                float floatValue = (Float) p0;
                viewModel.captureSnapshot();
                MutableStateFlow uiState = viewModel.uiState;
                Object current;
                while (!uiState.compareAndSet(current = uiState.getValue(),
                        ImageEditorState.copy$default((ImageEditorState) current, null, 0.0F, 0.0F, 0.0F, null, null, null, null, false, 0L, null, null,
                        null, null, 0.0F, null, null, null, 0L, floatValue, null, false, null, null, 0L, 0.0F, null,
                        null, 0, 536346623))) {}
                return Unit.INSTANCE;
            }
            default:
                // Every index above 3 switches the tab, and p0 must be an ImageEditorTab.
                viewModel.setTab((ImageEditorTab) p0);
                return Unit.INSTANCE;
        }
    }
}
