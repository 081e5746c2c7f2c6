/*
 * Adapts a chat message to the four-argument slot content of a Coil SubcomposeAsyncImage. $classId
 * 0 passes the Loading state to chatMessageLine, and any other value passes the Error state to
 * chatMessageLineError. The scope, Composer and flags are forwarded and the callee's result is
 * returned.
 */
package live.vync.features.cylara.components.organisms;

import androidx.compose.runtime.Composer;

import coil.compose.AsyncImagePainter;
import coil.compose.SubcomposeAsyncImageScope;

import kotlin.jvm.functions.Function4;

import live.vync.features.cylara.models.CylaRaMessage;

public final class MessageImageComposable implements Function4 {
    public final int $classId;
    public final CylaRaMessage $msg;

    /**
     * To cover both image states, build one instance with id 0 and one with a non-zero id; both
     * can share the same message.
     */
    public MessageImageComposable(CylaRaMessage cylaRaMessage, int i) {
        this.$classId = i;
        this.$msg = cylaRaMessage;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.$classId) {
            case 0:
                // The second argument is cast to Loading, so this instance must only receive
                // loading-state callbacks.
                return RoomBottomSheetKt.chatMessageLine(this.$msg, (SubcomposeAsyncImageScope) obj, (AsyncImagePainter.State.Loading) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            default:
                return RoomBottomSheetKt.chatMessageLineError(this.$msg, (SubcomposeAsyncImageScope) obj, (AsyncImagePainter.State.Error) obj2, (Composer) obj3, ((Integer) obj4).intValue());
        }
    }
}
