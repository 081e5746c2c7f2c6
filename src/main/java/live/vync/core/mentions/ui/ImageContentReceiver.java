/*
 * Intercepts content inserted into a text field and hands any collected image URIs to a callback,
 * returning whatever content was not consumed.
 */
package live.vync.core.mentions.ui;

import androidx.compose.foundation.content.MediaType;
import androidx.compose.foundation.content.ReceiveContentListener;
import androidx.compose.foundation.content.TransferableContent;
import androidx.compose.foundation.content.TransferableContent_androidKt;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ImageContentReceiver implements ReceiveContentListener {
    public final Function1 onImagesReceived;

    public ImageContentReceiver(Function1 onImagesReceived) {
        this.onImagesReceived = onImagesReceived;
    }

    @Override
    public TransferableContent onReceive(TransferableContent transferableContent) {
        // Content with no image media type is returned whole, so the field handles it as usual.
        if (!TransferableContent_androidKt.hasMediaType(transferableContent, MediaType.Companion.getImage())) {
            return transferableContent;
        }
        ArrayList uris = new ArrayList();
        // consume runs the given function over the content's items and returns the part not
        // consumed. uris is filled only by that function.
        TransferableContent remaining = TransferableContent_androidKt.consume(transferableContent, (Function1) new MentionsDispatchFunction(0, uris));
        // The callback is skipped when nothing was collected.
        if (!uris.isEmpty()) {
            this.onImagesReceived.invoke(uris);
        }
        return remaining;
    }
}
