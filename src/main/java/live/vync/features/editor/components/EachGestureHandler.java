/*
 * Pointer input handler that runs a block for each gesture in turn, built with the press and
 * release callbacks. Mode 0 uses the sticker version of the block and any other mode uses the text
 * version.
 */
package live.vync.features.editor.components;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public final class EachGestureHandler implements PointerInputEventHandler {
    public final int mode;
    public final Function0 onPress;
    public final Function0 onRelease;

    public EachGestureHandler(Function0 onPress, Function0 onRelease, int mode) {
        this.mode = mode;
        this.onPress = onPress;
        this.onRelease = onRelease;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        switch (this.mode) {
            case 0:
                // awaitEachGesture keeps suspending for the life of the pointer input scope and
                // restarts the block after every gesture ends, so this call returns only when the
                // scope is cancelled.
                return ForEachGestureKt.awaitEachGesture(pointerInputScope, new DraggableStickerKt$DraggableSticker$8$1$1(this.onPress, this.onRelease, null), continuation);
            default:
                return ForEachGestureKt.awaitEachGesture(pointerInputScope, new DraggableTextKt$DraggableText$7$1$1(this.onPress, this.onRelease, null), continuation);
        }
    }
}
