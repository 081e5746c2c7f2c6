/*
 * Adapts one Coil image-state callback to the chat avatar composables, calling the loading slot or
 * the error slot for one image model depending on variant.
 */
package livestream.atoms;

import androidx.compose.runtime.Composer;

import coil.compose.AsyncImagePainter;
import coil.compose.SubcomposeAsyncImageScope;

import kotlin.jvm.functions.Function4;

public final class ImageStateSlot implements Function4 {

    // 0 renders the loading slot, anything else the error slot
    public final int variant;

    /**
     * $model is passed unchanged as the first argument to whichever slot runs.
     */
    public final String $model;

    public ImageStateSlot(String model, int variant) {
        this.variant = variant;
        this.$model = model;
    }

    @Override
    public final Object invoke(Object scope, Object state, Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                // The cast needs a State.Loading here and a State.Error below, so variant must
                // match the slot this object is handed to.
                return LivestreamChatAvatarKt.ChatAvatarLoadingSlot(this.$model, (SubcomposeAsyncImageScope) scope, (AsyncImagePainter.State.Loading) state, (Composer) composer, ((Integer) changed).intValue());
            default:
                return LivestreamChatAvatarKt.ChatAvatarErrorSlot(this.$model, (SubcomposeAsyncImageScope) scope, (AsyncImagePainter.State.Error) state, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
