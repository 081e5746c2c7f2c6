/*
 * Holds a three-argument content function. When invoked with a Composer and an int, it hands that
 * function to a slot chosen by the variant: 0 goes to RoomBottomSheetKt.bottomSheetSlot, and any
 * other value goes to MessageBubbleKt.messageBubbleContentSlot.
 */
package live.vync.features.cylara.components.organisms;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.messaging.components.atoms.MessageBubbleKt;

public final class ComposableContentLambda implements Function2 {
    public final int variant;
    public final Function3 content;

    public ComposableContentLambda(Function3 content, int variant) {
        this.variant = variant;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        // Unboxing a null obj2 throws NullPointerException before either slot runs.
        int intValue = (Integer) obj2;
        switch (variant) {
            case 0:
                return RoomBottomSheetKt.bottomSheetSlot(this.content, composer, intValue);
            default:
                return MessageBubbleKt.messageBubbleContentSlot(this.content, composer, intValue);
        }
    }
}
