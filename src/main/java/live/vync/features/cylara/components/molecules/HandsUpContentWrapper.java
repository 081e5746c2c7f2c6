/*
 * Stores every argument of one HandsUpContent call and re-runs that call when invoked with a
 * Composer, returning Unit. The Integer argument is read and ignored. Instead, changedFlags gets
 * bit 1 set and passes through updateChangedFlags, while defaultFlags goes through unchanged.
 * Field order matches HandsUpContent's parameter order, so a new parameter there needs a field, a
 * constructor argument and a matching position in this call.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HandsUpContentWrapper implements Function2 {
    public final List hands;
    public final Map labels;
    public final long color;
    public final boolean expanded;
    public final Function0 onDismiss;
    public final Function1 onAccept;
    public final Function1 onDecline;
    public final Function1 onOpenProfile;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public HandsUpContentWrapper(List hands, Map labels, long color, boolean expanded, Function0 onDismiss, Function1 onAccept, Function1 onDecline, Function1 onOpenProfile, Modifier modifier, int changedFlags, int defaultFlags) {
        this.hands = hands;
        this.labels = labels;
        this.color = color;
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.onAccept = onAccept;
        this.onDecline = onDecline;
        this.onOpenProfile = onOpenProfile;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Example: changedFlags 8 becomes 9 before updateChangedFlags. The hands list, labels map
        // and expanded flag are passed as captured, even if their sources changed since
        // construction.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        HandRaisedUsersBottomSheetKt.HandsUpContent(this.hands, this.labels, this.color, this.expanded, this.onDismiss, this.onAccept, this.onDecline, this.onOpenProfile, this.modifier, $composer, i, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
