/*
 * Captures every argument of a CommentActionRow call together with its Compose changed and default
 * bitmasks, so the row can be drawn again later by invoking this object with a Composer. invoke
 * replays the stored call with the same values, changing only the flags.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CommentActionRowContent implements Function2 {
    public final Function0 $onLike;
    public final Function0 $onMore;
    public final Function0 $onReply;
    public final Function0 $onShare;
    public final String $label;
    public final int $likeCount;
    public final boolean $liked;
    public final Modifier $modifier;
    public final Modifier $rowModifier;
    public final boolean $enabled;
    public final int $replyCount;

    /**
     * Bitmasks from the first call: the two changed words record which arguments had changed, and
     * $$default marks the arguments that take their default values.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public CommentActionRowContent(int likeCount, boolean liked, int replyCount, Function0 onLike, String label, Function0 onReply, Function0 onShare, Modifier modifier, Function0 onMore, Modifier rowModifier, boolean enabled, int changed, int changed1, int defaults) {
        this.$likeCount = likeCount;
        this.$liked = liked;
        this.$replyCount = replyCount;
        this.$onLike = onLike;
        this.$label = label;
        this.$onReply = onReply;
        this.$onShare = onShare;
        this.$modifier = modifier;
        this.$onMore = onMore;
        this.$rowModifier = rowModifier;
        this.$enabled = enabled;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // OR-ing 1 into the first changed word sets the force bit, so the replayed row recomposes
        // instead of skipping. updateChangedFlags adjusts the stored bits before they are reused.
        CommentPartsKt.CommentActionRow(this.$likeCount, this.$liked, this.$replyCount, this.$onLike, this.$label, this.$onReply, this.$onShare, this.$modifier, this.$onMore, this.$rowModifier, this.$enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
