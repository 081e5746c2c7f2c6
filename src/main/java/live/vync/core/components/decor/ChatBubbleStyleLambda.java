/*
 * Captures every argument of one ChatBubbleStyle_NpZTi58 call so that call can be made again with
 * a fresh Composer. invoke takes the Composer and an Integer, derives new change flags from the
 * captured mask, and forwards the captured key, state flags, modifiers, color and content in their
 * original order. Both switch branches do the same work, so classId never changes what happens.
 */
package live.vync.core.components.decor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ChatBubbleStyleLambda implements Function2 {
    public final Boolean enabled;
    public final Modifier extraModifier;
    public final Integer key;
    /**
     * Picks the switch branch in invoke; since both branches are identical, any value gives the
     * same call.
     */
    public final int classId;
    public final Function3 content;
    /**
     * Change bitmask captured from the original call; invoke sets its low bit and passes it
     * through updateChangedFlags before reuse, while defaultFlags is forwarded untouched.
     */
    public final int changed;
    public final int defaultFlags;
    public final long backgroundColor;
    public final boolean selected;
    public final Modifier modifier;
    public final boolean outlined;

    /**
     * Parameter order mirrors the argument order of ChatBubbleStyle_NpZTi58, followed by changed,
     * defaultFlags and classId.
     */
    public ChatBubbleStyleLambda(final Integer key, final Boolean enabled, final boolean outlined, final Modifier modifier, final long backgroundColor, final boolean selected, final Modifier extraModifier, final Function3 content, final int changed, final int defaultFlags, final int classId) {
        this.classId = classId;
        this.key = key;
        this.enabled = enabled;
        this.outlined = outlined;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.selected = selected;
        this.extraModifier = extraModifier;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object applier, final Object it) {
        // Restarts the composable with the captured arguments
        switch (this.classId) {
            case 0:
                // The second argument is cast to Integer only as a check; a value of another type
                // throws ClassCastException, and the number itself is never used.
                final Composer composer = (Composer) applier;
                ((Integer) it).getClass();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ChatBubbleStyleKt.ChatBubbleStyle_NpZTi58(this.key, this.enabled, this.outlined, this.modifier, this.backgroundColor, this.selected, this.extraModifier, this.content, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                final Composer composer2 = (Composer) applier;
                ((Integer) it).intValue();
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ChatBubbleStyleKt.ChatBubbleStyle_NpZTi58(this.key, this.enabled, this.outlined, this.modifier, this.backgroundColor, this.selected, this.extraModifier, this.content, composer2, updateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
