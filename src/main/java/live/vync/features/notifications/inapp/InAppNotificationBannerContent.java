/*
 * Captures every argument of one InAppNotificationBanner call so that Compose can run the banner
 * again later with only a composer and a changed value. Each invoke replays the saved
 * notification, callbacks, modifier, timeout and flags.
 */
package live.vync.features.notifications.inapp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InAppNotificationBannerContent implements Function2 {
    public final InAppNotification state;
    public final Function1 onDismiss;
    public final Function0 onAction;
    public final Modifier modifier;
    public final Function1 onSwipe;
    public final long timeoutMillis;
    /**
     * These are the changed flags of the first call, reused on every replay.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public InAppNotificationBannerContent(InAppNotification state, Function1 onDismiss, Function0 onAction,
            Modifier modifier, Function1 onSwipe, long timeoutMillis, int changedFlags, int defaultFlags) {
        this.state = state;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.modifier = modifier;
        this.onSwipe = onSwipe;
        this.timeoutMillis = timeoutMillis;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The lowest bit is set on the saved flags, and updateChangedFlags adjusts them. The
        // replay therefore uses these flags and not the changed value passed to invoke.
        int flags = this.changedFlags | 1;
        int stableFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
        InAppNotificationBannerKt.InAppNotificationBanner(state, onDismiss, onAction, modifier, onSwipe,
                timeoutMillis, (Composer) composer, stableFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
