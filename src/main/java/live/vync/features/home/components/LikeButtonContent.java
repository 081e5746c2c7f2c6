/*
 * Keeps the arguments of one LikeButton call and replays it when invoked with a Composer. The
 * first changed word gets its lowest bit set and goes through updateChangedFlags; the second is
 * passed as stored. The caller's int argument is unboxed but never used, and invoke returns Unit.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LikeButtonContent implements Function2 {
    /**
     * Like count shown by LikeButton, forwarded unchanged.
     */
    public final int count;
    public final boolean enabled;
    public final boolean liked;
    public final Function0 onLike;
    public final Function0 onLongPress;
    public final Function0 onShare;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;

    /**
     * The parameter order matches the LikeButton call, with enabled after modifier, not the field
     * order.
     */
    public LikeButtonContent(boolean liked, int count, Function0 onLike, Function0 onLongPress, Function0 onShare, Modifier modifier, boolean enabled, int changed, int changed1) {
        this.liked = liked;
        this.count = count;
        this.onLike = onLike;
        this.onLongPress = onLongPress;
        this.onShare = onShare;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        invoke((Composer)object, ((Number)object2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        // For example, a stored changed of 0 becomes 1 here, while changed1 is left as is.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LikeButtonKt.LikeButton(this.liked, this.count, this.onLike, this.onLongPress, this.onShare, this.modifier, this.enabled, composer, changedFlags, this.changed1);
    }
}
