/*
 * Attaches a renderer to a LiveKit room chosen at construction. With $variantCount 0 the context
 * is itself a Room; with any other value it is a LiveKitAwayRoom, and its room field is used.
 */
package live.vync.features.livestream.components.molecules;

import io.livekit.android.room.Room;

import live.vync.features.livestream.battle.away.LiveKitAwayRoom;

public final class VideoRendererInitializer implements RendererInitializer {
    public final int $variantCount;
    public final Object $context;

    public VideoRendererInitializer(Object context, int variantCount) {
        this.$variantCount = variantCount;
        this.$context = context;
    }

    @Override
    public final void handle(ResolutionAwareRenderer renderer) {
        // The context must match the variant, or the cast throws ClassCastException.
        switch ($variantCount) {
            case 0:
                ((Room) this.$context).initVideoRenderer(renderer);
                break;
            default:
                ((LiveKitAwayRoom) this.$context).room.initVideoRenderer(renderer);
                break;
        }
    }
}
