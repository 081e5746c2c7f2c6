/*
 * Replays a MediaCaptionStack call with its captured media slot, direction, alignment and caption
 * slot whenever Compose invokes it with a Composer. Both variants make the same call with the same
 * forced and normalized flags; they differ only in how the incoming changed value is checked.
 */
package live.vync.features.messaging.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.chat.model.BubbleAlignment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaCaptionStackLambda implements Function2 {
    /**
     * Chooses the branch; both branches reach the same composable with the same arguments.
     */
    public final int variant;
    public final Function2 mediaContent;
    public final boolean isOutgoing;
    public final BubbleAlignment alignment;
    public final Function2 captionContent;
    /**
     * Changed flags from the first call, reused on every replay in place of the value Compose
     * passes.
     */
    public final int changed;

    public MediaCaptionStackLambda(Function2 mediaContent, boolean isOutgoing, BubbleAlignment alignment,
            Function2 captionContent, int changed, int variant) {
        this.variant = variant;
        this.mediaContent = mediaContent;
        this.isOutgoing = isOutgoing;
        this.alignment = alignment;
        this.captionContent = captionContent;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerObj;
                    ((Integer) changedObj).getClass();
                    // In this branch the incoming value is only null-checked through getClass, not
                    // unboxed; a non-Integer still fails on the cast.
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // The media and caption slots are two-argument composable functions passed
                    // through untouched.
                    MediaCaptionKt.MediaCaptionStack(mediaContent, this.isOutgoing, alignment, captionContent,
                            composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            // Any nonzero variant makes the same call, with the incoming flags unboxed instead.
            default:
                {
                    Composer composer = (Composer) composerObj;
                    ((Integer) changedObj).intValue();
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    MediaCaptionKt.MediaCaptionStack(mediaContent, this.isOutgoing, alignment, captionContent,
                            composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
