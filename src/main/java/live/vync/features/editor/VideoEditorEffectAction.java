/*
 * One-argument callback for video-editor effects chosen by type: code 0 returns a
 * VideoEditorDisposable for the view model, code 1 selects a cinema tool, code 2 stores a Rect and
 * any other code stores an integer. The last two write through compare-and-set loops on the view
 * model's stateFlow.
 */
package live.vync.features.editor;

import androidx.compose.ui.geometry.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.editor.cinema.CinemaTool;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class VideoEditorEffectAction implements Function1 {
    public final int type;
    public final VideoEditorViewModel viewModel;

    public VideoEditorEffectAction(VideoEditorViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.type) {
            case 0: {
                // Unlike every other code here, the result is the new VideoEditorDisposable itself
                // rather than Unit.
                return new VideoEditorDisposable(this.viewModel);
            }
            case 1: {
                this.viewModel.selectTool((CinemaTool) arg);
                return Unit.INSTANCE;
            }
            case 2: {
                Rect rect = (Rect) arg;
                MutableStateFlow stateFlow = this.viewModel.stateFlow;
                Object current;
                do {
                    current = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(current, VideoEditorState.copy$default((VideoEditorState) current, null, false, 0L, 0L, null, null, null, rect, 0.0f, null, null, null, 0, false, 0, false, null, null, null, null, false, 0L, null, 0, 0, 0L, false, 0.0f, false, false, null, false, 0.0f, null, null, false, 0.0f, 0L, false, false, false, null, false, false, null, null, null, null, null, 0L, 0.0f, false, -257, 2097151)));
                return Unit.INSTANCE;
            }
            default: {
                int value = (Integer) arg;
                MutableStateFlow stateFlow = this.viewModel.stateFlow;
                Object current;
                // The integer is unboxed from the argument, so a null argument throws before any
                // write; the value is passed into the copy the same way as the rect above.
                while (!stateFlow.compareAndSet(current = stateFlow.getValue(), VideoEditorState.copy$default((VideoEditorState) current, null, false, 0L, 0L, null, null, null, null, 0.0f, null, null, null, 0, false, value, false, null, null, null, null, false, 0L, null, 0, 0, 0L, false, 0.0f, false, false, null, false, 0.0f, null, null, false, 0.0f, 0L, false, false, false, null, false, false, null, null, null, null, null, 0L, 0.0f, false, -32769, 2097151))) {}
                return Unit.INSTANCE;
            }
        }
    }
}
