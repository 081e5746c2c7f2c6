/*
 * Composable lambda that redraws the round action of the hand-raised users sheet from the title,
 * subtitle, dismissible flag, two colours and dismiss callback captured at construction. The
 * Composer comes from the caller, but the changed flags saved here are passed in place of the
 * caller's integer, which is only unboxed.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HandRaisedUsersSheetLambda implements Function2 {
    public final int changedFlags;
    public final boolean dismissible;
    /**
     * Both colours are kept as packed long values and forwarded unchanged.
     */
    public final long backgroundColor;
    public final long contentColor;
    public final Function0 onDismiss;
    public final String title;
    public final String subtitle;

    public HandRaisedUsersSheetLambda(String title, String subtitle, boolean dismissible, long backgroundColor, long contentColor, Function0 onDismiss, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.dismissible = dismissible;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        return HandRaisedUsersBottomSheetKt.renderRoundAction(this.title, this.subtitle, this.dismissible, this.backgroundColor, this.contentColor, this.onDismiss, composer, this.changedFlags);
    }
}
