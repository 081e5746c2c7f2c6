/*
 * Keeps the eleven arguments and three masks of one FeedMediaItem call so that Compose can replay
 * it with a fresh Composer. The values are captured once at construction and never altered. A
 * replay therefore uses the same visibility, mute and sensitivity flags as the captured call.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.social.features.home.models.FeedMedia;

public final class FeedMediaItemContent implements Function2 {
    public final FeedMedia media;
    public final boolean isVisible;
    public final String feedId;
    public final Function0 onClick;
    public final boolean isMuted;
    public final Function0 onToggleMute;
    public final Function1 onLongPress;
    public final Function1 onReveal;
    public final boolean isSensitive;
    public final Function0 onDoubleTap;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;
    /**
     * Eleven parameters need two changed ints at ten per int, hence changed and changed1; one
     * defaults int covers all of them.
     */
    public final int defaults;

    /**
     * Argument order follows FeedMediaItem's parameter list, not a grouping by type.
     */
    public FeedMediaItemContent(FeedMedia feedMedia, boolean z, String str, Function0 function0, boolean z2, Function0 function02, Function1 function1, Function1 function12, boolean z3, Function0 function03, Modifier modifier, int i, int i2, int i3) {
        this.media = feedMedia;
        this.isVisible = z;
        this.feedId = str;
        this.onClick = function0;
        this.isMuted = z2;
        this.onToggleMute = function02;
        this.onLongPress = function1;
        this.onReveal = function12;
        this.isSensitive = z3;
        this.onDoubleTap = function03;
        this.modifier = modifier;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    // Restarts FeedMediaItem with the captured arguments on recomposition.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The force bit is set only on the first mask; changed1 just passes through
        // updateChangedFlags, and the int argument above is ignored.
        FeedCardComponents.FeedMediaItem(this.media, this.isVisible, this.feedId, this.onClick, this.isMuted, this.onToggleMute, this.onLongPress, this.onReveal, this.isSensitive, this.onDoubleTap, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
