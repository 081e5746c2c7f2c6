/*
 * Runs when a message is long-pressed: marks the row as pressed, reports the message and its last
 * known bounds to the optional onLongPress callback, then launches a coroutine in the given scope
 * that works with the graphics layer and onCapture. The pressed and bounds states are shared with
 * the row that created this handler.
 */
package live.vync.features.messaging.components.molecules;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.layer.GraphicsLayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.social.features.messaging.models.Message;

import kotlinx.coroutines.CoroutineScope;

public final class LongPressHandler implements Function1 {
    public final Function3 onLongPress;
    public final CoroutineScope scope;
    public final MutableState pressed;
    public final MutableState bounds;
    public final GraphicsLayer layer;
    public final Function1 onCapture;

    public LongPressHandler(Function3 onLongPress, CoroutineScope scope, MutableState pressed, MutableState bounds,
            GraphicsLayer layer, Function1 onCapture) {
        this.onLongPress = onLongPress;
        this.scope = scope;
        this.pressed = pressed;
        this.bounds = bounds;
        this.layer = layer;
        this.onCapture = onCapture;
    }

    @Override
    public final Object invoke(Object messageObj) {
        Message message = (Message) messageObj;
        Boolean value = Boolean.TRUE;
        // Pressed is set before the callback runs, so a caller that reads it inside onLongPress
        // already sees true.
        pressed.setValue(value);
        Function3 onLongPress = this.onLongPress;
        if (onLongPress != null) {
            // Bounds are read at press time and cast to Rect; the third argument is always null
            // here.
            onLongPress.invoke(message, (Rect) bounds.getValue(), null);
        }
        ChatMessageRowKt$ChatMessageRow$longPress$1$1$1 block = new ChatMessageRowKt$ChatMessageRow$longPress$1$1$1(
                layer, onCapture, null);
        // Launched with default start and no extra context, so it runs in the scope's own context
        // and is cancelled with that scope; invoke returns without waiting for it.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
