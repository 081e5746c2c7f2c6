/*
 * A restart callback for the message bubble composable. It stores every argument of one
 * MessageBubble call and, when Compose invokes it as a Function2, calls MessageBubble again with
 * those same values. This lets that scope be recomposed on its own without rebuilding its parent.
 */
package live.vync.features.messaging.components.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.chat.model.BubbleAlignment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.social.features.messaging.models.MessageStatus;

public final class MessageBubbleContent implements Function2<Composer, Integer, Unit> {
    public final String $text;
    public final boolean $isOutgoing;
    public final Modifier $modifier;
    public final boolean $highlighted;
    public final String $timestamp;
    public final String $senderName;
    public final MessageStatus $status;
    public final boolean $showStatus;
    public final Function0 $onClick;
    public final BubbleAlignment $tail;
    public final Function1 $onLongPress;
    public final Function1 $onSwipeReply;
    public final Function1 $onSwipeReact;
    public final Function0 $onRetry;
    public final Function0 $onEdit;
    public final Function0 $onDelete;
    /**
     * MessageBubble takes more parameters than one change word can describe, so a second word is
     * stored beside it.
     */
    public final int $$changed;
    public final int $$changed1;
    /**
     * Bitmask of parameters left at their defaults; it is passed back unchanged so the same
     * defaults apply again.
     */
    public final int $$default;

    public MessageBubbleContent(String text, boolean isOutgoing, Modifier modifier, boolean highlighted, String timestamp, String senderName, MessageStatus status, boolean showStatus, Function0 onClick, BubbleAlignment tail, Function1 onLongPress, Function1 onSwipeReply, Function1 onSwipeReact, Function0 onRetry, Function0 onEdit, Function0 onDelete, int i, int i2, int i3) {
        this.$text = text;
        this.$isOutgoing = isOutgoing;
        this.$modifier = modifier;
        this.$highlighted = highlighted;
        this.$timestamp = timestamp;
        this.$senderName = senderName;
        this.$status = status;
        this.$showStatus = showStatus;
        this.$onClick = onClick;
        this.$tail = tail;
        this.$onLongPress = onLongPress;
        this.$onSwipeReply = onSwipeReply;
        this.$onSwipeReact = onSwipeReact;
        this.$onRetry = onRetry;
        this.$onEdit = onEdit;
        this.$onDelete = onDelete;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer changed) {
        // Unboxes the Integer and delegates so the generic Function2 entry point reaches the typed
        // method.
        invoke(composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The changed argument is ignored; the stored flags are used instead. OR-ing 1 into the
        // first word sets Compose's force bit, so the bubble body runs rather than being skipped.
        MessageBubbleKt.MessageBubble(this.$text, this.$isOutgoing, this.$modifier, this.$highlighted, this.$timestamp, this.$senderName, this.$status, this.$showStatus, this.$onClick, this.$tail, this.$onLongPress, this.$onSwipeReply, this.$onSwipeReact, this.$onRetry, this.$onEdit, this.$onDelete, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
    }
}
