/*
 * A callback taking a Message, its Rect bounds and an ImageBitmap. It writes all three into their
 * states, resets the owner id to null and the current index to 0, and returns Unit.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.ImageBitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import live.social.features.messaging.models.Message;

public final class SetPreviewStateAction implements Function3 {
    public final MutableState $currentIndex;
    public final MutableState $itemBounds;
    public final MutableState $previewBitmap;
    public final MutableState $previewMessage;
    public final MutableState $previewOwnerId;

    public SetPreviewStateAction(MutableState previewMessage, MutableState itemBounds, MutableState previewBitmap, MutableState previewOwnerId, MutableState currentIndex) {
        this.$previewMessage = previewMessage;
        this.$itemBounds = itemBounds;
        this.$previewBitmap = previewBitmap;
        this.$previewOwnerId = previewOwnerId;
        this.$currentIndex = currentIndex;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Message message = (Message) obj;
        Rect rect = (Rect) obj2;
        ImageBitmap imageBitmap = (ImageBitmap) obj3;
        // The index restarts at 0 and the owner id is cleared on every call, so an earlier
        // preview's position and owner do not carry over. An argument of the wrong type fails at
        // the casts above, before any state is written.
        this.$previewMessage.setValue(message);
        this.$itemBounds.setValue(rect);
        this.$previewBitmap.setValue(imageBitmap);
        this.$previewOwnerId.setValue(null);
        this.$currentIndex.setValue(0);
        return Unit.INSTANCE;
    }
}
