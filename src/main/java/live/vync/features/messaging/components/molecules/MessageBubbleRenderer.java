/*
 * When invoked with a Composer, calls one of three message bubble composables again with the
 * captured arguments: type 0 picks the community bubble, 1 the feed bubble, and any other value
 * the profile bubble. The int argument is unboxed but unused. Every branch passes the same
 * message, direction flag, action callback, modifier and defaults.
 */
package live.vync.features.messaging.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.social.features.messaging.models.Message;

public final class MessageBubbleRenderer implements Function2 {
    public final int type;

    public final Message message;

    public final boolean isOutgoing;

    public final Function1 onAction;

    public final Modifier modifier;

    /**
     * Each branch sets the lowest (force) bit on these captured flags before updateChangedFlags;
     * for example, a captured 6 becomes 7 before normalizing.
     */
    public final int changed;

    /**
     * Passed unchanged to whichever bubble is chosen.
     */
    public final int defaults;

    /**
     * type comes last in the argument list but only selects the branch and is never forwarded.
     */
    public MessageBubbleRenderer(Message message, boolean isOutgoing, Function1 onAction, Modifier modifier, int changed, int defaults, int type) {
        this.type = type;
        this.message = message;
        this.isOutgoing = isOutgoing;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Codes other than 0 and 1, negatives included, take the profile bubble.
        switch (this.type) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CommunityMessageBubbleKt.CommunityMessageBubble(this.message, this.isOutgoing, this.onAction, this.modifier, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeedMessageBubbleKt.FeedMessageBubble(this.message, this.isOutgoing, this.onAction, this.modifier, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfileMessageBubbleKt.ProfileMessageBubble(this.message, this.isOutgoing, this.onAction, this.modifier, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
