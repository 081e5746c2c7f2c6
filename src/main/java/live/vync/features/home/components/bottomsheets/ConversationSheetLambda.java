/*
 * Wraps a conversation row, with its text, selection flag and click handler, as a Compose
 * (Composer, Integer) function. It renders through the share sheet's person tile when kind is 0
 * and through the conversation picker's flagged item otherwise.
 */
package live.vync.features.home.components.bottomsheets;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.components.bottomsheets.ConversationPickerBottomSheetKt;
import live.social.features.messaging.models.Conversation;

public final class ConversationSheetLambda implements Function2 {
    public final int kind;
    public final Conversation conversation;
    public final String text;
    public final boolean selected;
    public final Function0 onClick;
    /**
     * Change flags captured at construction; invoke passes this stored value instead of the
     * Integer it receives.
     */
    public final int changed;

    public ConversationSheetLambda(Conversation conversation, String str, boolean z, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.conversation = conversation;
        this.text = str;
        this.selected = z;
        this.onClick = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // The incoming Integer is only unboxed, so a null or non-Integer argument still
                // throws, but its value is dropped.
                return ShareBottomSheetKt.invokePersonTile(this.conversation, this.text, this.selected, this.onClick, (Composer) obj, this.changed);
            default:
                ((Integer) obj2).intValue();
                return ConversationPickerBottomSheetKt.ConversationPickerItemFlagged(this.conversation, this.text, this.selected, this.onClick, (Composer) obj, this.changed);
        }
    }
}
